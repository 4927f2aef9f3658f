/*
 * Fills and clears the three view fields of a CommunityAdapter row holder. The constructor looks
 * each field up by id in the source through the Finder, and unbind sets them back to null.
 */
package io.talvilia.client.module.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.img.RoundedImageView;

public class CommunityAdapter$ViewHolder_ViewBinding<T extends CommunityAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CommunityAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required, so a row layout missing one of these ids fails here; the string
        // names the field for that error.
        target.roundedImage = finder.findRequiredViewAsType(source, R.id.rounded_image, "field 'roundedImage'", RoundedImageView.class);
        target.communityName = finder.findRequiredViewAsType(source, R.id.community_name, "field 'communityName'", TextView.class);
        target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    /**
     * Runs only once per binding; a second call finds target null and throws
     * IllegalStateException.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.roundedImage = null;
        target.communityName = null;
        target.image = null;
        this.target = null;
    }
}
