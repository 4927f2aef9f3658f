/*
 * Shows the membership card layout: onCreate sets the layout, binds the toolbar and gives it an
 * empty title and a back action through initTitleAndBack.
 */
package io.talvilia.client.module.main.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;

public class MyMembershipCardActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_membership_card_activity);
        ButterKnife.bind(this);
        initTitleAndBack(toolbar, "");
    }
}
