/*
 * Looks up each bound view of AppointmentSuccessActivity through the Finder and stores it in the
 * activity's field. It fails if a required view is missing or has the wrong type. Three views also
 * get debounced click listeners that all forward to the activity's single onClick, which switches
 * on view id. unbind clears those fields, removes the listeners and drops the target, so a second
 * call throws.
 */
package io.talvilia.client.module.communityIntroduced;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class AppointmentSuccessActivity_ViewBinding<T extends AppointmentSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept apart from the target's fields so that unbind can still remove the
   * listeners after clearing the fields. shut_down has no field at all.
   */
  private View inviteShareView;

  private View llCancelView;

  private View shutDownView;

  public AppointmentSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // This variable is reused for each view that also needs a click listener.
    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.instructions = finder.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.reason = finder.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    // The description names both the field and the method, so a lookup failure reports both.
    view = finder.findRequiredView(source, R.id.invite_share, "field 'inviteShare' and method 'onClick'");
    target.inviteShare = finder.castView(view, R.id.invite_share, "field 'inviteShare'", ImageView.class);
    inviteShareView = view;
    // Clicks are forwarded to the activity's onClick, which decides what to do from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.places = finder.findRequiredViewAsType(source, R.id.places, "field 'places'", LinearLayout.class);
    target.placesName = finder.findRequiredViewAsType(source, R.id.places_name, "field 'placesName'", TextView.class);
    target.llVisitAt = finder.findRequiredViewAsType(source, R.id.ll_visit_at, "field 'llVisitAt'", LinearLayout.class);
    target.llBackground = finder.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.visitingTime = finder.findRequiredViewAsType(source, R.id.visiting_time, "field 'visitingTime'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.load = finder.findRequiredViewAsType(source, R.id.load, "field 'load'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cancel = finder.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // shut_down has only a method binding, so it is not stored in any activity field.
    view = finder.findRequiredView(source, R.id.shut_down, "method 'onClick'");
    shutDownView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.instructions = null;
    target.reason = null;
    target.name = null;
    target.company = null;
    target.inviteShare = null;
    target.places = null;
    target.placesName = null;
    target.llVisitAt = null;
    target.llBackground = null;
    target.visitingTime = null;
    target.icon = null;
    target.load = null;
    target.llCancel = null;
    target.cancel = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    inviteShareView.setOnClickListener(null);
    inviteShareView = null;

    llCancelView.setOnClickListener(null);
    llCancelView = null;

    shutDownView.setOnClickListener(null);
    shutDownView = null;


    // Clearing the target makes any later unbind call hit the guard above.
    this.target = null;
  }
}
