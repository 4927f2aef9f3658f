/*
 * Binds the visitors activity's views through a ButterKnife Finder and clears them again later.
 * The constructor looks up each view by id and stores it in the target's fields, and wires the add
 * button to the target's onClick. Unbind nulls those fields, removes the listener and drops the
 * target, so it can run only once per binding.
 */
package io.talvilia.client.module.InviteVisitors;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class MyLnviteVisitorsActivity_ViewBinding<T extends MyLnviteVisitorsActivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View btnAddTaskView;

    public MyLnviteVisitorsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or wrong view type fails here, using the quoted
        // field name in its message.
        target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.refreshLayout =
                finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        View view = finder.findRequiredView(source, R.id.btn_add_task, "field 'btnAddTask' and method 'onClick'");
        target.btnAddTask = finder.castView(view, R.id.btn_add_task, "field 'btnAddTask'", Button.class);
        btnAddTaskView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
        // open the invite screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rlNoDate =
                finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoDate'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.listView = null;
        target.refreshLayout = null;
        target.btnAddTask = null;
        target.rlNoDate = null;

        btnAddTaskView.setOnClickListener(null);
        btnAddTaskView = null;

        this.target = null;
    }
}
