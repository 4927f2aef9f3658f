/*
 * Fills PersonalSettingsActivity's bound view fields and routes clicks on six rows to its onClick,
 * then undoes both in unbind. The constructor looks up each required view by id through the Finder
 * and casts it where a field is bound. It keeps a reference to each clickable view and attaches a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick. unbind nulls the
 * fields, removes the listeners and clears target, so it can run only once.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class PersonalSettingsActivity_ViewBinding<T extends PersonalSettingsActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View fromAccountClick;
  private View switchBrandSpaceClick;
  private View membershipCardClick;
  private View feedbackClick;
  private View aboutClick;
  private View languageSettingsClick;

  public PersonalSettingsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from the inflated layout; the string
    // names the field or method for that error message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.about = finder.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
    // The same view both fills fromAccount and takes the click listener, so it is looked up once
    // and then cast to LinearLayout.
    view = finder.findRequiredView(source, R.id.rl_withdraw_from_account, "field 'fromAccount' and method 'onClick'");
    target.fromAccount = finder.castView(view, R.id.rl_withdraw_from_account, "field 'fromAccount'", LinearLayout.class);
    fromAccountClick = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_brand_space, "field 'switchBrandSpace' and method 'onClick'");
    target.switchBrandSpace = finder.castView(view, R.id.switch_brand_space, "field 'switchBrandSpace'", LinearLayout.class);
    switchBrandSpaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_membership_card, "field 'rlMembershipCard' and method 'onClick'");
    target.rlMembershipCard = finder.castView(view, R.id.rl_membership_card, "field 'rlMembershipCard'", RelativeLayout.class);
    membershipCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback, about and language rows have no field, so only their click listener is wired.
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    feedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_language_settings, "method 'onClick'");
    languageSettingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the view references it would clear are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.about = null;
    target.fromAccount = null;
    target.switchBrandSpace = null;
    target.rlMembershipCard = null;

    // Removing each listener drops that view's reference to the activity, which the anonymous
    // listener captures.
    fromAccountClick.setOnClickListener(null);
    fromAccountClick = null;
    switchBrandSpaceClick.setOnClickListener(null);
    switchBrandSpaceClick = null;
    membershipCardClick.setOnClickListener(null);
    membershipCardClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    aboutClick.setOnClickListener(null);
    aboutClick = null;
    languageSettingsClick.setOnClickListener(null);
    languageSettingsClick = null;

    this.target = null;
  }
}
