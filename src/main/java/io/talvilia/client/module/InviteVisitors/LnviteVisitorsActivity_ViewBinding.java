/*
 * Connects LnviteVisitorsActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and routes four buttons' clicks to the activity's
 * onClick. The button views are kept so that unbind can detach their listeners and clear every
 * reference. After unbind the binding cannot be used again.
 */
package io.talvilia.client.module.InviteVisitors;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class LnviteVisitorsActivity_ViewBinding<T extends LnviteVisitorsActivity> implements Unbinder {
    /**
     * Set to null by unbind, so a later unbind call fails.
     */
    protected T target;

    private View submitView;
    private View chooseAccessView;
    private View chooseCommunityView;
    private View chooseVisitingTimeView;

    public LnviteVisitorsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view has another type, so layout ids and field types must stay in step.
        target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.etUserName = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etUserPhone = finder.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
        target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.access = finder.findRequiredViewAsType(source, R.id.access, "field 'access'", TextView.class);
        target.community = finder.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
        target.visitingTime = finder.findRequiredViewAsType(source, R.id.visiting_time, "field 'visitingTime'", TextView.class);
        target.txNote = finder.findRequiredViewAsType(source, R.id.note, "field 'txNote'", TextView.class);

        View view;
        // All four buttons share target.onClick, which tells them apart by view id.
        // DebouncingOnClickListener filters repeated clicks that arrive in quick succession.
        view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_access, "method 'onClick'");
        chooseAccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_community, "method 'onClick'");
        chooseCommunityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_visiting_time, "method 'onClick'");
        chooseVisitingTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.etUserName = null;
        target.etUserPhone = null;
        target.etCompanyName = null;
        target.access = null;
        target.community = null;
        target.visitingTime = null;
        target.txNote = null;

        // Removes each listener before dropping the reference, so the views no longer point back
        // to the activity through their click handlers.
        submitView.setOnClickListener(null);
        submitView = null;
        chooseAccessView.setOnClickListener(null);
        chooseAccessView = null;
        chooseCommunityView.setOnClickListener(null);
        chooseCommunityView = null;
        chooseVisitingTimeView.setOnClickListener(null);
        chooseVisitingTimeView = null;

        this.target = null;
    }
}
