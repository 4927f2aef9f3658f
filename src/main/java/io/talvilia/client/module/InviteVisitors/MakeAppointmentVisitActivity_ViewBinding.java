/*
 * Connects the appointment activity to its layout. The constructor looks up each required view by
 * id, casts it into the matching activity field and attaches click listeners that forward to the
 * activity's onClick. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind then clears the activity fields and the target, so it can run only once.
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

public class MakeAppointmentVisitActivity_ViewBinding<T extends MakeAppointmentVisitActivity> implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  protected T target;

  private View viewSubmit;

  private View viewChooseAccess;

  private View viewChooseVisitDate;

  public MakeAppointmentVisitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout or the view has another type.
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.spacesAddress = finder.findRequiredViewAsType(source, R.id.spaces_address, "field 'spacesAddress'", TextView.class);
    target.community = finder.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
    target.etUserName = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = finder.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.access = finder.findRequiredViewAsType(source, R.id.access, "field 'access'", TextView.class);
    target.visitDate = finder.findRequiredViewAsType(source, R.id.visit_date, "field 'visitDate'", TextView.class);
    target.txNote = finder.findRequiredViewAsType(source, R.id.note, "field 'txNote'", TextView.class);
    // Kept so unbind can detach the listener; all three clickable views forward to the same
    // onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_access, "method 'onClick'");
    viewChooseAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_visit_date, "method 'onClick'");
    viewChooseVisitDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.spacesAddress = null;
    target.community = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.etCompanyName = null;
    target.access = null;
    target.visitDate = null;
    target.txNote = null;

    // Listeners are removed so the views no longer hold a reference that reaches the activity
    // through this binding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewChooseAccess.setOnClickListener(null);
    viewChooseAccess = null;
    viewChooseVisitDate.setOnClickListener(null);
    viewChooseVisitDate = null;

    this.target = null;
  }
}
