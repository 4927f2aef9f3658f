// Stand-in for Android-PickerView's OptionsPickerView under its scrambled name (com.bigkoo.pickerview.a_2), with its Builder as a_3.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;

public class a_2<T> extends OptionsPickerView<T> {
    a_2(a_3 b) {
        super(b);
    }

    /** OptionsPickerView.Builder; the content size, divider and centre text colours are kept but NumberPicker draws in the theme's look. */
    public static class a_3 {
        final Context context;
        final b_2 listener;
        String title = "", label1 = "", label2 = "", label3 = "";
        boolean cyclic;
        int option1, option2, contentSize, dividerColor, centerColor;
        int bgColor = Color.WHITE, titleBgColor = Color.WHITE, titleColor = Color.BLACK, cancelColor = Color.BLACK,
                submitColor = Color.BLACK, outsideColor = 0x66000000;

        public a_3(Context context, b_2 listener) {
            this.context = context;
            this.listener = listener;
        }

        /** setTitleText. */
        public a_3 a(String title) {
            this.title = title;
            return this;
        }

        /** setContentTextSize. */
        public a_3 g(int size) {
            contentSize = size;
            return this;
        }

        /** setDividerColor. */
        public a_3 h(int color) {
            dividerColor = color;
            return this;
        }

        /** setSelectOptions: the first wheel's starting index. */
        public a_3 j(int option1) {
            this.option1 = option1;
            return this;
        }

        /** setSelectOptions: both wheels' starting indices. */
        public a_3 a(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /** setBgColor. */
        public a_3 d(int color) {
            bgColor = color;
            return this;
        }

        /** setTitleBgColor. */
        public a_3 e(int color) {
            titleBgColor = color;
            return this;
        }

        /** setTitleColor. */
        public a_3 f(int color) {
            titleColor = color;
            return this;
        }

        /** setCancelColor. */
        public a_3 b(int color) {
            cancelColor = color;
            return this;
        }

        /** setSubmitColor. */
        public a_3 a(int color) {
            submitColor = color;
            return this;
        }

        /** setTextColorCenter. */
        public a_3 i(int color) {
            centerColor = color;
            return this;
        }

        /** setCyclic. */
        public a_3 a(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** setLabels: text after each wheel's items. */
        public a_3 a(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            this.label3 = label3;
            return this;
        }

        /** setBackgroundId: the colour over the screen outside the picker. */
        public a_3 c(int color) {
            outsideColor = color;
            return this;
        }

        /** build. */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
