/*
 * Wires AddValueAddedServicesFragment to its layout. The constructor fills the comments and
 * describingRequirements fields and routes taps on cancel, rl_comments and submit_pplication to
 * the fragment's onClick through debouncing listeners. The clicked views are kept so unbind can
 * detach their listeners. Unbind then nulls the fragment's fields and its own target, and a second
 * call throws IllegalStateException.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class AddValueAddedServicesFragment_ViewBinding<T extends AddValueAddedServicesFragment> implements Unbinder {
    protected T target;

    private View cancelView;
    private View rlCommentsView;
    private View submitPplicationView;

    public AddValueAddedServicesFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The description strings name the field or method in ButterKnife's error message when a
        // required view is not found.
        target.comments = finder.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
        target.describingRequirements = finder.findRequiredViewAsType(source, R.id.describing_requirements, "field 'describingRequirements'", EditText.class);
        View view2;
        view2 = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view2;
        // The DebouncingOnClickListener filters rapid repeat taps before forwarding to the
        // fragment's onClick, which switches on the view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = finder.findRequiredView(source, R.id.rl_comments, "method 'onClick'");
        rlCommentsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = finder.findRequiredView(source, R.id.submit_pplication, "method 'onClick'");
        submitPplicationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so it may be called only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.comments = null;
        target.describingRequirements = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        rlCommentsView.setOnClickListener(null);
        rlCommentsView = null;
        submitPplicationView.setOnClickListener(null);
        submitPplicationView = null;

        this.target = null;
    }
}
