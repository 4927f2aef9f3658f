// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): one or two linked NumberPicker wheels in a bottom dialog that return the picked indices.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final b_2 listener;
    private final NumberPicker first, second;
    private final String label1, label2;
    private final int option1, option2;
    private List<List<T>> items2;

    OptionsPickerView(a_2.a_3 b) {
        super(b.context, b.title, b.bgColor, b.titleBgColor, b.titleColor, b.cancelColor, b.submitColor, b.outsideColor);
        listener = b.listener;
        label1 = b.label1;
        label2 = b.label2;
        option1 = b.option1;
        option2 = b.option2;
        first = wheel(b);
        second = wheel(b);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (items2 != null) {
                    fill(second, items2.get(newVal), label2, 0);
                }
            }
        });
    }

    private NumberPicker wheel(a_2.a_3 b) {
        NumberPicker wheel = new NumberPicker(b.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(b.cyclic);
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items, String label, int selected) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = (item instanceof com.bigkoo.pickerview.c.a_2 ? ((com.bigkoo.pickerview.c.a_2) item).getPickerViewText() : String.valueOf(item)) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length > 0 ? texts : null);
        wheel.setValue(selected < texts.length ? selected : 0);
    }

    /** setPicker: one wheel. */
    public void a(List<T> items) {
        fill(first, items, label1, option1);
        wheels.removeAllViews();
        wheels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /** setPicker: a wheel of items and a wheel of the chosen item's sub-items. */
    public void a(List<T> items, List<List<T>> subItems) {
        items2 = subItems;
        a(items);
        fill(second, items2.get(first.getValue()), label2, option2);
        wheels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected void onSubmit(View v) {
        // The third index is always 0 and label3 is never shown, because this stub builds at most
        // two wheels, while Android-PickerView can link a third wheel to the second.
        listener.onOptionsSelect(first.getValue(), second.getParent() != null ? second.getValue() : 0, 0, v);
    }

    /** OnOptionsSelectListener. */
    public interface b_2 {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface OnOptionsSelectListener extends b_2 {
    }
}
