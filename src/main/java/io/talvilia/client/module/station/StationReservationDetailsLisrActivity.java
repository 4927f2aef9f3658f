/*
 * Shows a titled list screen with swipe-back that displays the desks held in the static
 * StationReservationDetailsActivity.moreDesks list.
 */
package io.talvilia.client.module.station;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;

public class StationReservationDetailsLisrActivity extends SwipeBackActivity {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_reservation_details_list_activity);
        // Binding has to come before initTitleAndBack, which uses the toolbar field.
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.location_list));
        // The adapter takes the static list as it is right now; if it is null, the list shows no
        // rows.
        StationReservationDetailsAdapter adapter = new StationReservationDetailsAdapter(this, StationReservationDetailsActivity.moreDesks);
        list.setAdapter(adapter);
    }
}
