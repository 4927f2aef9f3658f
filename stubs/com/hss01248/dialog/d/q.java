// Stand-in for DialogUtil's MyItemDialogListener under its scrambled name (com.hss01248.dialog.d.q): told which item of an item dialog was clicked.
package com.hss01248.dialog.d;

public abstract class q {
    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}
