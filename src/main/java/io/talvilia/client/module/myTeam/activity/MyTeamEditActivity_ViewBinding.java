/*
 * Connects MyTeamEditActivity to its layout. The constructor looks up each required view, stores
 * it in the matching activity field, and attaches click listeners to seven row views; each
 * listener calls one of the activity's @OnClick handlers. Those row views are kept in fields so
 * unbind can detach their listeners. unbind then clears the activity's view fields and its own
 * target, so a second unbind throws.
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

public class MyTeamEditActivity_ViewBinding<T extends MyTeamEditActivity> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is caught.
   */
  protected T target;

  /**
   * Row views are kept only so unbind can remove their listeners.
   */
  private View view2131755311;

  private View view2131755314;

  private View view2131755315;

  private View view2131755318;

  private View view2131755321;

  private View view2131755317;

  private View view2131755319;

  public MyTeamEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or of another type.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", RelativeLayout.class);
    target.ivLOGO = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivLOGO'", ImageView.class);
    target.tvTeamName = finder.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvTeamFullName = finder.findRequiredViewAsType(source, R.id.tv_team_full_name, "field 'tvTeamFullName'", TextView.class);
    target.tvIntroduction = finder.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.ftlTag = finder.findRequiredViewAsType(source, R.id.ftl_tag, "field 'ftlTag'", TextView.class);
    // One local variable is reused for every row; the field assignment right after keeps each view
    // reachable for unbind.
    view = finder.findRequiredView(source, R.id.rl_team_head, "method 'OnClickTeamHead'");
    view2131755311 = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not open the photo
    // menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTeamHead();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_team_name, "method 'OnClickTeamName'");
    view2131755314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTeamName();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_team_full_name, "method 'OnClickTeamFullName'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTeamFullName();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_introduction, "method 'OnClickIntroduction'");
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickIntroduction();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_detail, "method 'OnClickDetail'");
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_industry, "method 'OnClickIndustory'");
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickIndustory();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tag, "method 'OnClickFtlTag'");
    view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFtlTag();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.ivLOGO = null;
    target.tvTeamName = null;
    target.tvTeamFullName = null;
    target.tvIntroduction = null;
    target.tvDetail = null;
    target.tvIndustry = null;
    target.ftlTag = null;

    // Each listener captures target, so clearing the listeners drops the views' references to the
    // activity.
    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;

    this.target = null;
  }
}
