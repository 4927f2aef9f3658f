/*
 * Looks up each required view of the HomePageFragment layout in source, stores it in the matching
 * fragment field, and attaches a click listener to nine of those views that forwards to the
 * fragment's single onClick. The constructor does all lookups and wiring up front. unbind later
 * undoes both halves: it nulls the fragment fields, detaches the listeners through the view
 * references kept here, and clears target. Because of that cleared target, unbind works once per
 * binding, and a second call throws.
 */
package io.talvilia.client.module.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.dalmelin.widget.banner.Banner;

import com.airbnb.lottie.LottieAnimationView;

import io.talvilia.client.R;
import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.view.NoScrollListView;
import io.talvilia.client.view.ShadowLayout;
import io.talvilia.client.view.refreshlayout.RefreshLayout;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * Held from construction until unbind; a null value here is the marker that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each viewXxx field keeps a clickable view only so unbind can detach its listener later; for
   * the three "more" views these are the only references kept.
   */
  private View viewLocationName;

  private View viewLinearLayout;

  private View viewHeadText;

  private View viewImgAttention;

  private View viewImgOpen;

  private View viewNotLogged;

  private View viewMoreMoreCommunity;

  private View viewMoreWonderfulActivities;

  private View viewMoreNewsInformation;

  public HomePageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts it to the given class; the quoted
    // text names the field in the error raised when the view is missing or of the wrong type.
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.textLogo = finder.findRequiredViewAsType(source, R.id.text_logo, "field 'textLogo'", TextView.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imagePlaceholder = finder.findRequiredViewAsType(source, R.id.image_placeholder, "field 'imagePlaceholder'", ImageView.class);
    target.memberApps = finder.findRequiredViewAsType(source, R.id.member_apps, "field 'memberApps'", NoScrollGridView.class);
    target.community = finder.findRequiredViewAsType(source, R.id.community, "field 'community'", RecyclerView.class);
    target.llWonderfulActivities = finder.findRequiredViewAsType(source, R.id.ll_wonderful_activities, "field 'llWonderfulActivities'", LinearLayout.class);
    target.wonderfulActivities = finder.findRequiredViewAsType(source, R.id.wonderful_activities, "field 'wonderfulActivities'", Banner.class);
    target.llNewsInformation = finder.findRequiredViewAsType(source, R.id.ll_news_information, "field 'llNewsInformation'", LinearLayout.class);
    target.newsInformation = finder.findRequiredViewAsType(source, R.id.news_information, "field 'newsInformation'", NoScrollListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.joinDays = finder.findRequiredViewAsType(source, R.id.join_days, "field 'joinDays'", TextView.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast, so one lookup serves the field, the listener and the stored reference.
    View view = finder.findRequiredView(source, R.id.location_name, "field 'locationName' and method 'onClick'");
    target.locationName = finder.castView(view, R.id.location_name, "field 'locationName'", TextView.class);
    viewLocationName = view;
    // Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view calls the same target.onClick, so the fragment must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.animation = finder.findRequiredViewAsType(source, R.id.animation, "field 'animation'", LottieAnimationView.class);
    target.shadowLayout = finder.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadowLayout'", ShadowLayout.class);
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head_text, "field 'headText' and method 'onClick'");
    target.headText = finder.castView(view, R.id.head_text, "field 'headText'", TextView.class);
    viewHeadText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_attention, "field 'imgAttention' and method 'onClick'");
    target.imgAttention = finder.castView(view, R.id.img_attention, "field 'imgAttention'", ImageView.class);
    viewImgAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onClick'");
    target.imgOpen = finder.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    viewImgOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.not_logged, "field 'notLogged' and method 'onClick'");
    target.notLogged = finder.castView(view, R.id.not_logged, "field 'notLogged'", RelativeLayout.class);
    viewNotLogged = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rlLogged field is bound to the view with id ll_join_days, so the field name and the
    // layout id differ here.
    target.rlLogged = finder.findRequiredViewAsType(source, R.id.ll_join_days, "field 'rlLogged'", LinearLayout.class);
    // These three views are only click targets: no fragment field is assigned, so the description
    // names only the method.
    view = finder.findRequiredView(source, R.id.more_more_community, "method 'onClick'");
    viewMoreMoreCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more_wonderful_activities, "method 'onClick'");
    viewMoreWonderfulActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more_news_information, "method 'onClick'");
    viewMoreNewsInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target once up front lets a second call fail with a clear message instead of
    // reaching the view fields below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's hold on the old view hierarchy, so those
    // views can be collected after the view is destroyed.
    target.placeholderLayout = null;
    target.logo = null;
    target.textLogo = null;
    target.banner = null;
    target.imagePlaceholder = null;
    target.memberApps = null;
    target.community = null;
    target.llWonderfulActivities = null;
    target.wonderfulActivities = null;
    target.llNewsInformation = null;
    target.newsInformation = null;
    target.refreshLayout = null;
    target.joinDays = null;
    target.locationName = null;
    target.animation = null;
    target.shadowLayout = null;
    target.linearLayout = null;
    target.headText = null;
    target.state = null;
    target.imgAttention = null;
    target.imgOpen = null;
    target.notLogged = null;
    target.rlLogged = null;

    // Each anonymous listener captures target, so it must be removed from its view; otherwise the
    // views would still reach the fragment through it.
    viewLocationName.setOnClickListener(null);
    viewLocationName = null;
    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
    viewHeadText.setOnClickListener(null);
    viewHeadText = null;
    viewImgAttention.setOnClickListener(null);
    viewImgAttention = null;
    viewImgOpen.setOnClickListener(null);
    viewImgOpen = null;
    viewNotLogged.setOnClickListener(null);
    viewNotLogged = null;
    viewMoreMoreCommunity.setOnClickListener(null);
    viewMoreMoreCommunity = null;
    viewMoreWonderfulActivities.setOnClickListener(null);
    viewMoreWonderfulActivities = null;
    viewMoreNewsInformation.setOnClickListener(null);
    viewMoreNewsInformation = null;

    // Cleared last, after all listeners are gone; from then on the null check at the start of
    // unbind rejects a repeat call.
    this.target = null;
  }
}
