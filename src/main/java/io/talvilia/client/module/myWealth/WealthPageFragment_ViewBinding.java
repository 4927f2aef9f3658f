/*
 * Binds the views of a WealthPageFragment to its fields and sends clicks on the top-up row to the
 * fragment's onClick. The constructor looks up each view in source through the Finder, which fails
 * when a required id is missing. It also keeps the clicked view so that its listener can be
 * removed later. unbind undoes every assignment, and it throws if it is called a second time,
 * because the first call clears target.
 */
package io.talvilia.client.module.myWealth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class WealthPageFragment_ViewBinding<T extends WealthPageFragment> implements Unbinder {
    protected T target;
    private View topUpView;

    public WealthPageFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.placeholderPoints =
                finder.findRequiredViewAsType(source, R.id.placeholder_points, "field 'placeholderPoints'", TextView.class);
        target.placeholderMinutes =
                finder.findRequiredViewAsType(source, R.id.placeholder_minutes, "field 'placeholderMinutes'", TextView.class);
        target.placeholderNumber =
                finder.findRequiredViewAsType(source, R.id.placeholder_number, "field 'placeholderNumber'", TextView.class);
        target.placeholderUnit =
                finder.findRequiredViewAsType(source, R.id.placeholder_unit, "field 'placeholderUnit'", TextView.class);
        // The top-up view is fetched once as a plain View so it can serve both as the typed topUp
        // field and as the click source, and the description string names both uses for the error
        // message.
        View view = finder.findRequiredView(source, R.id.top_up, "field 'topUp' and method 'onClick'");
        target.topUp = finder.castView(view, R.id.top_up, "field 'topUp'", LinearLayout.class);
        // Kept here because unbind must detach the listener after target.topUp has already been
        // set to null.
        topUpView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.lPlaceholderMinutes =
                finder.findRequiredViewAsType(source, R.id.l_placeholder_minutes, "field 'lPlaceholderMinutes'", LinearLayout.class);
        target.llPlaceholderNumber = finder.findRequiredViewAsType(source, R.id.ll_placeholder_number, "field 'llPlaceholderNumber'", LinearLayout.class);
        target.llPlaceholderUnit = finder.findRequiredViewAsType(source, R.id.ll_placeholder_unit, "field 'llPlaceholderUnit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.placeholderPoints = null;
        target.placeholderMinutes = null;
        target.placeholderNumber = null;
        target.placeholderUnit = null;
        target.topUp = null;
        target.lPlaceholderMinutes = null;
        target.llPlaceholderNumber = null;
        target.llPlaceholderUnit = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, so the
        // view can no longer call into it.
        topUpView.setOnClickListener(null);
        topUpView = null;

        this.target = null;
    }
}
