/*
 * Binds the views of a HomePostsListFragment to its fields and sends clicks on the dynamic,
 * demand, head_img and shut_down views to the fragment's releaseOnClick. The constructor looks up
 * each view by resource id in the source and assigns the matching target field. It keeps the four
 * clickable views in its own fields so that unbind can remove their listeners later. unbind clears
 * the target's fields and these references, and it may run only once for each binding.
 */
package io.talvilia.client.module.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.shizhefei.view.indicator.FixedIndicatorView;

import io.talvilia.client.R;

public class HomePostsListFragment_ViewBinding<T extends HomePostsListFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener. The target keeps no separate reference to
   * this view here.
   */
  private View demandView;

  private View dynamicView;

  private View headImgView;

  private View shutDownView;

  public HomePostsListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.placeholderLayout = finder.findRequiredViewAsType(source, R.id.placeholder_layout, "field 'placeholderLayout'", LinearLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager_fra, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", FixedIndicatorView.class);
    // One lookup gives the view for both the field and the listener. castView then checks it
    // against the LinearLayout type the field needs.
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic' and method 'releaseOnClick'");
    target.dynamic = finder.castView(view, R.id.dynamic, "field 'dynamic'", LinearLayout.class);
    dynamicView = view;
    // The debouncing listener passes a click on to doClick only when another debounced click has
    // not just fired, so a fast double tap runs releaseOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.demand, "field 'demand' and method 'releaseOnClick'");
    target.demand = finder.castView(view, R.id.demand, "field 'demand'", LinearLayout.class);
    demandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'releaseOnClick'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseOnClick(p0);
      }
    });
    target.headBg = finder.findRequiredViewAsType(source, R.id.head_bg, "field 'headBg'", RelativeLayout.class);
    target.rlRelease = finder.findRequiredViewAsType(source, R.id.rl_release, "field 'rlRelease'", RelativeLayout.class);
    // shut_down gets a click handler but no target field, so this local reference is the only
    // handle unbind has on it.
    view = finder.findRequiredView(source, R.id.shut_down, "method 'releaseOnClick'");
    shutDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeholderLayout = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.dynamic = null;
    target.demand = null;
    target.headImg = null;
    target.headBg = null;
    target.rlRelease = null;

    // Removing each listener stops the view from holding the anonymous listener, and through it
    // the fragment, after unbind.
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    demandView.setOnClickListener(null);
    demandView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    shutDownView.setOnClickListener(null);
    shutDownView = null;

    // Nulling target last marks the binding as spent for the check above.
    this.target = null;
  }
}
