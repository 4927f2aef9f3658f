/*
 * A horizontal bar of equal-width titles, one per group in dataSource, with a thin anchor strip
 * underneath. Tapping a title opens the shared MenuPopupWindow below the strip. Call setHintTexts,
 * setLeftSelected and setRightSelected before setDataSource, because buildMenus reads them.
 * selectedIndexes keeps one MenuIndex per group: popup callbacks and setIndex write it, and
 * TitleClickListener reads it to restore the popup's highlight. Choices are passed on to the
 * OnMenuListener.
 */
package io.talvilia.client.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.CitiesModel;

import java.util.List;

public class MenuView extends LinearLayout implements MenuPopupWindow.SelectionListener {

    /**
     * Colour resource ids, resolved through getResources().getColor when applied.
     */
    private int textColor = R.color.color_black_333333;
    int highlightColor = R.color.main_green;
    private int padding;
    /**
     * leftSelected and rightSelected are the starting item and sub index for every group's
     * MenuIndex built in buildMenus.
     */
    private int leftSelected = 0;
    private int rightSelected = 0;
    /**
     * When true, a location title reads the selected city's name, then a hyphen, then the location
     * name.
     */
    private boolean showCities = false;

    MenuPopupWindow popupWindow;
    /**
     * One entry per group, indexed by groupIndex; null until buildMenus runs.
     */
    MenuIndex[] selectedIndexes;

    TextView[] titleViews;
    ImageView arrowImage;
    TextView titleText;
    /**
     * The strip under the titles, which the popup drops below.
     */
    View anchorView;

    /**
     * The anchor strip's height in px, subtracted from the measured height when sizing the titles.
     */
    private int bottomHeight;

    public String hintTexts[];
    /**
     * One raw List per group; setIndex and buildMenus cast its items to CitiesModel.
     */
    public List[] dataSource;
    private OnMenuListener menuListener;
    /**
     * Starts as the first item of group 0 and becomes the last city reported by the popup, from
     * any group.
     */
    private CitiesModel selectedCity;

    public MenuView(Context context) {
        super(context);
        init(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /*
     * whether the title shows the city name before the location
     */
    public void setShowCities(boolean showCities){
        this.showCities = showCities;
    }
    /*
     * set left list selected
     */
    public void setLeftSelected(int leftSelected){
        this.leftSelected = leftSelected;
    }
    /*
     * set right list selected
     */
    public void setRightSelected(int rightSelected){
        this.rightSelected = rightSelected;
    }
    /*
     * set title content
     */
    public void setHintTexts(String[] hintTexts){
        this.hintTexts = hintTexts;
    }
    /*
     * set data source
     */
    public void setDataSource(List[] dataSource){
        this.dataSource = dataSource;
        buildMenus();
    }
    /*
     * set position
     */
    public void setIndexPath(MenuIndex indexPath){
        // Stores the path without changing the title or calling the listener.
        setIndex(indexPath, false);
    }
    /*
     * set index
     */
    public void setIndex(MenuIndex indexPath, boolean notify){
        // Requires buildMenus to have run and groupIndex to be in range. The passed object is
        // stored itself, so later popup callbacks mutate the caller's MenuIndex. A negative
        // subIndex selects at the city level. For example, MenuIndex(1, 2, -1) with notify sets
        // title 1 to city 2's name and calls onMenu.
        selectedIndexes[indexPath.groupIndex] = indexPath;
        if (!notify) {
            return;
        }
        TextView titleTv = titleViews[indexPath.groupIndex];
        List data = dataSource[indexPath.groupIndex];
        if (data == null || indexPath.itemIndex >= data.size()) {
            return;
        }

        CitiesModel city = (CitiesModel)data.get(indexPath.itemIndex);
        if (indexPath.subIndex < 0) {
            titleTv.setText(city.name);
            if (menuListener != null) {
                menuListener.onMenu(indexPath, city);
            }
        }
        else {
            LocationModel location = null;
            // Uses the same child-list precedence as the popup; subIndex is not checked against
            // the list's size.
            if(city.locations != null) {
                location = (LocationModel)city.locations.get(indexPath.subIndex);
            }else if(city.cities != null){
                location = (LocationModel)city.cities.get(indexPath.subIndex);
            }else if(city.sub_categories != null){
                location = (LocationModel)city.sub_categories.get(indexPath.subIndex);
            }
            if (location != null) {
                titleTv.setText(location.name);
                if (menuListener != null) {
                    menuListener.onRightMenu(indexPath, location);
                }
            }
        }
    }
    /*
     * get data source
     */
    public List[] getDataSource() {
        return dataSource;
    }

    /**
     * Creates the single popup this view reuses for every group.
     */
    private void init(Context context) {
        popupWindow = new MenuPopupWindow(context);
        popupWindow.setSelectionListener(this);
        // Measuring with unspecified specs gives getMeasuredHeight a value for buildMenus before
        // any layout pass.
        ViewUtils.measureView(this);
        padding = ViewUtils.spToPx(6);
        bottomHeight = ViewUtils.dpToPx(1);
    }

    public void setHiddenRight(boolean hiddenRight) {
        // popupWindow is created in every constructor, so this check only matters before init.
        if (popupWindow != null) {
            popupWindow.setHiddenRight(hiddenRight);
        }
    }

    /**
     * Rebuilds from scratch, removing the previous titles and strip.
     */
    private void buildMenus(){
        removeAllViews();
        if (dataSource == null || dataSource.length < 1) {
            return;
        }

        int groupCount = dataSource.length;
        // For example, a measured height of 45 px with bottomHeight 1 px gives 44 px titles.
        int menuHeight = getMeasuredHeight() - bottomHeight;
        // Requires group 0 to be non-null and non-empty, or get(0) throws.
        this.selectedCity = (CitiesModel) dataSource[0].get(0);

        setOrientation(VERTICAL);
        LinearLayout menuContainer = new LinearLayout(getContext());
        menuContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, menuHeight));
        // Each title has weight 1 against a sum of groupCount, so the titles split the width
        // evenly; the separators have a fixed width and no weight.
        menuContainer.setWeightSum(groupCount);
        menuContainer.setGravity(Gravity.CENTER);
        menuContainer.setOrientation(HORIZONTAL);

        selectedIndexes = new MenuIndex[groupCount];
        titleViews = new TextView[groupCount];

        // add titles
        for (int i = 0 ; i < groupCount; i++) {
            selectedIndexes[i] = new MenuIndex(i, leftSelected, rightSelected);

            RelativeLayout t = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.menu_title, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    menuHeight, 1.0f);
            t.setLayoutParams(params);
            // titleText and arrowImage keep the last title built until TitleClickListener points
            // them at the tapped one, which onDismissed then restyles.
            titleText = (TextView) t.findViewById(R.id.title_text);
            arrowImage = (ImageView) t.findViewById(R.id.image);
            t.setOnClickListener(new TitleClickListener(this, i));

            titleViews[i] = titleText;
            menuContainer.addView(t);
            // Groups beyond the end of hintTexts keep the layout's default text.
            if(hintTexts != null) {
                if (i < hintTexts.length) {
                    titleText.setText(hintTexts[i]);
                }
            }
            View seperator = new View(getContext());
            seperator.setBackgroundColor(getResources().getColor(R.color.default_bg_color));
            int height = ViewUtils.dpToPx(8);
            // Separators are 8 dp shorter than the title row and are centred by the container's
            // gravity.
            LayoutParams sepParams = new LayoutParams(ViewUtils.dpToPx(1), menuHeight - height);
            menuContainer.addView(seperator, sepParams);
        }
        addView(menuContainer);

        anchorView = new View(getContext());
        anchorView.setBackgroundColor(getResources().getColor(R.color.default_bg_color));
        addView(anchorView,  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight));


    }



    @Override
    public void onCitySelected(int index, int cityIndex, int locationIndex, CitiesModel city) {
        // The title text is not changed here; only the stored path and selectedCity are updated.
        selectedCity = city;
       MenuIndex selected = selectedIndexes[index];
        selected.itemIndex = cityIndex;
        selected.subIndex = locationIndex;
        // Resets the styling of the title that titleText currently points at.
        onDismissed();
        if (menuListener != null) {
            menuListener.onMenu(selected, city);
        }
    }

    @Override
    public void onLocationSelected(int index, int cityIndex, int locationIndex, LocationModel location) {
        TextView titleTv = titleViews[index];
        // For example, a selected city named North and a location named Harbor give the title
        // North-Harbor.
        if(showCities && selectedCity != null){
            titleTv.setText(selectedCity.getName()+"-"+location.name);
        }else {
            titleTv.setText(location.name);
        }
        MenuIndex selected = selectedIndexes[index];
        selected.itemIndex = cityIndex;
        selected.subIndex = locationIndex;
        onDismissed();
        if (menuListener != null) {
            menuListener.onRightMenu(selected, location);
        }
    }

    @Override
    public void onDismissed() {
        // Restyles only the most recently tapped title. It needs buildMenus to have run so that
        // titleText and arrowImage exist.
        titleText.setTextColor(getResources().getColor(textColor));
        arrowImage.setImageResource(R.drawable.img_icon_down);
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.menuListener = listener;
    }

    // index path
    public static class MenuIndex {
        /**
         * A mutable path: the group, the left row, and a right row that is negative for a
         * city-level choice.
         */
        public int groupIndex;
        public int itemIndex;
        public int subIndex;

        public MenuIndex(int group, int item, int sub) {
            this.groupIndex = group;
            this.itemIndex = item;
            this.subIndex = sub;
        }
    }

    /**
     * onMenu receives city-level choices and onRightMenu receives child choices.
     */
    public static interface OnMenuListener {
        public void onMenu(MenuIndex path, CitiesModel city);
        public void onRightMenu(MenuIndex path, LocationModel location);

    }
}
