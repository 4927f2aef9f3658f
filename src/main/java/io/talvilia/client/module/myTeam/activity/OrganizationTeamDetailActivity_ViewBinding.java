/*
 * Connects OrganizationTeamDetailActivity to its layout. The constructor finds each bound view by
 * id and stores it in the activity's fields. It then attaches one debouncing listener to each
 * clickable row, and each listener forwards the click to the activity's onClick. unbind reverses
 * this by nulling the fields and detaching the listeners. The three row views are kept in fields
 * so that unbind can reach them.
 */
package io.talvilia.client.module.myTeam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.flowTag.FlowTagLayout;

public class OrganizationTeamDetailActivity_ViewBinding<T extends OrganizationTeamDetailActivity> implements Unbinder {
  protected T target;

  private View viewCommunity;

  private View viewWebsite;

  private View viewPhone;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type there, fails here before the activity touches its fields.
   */
  public OrganizationTeamDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivTeamLogo = finder.findRequiredViewAsType(source, R.id.iv_team_logo, "field 'ivTeamLogo'", ImageView.class);
    target.tvTeamName = finder.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvFullName = finder.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ftlTag = finder.findRequiredViewAsType(source, R.id.ftl_tag, "field 'ftlTag'", FlowTagLayout.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.tv_website, "field 'textView'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIntroduction = finder.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);

    viewCommunity = finder.findRequiredView(source, R.id.ll_community, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not navigate or
    // dial twice.
    viewCommunity.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    viewWebsite = finder.findRequiredView(source, R.id.ll_website, "method 'onClick'");
    viewWebsite.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    viewPhone = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    viewPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivTeamLogo = null;
    target.tvTeamName = null;
    target.tvFullName = null;
    target.tvDescription = null;
    target.ftlTag = null;
    target.tvLocation = null;
    target.textView = null;
    target.tvPhone = null;
    target.tvIntroduction = null;

    // Removing the listeners drops the rows' references to the anonymous classes that capture the
    // activity.
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;

    viewWebsite.setOnClickListener(null);
    viewWebsite = null;

    viewPhone.setOnClickListener(null);
    viewPhone = null;

    this.target = null;
  }
}
