/*
 * Connects the views of a PersonalCenterActivity layout to the activity's fields and sends clicks
 * on four of them to the activity's onClick. The constructor looks up each view by id in the
 * source through the Finder and casts it to the type the field expects. It also keeps the four
 * clickable views in private fields so that unbind can detach their listeners. unbind nulls every
 * field the constructor set, removes the listeners, then drops the target, so a second unbind call
 * throws.
 */
package io.talvilia.client.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollListView;
import io.talvilia.client.view.StickyScrollView;
import io.talvilia.client.view.flowTag.FlowTagLayout;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * This field and the three below hold the views that got a click listener, only so that unbind
   * can remove that listener and release the view.
   */
  private View editDataView;

  private View exitView;

  private View iconPersonalCenterView;

  private View viewMoreView;

  public PersonalCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused local for views that need both a typed field and a listener, since the listener goes
    // on the untyped View.
    View view;
    // The quoted description names the field in the error Butter Knife raises when the id is
    // absent from the source or the view has another type.
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.titleSpacesName = finder.findRequiredViewAsType(source, R.id.title_spaces_name, "field 'titleSpacesName'", TextView.class);
    target.userIcon = finder.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RelativeLayout.class);
    // Looked up untyped first and cast in the next step, because the same View object is kept for
    // the listener and for unbind.
    view = finder.findRequiredView(source, R.id.edit_data, "field 'editData' and method 'onClick'");
    target.editData = finder.castView(view, R.id.edit_data, "field 'editData'", TextView.class);
    editDataView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession after one
    // click. It passes the clicked view to the activity's single onClick, which handles all four
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = finder.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.llSkills = finder.findRequiredViewAsType(source, R.id.ll_skills, "field 'llSkills'", LinearLayout.class);
    target.llInterest = finder.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    target.llIntroduction = finder.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    target.llPrintAccount = finder.findRequiredViewAsType(source, R.id.ll_print_account, "field 'llPrintAccount'", LinearLayout.class);
    target.printAccount = finder.findRequiredViewAsType(source, R.id.print_account, "field 'printAccount'", TextView.class);
    target.subtitle = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.skills = finder.findRequiredViewAsType(source, R.id.skills, "field 'skills'", FlowTagLayout.class);
    target.interest = finder.findRequiredViewAsType(source, R.id.interest, "field 'interest'", FlowTagLayout.class);
    target.myTIntroduction = finder.findRequiredViewAsType(source, R.id.my_t_introduction, "field 'myTIntroduction'", TextView.class);
    target.llWhereCompany = finder.findRequiredViewAsType(source, R.id.ll_where_company, "field 'llWhereCompany'", LinearLayout.class);
    target.llCommunity = finder.findRequiredViewAsType(source, R.id.ll_community, "field 'llCommunity'", LinearLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", NoScrollListView.class);
    target.llList = finder.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'", ImageView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_personal_center, "field 'iconPersonalCenter' and method 'onClick'");
    target.iconPersonalCenter = finder.castView(view, R.id.icon_personal_center, "field 'iconPersonalCenter'", ImageView.class);
    iconPersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a type argument, so no cast or type check is made for this field, unlike the
    // other fields.
    target.title = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.contentMain = finder.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.view_more, "field 'viewMore' and method 'onClick'");
    target.viewMore = finder.castView(view, R.id.view_more, "field 'viewMore'", TextView.class);
    viewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalCenterBg = finder.findRequiredViewAsType(source, R.id.personal_center_bg, "field 'personalCenterBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases each view reference the constructor assigned, so the activity stops holding views
    // after unbinding.
    target.titleView = null;
    target.titleSpacesName = null;
    target.userIcon = null;
    target.scrollView = null;
    target.icon = null;
    target.editData = null;
    target.name = null;
    target.gender = null;
    target.llSkills = null;
    target.llInterest = null;
    target.llIntroduction = null;
    target.llPrintAccount = null;
    target.printAccount = null;
    target.subtitle = null;
    target.skills = null;
    target.interest = null;
    target.myTIntroduction = null;
    target.llWhereCompany = null;
    target.llCommunity = null;
    target.list = null;
    target.llList = null;
    target.linearLayout = null;
    target.exit = null;
    target.iconPersonalCenter = null;
    target.title = null;
    target.contentMain = null;
    target.viewMore = null;
    target.personalCenterBg = null;

    // The listeners hold the target through their closures, so they are removed before the stored
    // views are dropped.
    editDataView.setOnClickListener(null);
    editDataView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    iconPersonalCenterView.setOnClickListener(null);
    iconPersonalCenterView = null;
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;

    // Clearing the target marks this binding as used up and arms the guard at the top of unbind.
    this.target = null;
  }
}
