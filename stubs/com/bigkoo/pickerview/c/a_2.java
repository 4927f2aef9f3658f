// Stand-in for Android-PickerView's IPickerViewData (com.bigkoo.pickerview.c.a_2): an item that names itself in a picker.
package com.bigkoo.pickerview.c;

public interface a_2 {
    String getPickerViewText();
}
