/*
 * TimerTask that asks the input method manager to show the soft keyboard for the captured
 * EditText. SystemUtils.showKeyboardLater schedules it on a Timer thread after 500 ms.
 */
package io.talvilia.client.helper;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardLaterTask extends TimerTask {
    final EditText editText;

    ShowKeyboardLaterTask(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.editText.getContext()
                .getSystemService("input_method");
        imm.showSoftInput(this.editText, 0);
    }
}
