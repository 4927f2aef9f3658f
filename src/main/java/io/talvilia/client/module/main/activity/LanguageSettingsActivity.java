/*
 * Shows the language settings from LanguageManager as a list and lets the user pick one. onCreate
 * binds the views, sets up the title bar, reads the list into a field and attaches the adapter.
 * The adapter reads that same field for row counts and items. Tapping a row asks LanguageManager
 * to switch to that row's language, clears every entry's isChoose flag, sets the tapped entry's
 * flag and redraws the list, so after a tap exactly one row shows the green marker.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;
import io.talvilia.client.helper.LanguageManager;
import io.talvilia.client.model.LanguageSettings;

import java.util.List;

public class LanguageSettingsActivity extends SwipeBackActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.language_settings)
    ListView languageSettings;
    LanguageSettingsAdapter languageSettingsAdapter;
    /**
     * The adapter reads this field directly. When it is null, getCount reports zero rows, so the
     * list stays empty.
     */
    private List<LanguageSettings> languageSettingss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_settings_activity);
        // Must run after setContentView, because the bound ids have to exist in the inflated
        // layout before toolbar and languageSettings can be filled.
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");
        // The list is read only once. The adapter has no other source, so later edits appear only
        // after notifyDataSetChanged.
        languageSettingss = LanguageManager.getInstance().getLanguageSettings();
        languageSettingsAdapter = new LanguageSettingsAdapter();
        languageSettings.setAdapter(languageSettingsAdapter);
    }

    /**
     * Holds the three row views in the row's tag, so findViewById runs only when a row is first
     * inflated and not on every recycle.
     */
    class ViewHolder {
        RelativeLayout rlChinese;
        ImageView imgCities;
        TextView cities;
    }

    class LanguageSettingsAdapter extends BaseAdapter {
        /**
         * Overwritten at the start of every getView call with the holder of the row being bound.
         */
        private ViewHolder viewHolder;
        @Override
        public int getCount() {
            return languageSettingss == null ? 0 : languageSettingss.size();
        }

        @Override
        public LanguageSettings getItem(int position) {
            return languageSettingss.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder is attached with setTag. Otherwise the holder is read back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(LanguageSettingsActivity.this).inflate(R.layout.language_settings_itme, parent, false);
                viewHolder.imgCities = (ImageView) convertView.findViewById(R.id.img_cities);
                viewHolder.cities = (TextView) convertView.findViewById(R.id.cities);
                viewHolder.rlChinese = (RelativeLayout) convertView.findViewById(R.id.rl_chinese);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final LanguageSettings item = getItem(position);

            viewHolder.cities.setText(item.cities);
            // The listener is set again on every bind because a recycled row may now show a
            // different position. The closure captures this row's item.
            viewHolder.rlChinese.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LanguageManager.getInstance().switchLanguage(item.language, LanguageSettingsActivity.this);
                    // Flags are cleared before the tapped entry is set. With three entries and the
                    // second one tapped, only the second is left flagged.
                    init();
                    item.isChoose = true;
                    languageSettingsAdapter.notifyDataSetChanged();
                }
            });

            // The marker is set on both branches so that a recycled row never keeps the previous
            // position's image.
            if (item.isChoose){
                viewHolder.imgCities.setImageResource(R.drawable.ic_circle_green);
            }else {
                viewHolder.imgCities.setImageResource(R.drawable.ic_circle_choosed_gray);
            }

            return convertView;
        }

        /**
         * Clears isChoose on every entry of the shared list. The click handler calls it just
         * before flagging the tapped entry.
         */
        final void init(){
            for (LanguageSettings languageSetting : languageSettingss){
                languageSetting.isChoose = false;
            }
        }
    }
}
