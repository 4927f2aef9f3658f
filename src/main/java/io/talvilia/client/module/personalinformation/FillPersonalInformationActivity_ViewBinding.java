/*
 * Binds the activity's tx_save view to its txSave field and attaches click listeners to it and to
 * the back icon. Both views are kept here so unbind can detach their listeners. unbind clears the
 * field, detaches both listeners and throws if it is called a second time.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

/**
 * 完善用户资料
 */

public class FillPersonalInformationActivity_ViewBinding<T extends FillPersonalInformationActivity> implements Unbinder {
    protected T target;
    private View txSaveView;
    private View titleLeftImgIconView;

    public FillPersonalInformationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.tx_save, "field 'txSave' and method 'onClick'");
        target.txSave = finder.castView(view, R.id.tx_save, "field 'txSave'", TextView.class);
        txSaveView = view;
        view.setOnClickListener(new FillPersonalInformationSaveClickListener(this, target));

        // The back icon has no field on the activity, so this binding holds the only reference
        // used to unbind it.
        view = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onClick'");
        titleLeftImgIconView = view;
        view.setOnClickListener(new FillPersonalInformationBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The field is nulled before its listener is detached through txSaveView, which still
        // refers to the same view.
        target.txSave = null;

        txSaveView.setOnClickListener(null);
        txSaveView = null;

        titleLeftImgIconView.setOnClickListener(null);
        titleLeftImgIconView = null;

        this.target = null;
    }
}
