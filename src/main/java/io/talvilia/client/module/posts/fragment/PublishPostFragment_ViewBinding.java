/*
 * Generated ButterKnife binding that fills PublishPostFragment's bound view fields from source
 * through Finder and wires cancel and apply_button to onViewClicked. unbind reverses this by
 * clearing the fields, detaching the click listeners and refusing a second call.
 */
package io.talvilia.client.module.posts.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;
import io.talvilia.client.view.CustomFrameLayout;
import io.talvilia.client.view.NoScrollGridView;

public class PublishPostFragment_ViewBinding<T extends PublishPostFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so unbind can detach its listener.
   */
  private View view2131755374;

  /**
   * Keeps the apply_button view so unbind can detach its listener.
   */
  private View view2131756188;

  public PublishPostFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if a view id is missing from the layout or has a
    // different type.
    target.releaseTitle = finder.findRequiredViewAsType(source, R.id.release_title, "field 'releaseTitle'", TextView.class);
    target.imgList = finder.findRequiredViewAsType(source, R.id.img_list, "field 'imgList'", NoScrollGridView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.frame = finder.findRequiredViewAsType(source, R.id.frame, "field 'frame'", CustomFrameLayout.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.emoticon_picker = finder.findRequiredViewAsType(source, R.id.emoticon_picker, "field 'emoticon_picker'", LinearLayout.class);
    target.emotion = finder.findRequiredViewAsType(source, R.id.emotion, "field 'emotion'", ImageView.class);
    target.emotion1 = finder.findRequiredViewAsType(source, R.id.emotion1, "field 'emotion1'", ImageView.class);
    view = finder.findRequiredView(source, R.id.cancel, "method 'c'");
    view2131755374 = view;
    // Debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_button, "method 'c'");
    view2131756188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the view references so the fragment holds no views after unbind.
    target.releaseTitle = null;
    target.imgList = null;
    target.content = null;
    target.frame = null;
    target.rl = null;
    target.emoticon_picker = null;
    target.emotion = null;
    target.emotion1 = null;

    // Detaching the listeners drops their captured reference to target.
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131756188.setOnClickListener(null);
    view2131756188 = null;

    this.target = null;
  }
}
