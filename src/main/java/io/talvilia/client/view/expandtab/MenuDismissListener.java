/*
 * Runs when MenuPopupWindow closes: it scrolls both lists back to the first row, then forwards the
 * close to the popup's SelectionListener if one is set.
 */
package io.talvilia.client.view.expandtab;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {

    final MenuPopupWindow menuPopup;

    MenuDismissListener(MenuPopupWindow menuPopup) {
        this.menuPopup = menuPopup;
    }

    @Override
    public void onDismiss() {
        // setSelection only moves the list to row 0; the adapters' highlighted positions stay as
        // they were.
        menuPopup.leftList.setSelection(0);
        menuPopup.rightList.setSelection(0);
        if (menuPopup.listener != null) {
            menuPopup.listener.onDismissed();
        }
    }
}
