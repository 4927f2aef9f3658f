/*
 * Inflates the shared fragment_tags layout and binds its views with ButterKnife, then sets up the
 * title bar. It then fills the TagFlowLayout with the R.array.skills strings through
 * SkillTagAdapter, and attaches tag click and change listeners built around this fragment.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.view.TagFlowLayout;

/**
 * Shows the skill tags from R.array.skills as a flow of selectable tags.
 */
public class SkillFragment extends CustomerBaseFragment {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    String[] tags;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tags, container, false);
        // Binding must come before initToolbar, which uses the bound toolbar.
        ButterKnife.bind(this, rootView);
        initToolbar();
        tags = getResources().getStringArray(R.array.skills);
        mFlowLayout.setAdapter(new SkillTagAdapter(this, tags, inflater));
        mFlowLayout.setOnTagClickListener(new SkillTagClickListener(this));
        mFlowLayout.setOnSelectListener(new SkillTagChangeListener(this));
        return rootView;
    }

    @Override
    public void initToolbar() {
        // Sets the title text and shows the back icon.
        initTitleAndBack(toolbar, CustomerApplication.getString2(R.string.selected_skills));
    }
}
