/*
 * Shows a drop-down menu whose rows are the keys of a map supplied by the caller, in a fixed-width
 * list placed below an anchor view. Each constructor picks the height and whether reordering is
 * on, then initView builds the window, copies the keys into menuItems and attaches the adapter and
 * click listener. MenuAdapter renders menuItems, and MenuItemClickListener reads menuItems and
 * itemSelectedListener directly, so both fields are package-visible shared state. This class
 * stores the map's values but never reads them.
 */
package io.talvilia.client.view.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.TextUtilTalvilia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MoreMenuPopup extends PopupWindow {

    /**
     * Holds the row labels in display order. The list is built once in initView, so later changes
     * to the map do not show up.
     */
    List<String> menuItems;
    private Activity activity;
    private View contentView;
    private ListView listView;
    /**
     * Only the three-argument constructor sets this flag, which moves the two fixed entries to the
     * top.
     */
    private boolean personalOnly = false;
    private Map<String, String> menuData;
    OnMenuItemSelectedListener itemSelectedListener;

    public MoreMenuPopup(Activity activity, Map<String, String> menuData) {
        super(activity);
        this.activity = activity;
        this.menuData = menuData;
        // The default height comes from the dp_106 dimension resource, while the other constructor
        // takes an explicit pixel height.
        int height = (int) activity.getResources().getDimension(R.dimen.dp_106);
        initView(height);
    }

    public MoreMenuPopup(Activity activity, Map<String, String> menuData, int height) {
        super(activity);
        this.activity = activity;
        this.menuData = menuData;
        this.personalOnly = true;
        initView(height);
    }

    private void initView(int height) {
        // init view
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.message_notifications_more_popup_menu, null);
        setContentView(contentView);
        int width = (int) activity.getResources().getDimension(R.dimen.dp_140);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        // Because the popup is focusable and outside-touchable, a tap outside the menu closes it.
        setOutsideTouchable(true);
        // #00000000
        setBackgroundDrawable(new ColorDrawable(0));

        menuItems = new ArrayList<>();
        // Row order follows the map's iteration order, e.g. insertion order for a LinkedHashMap.
        if (menuData.keySet() != null) {
            menuItems.addAll(menuData.keySet());
            // moves "look all" to the top and "personal payment only" right after it
            if (personalOnly) {
                // Both fixed labels must be present as keys, because indexOf returning -1 would
                // make the swap throw. Example: keys [A, lookAll, personal] become [lookAll, A,
                // personal] after the first swap and [lookAll, personal, A] after the second.
                Collections.swap(menuItems, menuItems.indexOf(CustomerApplication.getString2(R.string.look_all)), 0);
                // The size check covers a one-row menu, which has no slot 1.
                if (menuItems.size() > 1) {
                    Collections.swap(menuItems, menuItems.indexOf(CustomerApplication.getString2(R.string.only_look_personal_payment)), 1);
                }
            }
        }
        listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.setAdapter(new MenuAdapter());
        listView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    public void showAt(View anchor) {
        // The offsets are 0 dp across and -8 dp down, so the menu overlaps the anchor's bottom
        // edge by 8 dp.
        int x = dpToPx(activity, 0);
        int y = dpToPx(activity, -8);
        showAsDropDown(anchor, x, y);
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel, but negative
     * values truncate toward zero, e.g. -8 dp at density 2.0 gives -16 + 0.5 = -15.5, which
     * becomes -15.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public interface OnMenuItemSelectedListener {
        void onClick(final int index, final String item);
    }

    class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list gives an empty menu instead of throwing.
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder holder;
            final String item = menuItems.get(position);
            // Rows are recycled: a new row is inflated only when no reusable view is passed in,
            // and its holder is cached in the view's tag.
            if (convertView == null) {
                holder = new MenuItemHolder();
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.item_notifications, null);

                holder.label = (TextView) convertView.findViewById(R.id.tv_share);
                holder.divider = convertView
                        .findViewById(R.id.view);

                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }

            // The divider is hidden under the last row only. Visibility must be set in both
            // branches because a recycled row keeps its last state.
            if (position == menuItems.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            TextUtilTalvilia.setText(holder.label, item);

            return convertView;
        }

        final class MenuItemHolder {
            TextView label;
            View divider;
        }
    }
}
