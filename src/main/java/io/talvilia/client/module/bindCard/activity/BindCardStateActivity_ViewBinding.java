/*
 * Fills the three @BindView fields of a BindCardStateActivity by looking up their ids in the given
 * source, and clears them again on unbind.
 */
package io.talvilia.client.module.bindCard.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;

import io.talvilia.client.R;

public class BindCardStateActivity_ViewBinding<T extends BindCardStateActivity> implements Unbinder {
  protected T target;

  public BindCardStateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if a view is missing or has
    // another type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.txSeconds = finder.findRequiredViewAsType(source, R.id.tx_seconds, "field 'txSeconds'", TextView.class);
    target.corrugatedScanning = finder.findRequiredViewAsType(source, R.id.corrugated_scanning, "field 'corrugatedScanning'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once: the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txSeconds = null;
    target.corrugatedScanning = null;

    this.target = null;
  }
}
