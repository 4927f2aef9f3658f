/*
 * Passes a tapped menu row to the popup's selection listener with its position and label, then
 * closes the menu. If no listener is set, taps do nothing and the menu stays open.
 */
package io.talvilia.client.view.menu;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

  final MoreMenuPopup menu;

  MenuItemClickListener(MoreMenuPopup menu) {
    this.menu = menu;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (menu.itemSelectedListener != null) {
      menu.itemSelectedListener.onClick(position, menu.menuItems
              .get(position));
      menu.dismiss();
    }
  }
}
