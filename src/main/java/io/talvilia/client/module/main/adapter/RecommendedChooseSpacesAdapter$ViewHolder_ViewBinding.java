/*
 * Binds the five view fields of a RecommendedChooseSpacesAdapter row holder by id from the source,
 * and unbind releases them. Each lookup is required, so a row layout that lacks one of these ids,
 * or holds a view of another type there, fails in the constructor.
 */
package io.talvilia.client.module.main.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.img.RoundedImageView;

public class RecommendedChooseSpacesAdapter$ViewHolder_ViewBinding<T extends RecommendedChooseSpacesAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public RecommendedChooseSpacesAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.relative = finder.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        target.spacesImage = finder.findRequiredViewAsType(source, R.id.spaces_image, "field 'spacesImage'", RoundedImageView.class);
        target.spacesName = finder.findRequiredViewAsType(source, R.id.spaces_name, "field 'spacesName'", TextView.class);
        target.locationName = finder.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
        target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    }

    /**
     * Allowed once: after the fields are nulled, target is cleared, so a second call throws
     * IllegalStateException instead of touching a released holder.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.relative = null;
        target.spacesImage = null;
        target.spacesName = null;
        target.locationName = null;
        target.address = null;
        this.target = null;
    }
}
