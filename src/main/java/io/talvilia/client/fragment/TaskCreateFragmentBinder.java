/*
 * Butter Knife binder for the task-creation fragment. It assigns the toolbar, subject field,
 * pick-photo button, image container and location label. It attaches debounced listeners that send
 * taps on the pick-photo button to pickPhoto and taps on the location row to onClick. The two
 * clickable views are kept so that unbind can detach their listeners.
 */
package io.talvilia.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class TaskCreateFragmentBinder<T extends TaskCreateFragment> implements Unbinder {
  protected T target;

  private View pickPhotoView;

  private View locationView;

  public TaskCreateFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.etSubject = finder.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    // The pick-photo view is both a field and a click target. It is found once, cast for the
    // ibPickPhoto field, and reused for the listener.
    view = finder.findRequiredView(source, R.id.ib_pick_photo, "field 'ibPickPhoto' and method 'pickPhoto'");
    target.ibPickPhoto = finder.castView(view, R.id.ib_pick_photo, "field 'ibPickPhoto'", ImageButton.class);
    pickPhotoView = view;
    view.setOnClickListener(new PickPhotoClickListener(this,target));
    target.llImageContainer = finder.findRequiredViewAsType(source, R.id.ll_image_container, "field 'llImageContainer'", LinearLayout.class);
    target.tvLocationName = finder.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_location_name, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new LocationClickListener(this,target));

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.etSubject = null;
    target.ibPickPhoto = null;
    target.llImageContainer = null;
    target.tvLocationName = null;
    // Both listeners hold this binder and the fragment, so they are cleared before the view
    // references are dropped.
    pickPhotoView.setOnClickListener(null);
    pickPhotoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    this.target = null;
  }
}
