/*
 * Assigns the activity's tab indicator and view pager from source, and sends clicks on the title
 * bar's left icon to the activity's onClick, which finishes it. Only the icon view is kept, so
 * that unbind can remove its listener. unbind clears both fields and throws if it runs twice.
 */
package io.talvilia.client.module.myWealth;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.talvilia.client.R;

public class WealthTopUpActivity_ViewBinding<T extends WealthTopUpActivity> implements Unbinder {
    protected T target;
    private View titleLeftImgIconView;

    public WealthTopUpActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        // The icon has no matching field; it is looked up only so the click handler can be
        // attached.
        view = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onClick'");
        titleLeftImgIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicator = null;
        target.viewPager = null;

        titleLeftImgIconView.setOnClickListener(null);
        titleLeftImgIconView = null;

        this.target = null;
    }
}
