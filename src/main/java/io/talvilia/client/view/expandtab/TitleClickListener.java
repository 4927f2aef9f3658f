/*
 * Opens the popup for one title group: it highlights that title's text and arrow, loads the
 * group's list, restores the group's stored selection and shows the popup below the anchor strip.
 */
package io.talvilia.client.view.expandtab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.talvilia.client.R;

import java.util.List;

class TitleClickListener implements View.OnClickListener {

    final MenuView menuView;

    final int index;

    TitleClickListener(MenuView menuView, int index) {
        this.menuView = menuView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Must not be null, because updateCities iterates it; its items are cast to CitiesModel.
        List data = menuView.dataSource[index];
        // Points the shared title and arrow at the tapped group's, so they and onDismissed restyle it.
        menuView.titleText = (TextView) v.findViewById(R.id.title_text);
        menuView.arrowImage = (ImageView) v.findViewById(R.id.image);
        menuView.titleText.setTextColor(menuView.getResources().getColor(menuView.highlightColor));
        menuView.arrowImage.setImageResource(R.drawable.img_icon_down_checked);

        // updateCities must run first, because it clears both highlights and the right list;
        // running selectPosition before it would erase the restored choice.
        menuView.popupWindow.updateCities(index, data);
        MenuView.MenuIndex selected = menuView.selectedIndexes[index];
        menuView.popupWindow.selectPosition(selected.itemIndex, selected.subIndex);
        menuView.popupWindow.showAsDropDown(menuView.anchorView);
    }
}
