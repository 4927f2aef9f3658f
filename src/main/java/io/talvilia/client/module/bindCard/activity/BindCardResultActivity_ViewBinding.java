/*
 * Fills the four view fields of BindCardResultActivity by id, each one required and checked for
 * its type, and clears them again in unbind. No click handlers are bound for this screen.
 */
package io.talvilia.client.module.bindCard.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class BindCardResultActivity_ViewBinding<T extends BindCardResultActivity> implements Unbinder {
  protected T target;

  public BindCardResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.bindingCardTitle = finder.findRequiredViewAsType(source, R.id.binding_card_title, "field 'bindingCardTitle'", TextView.class);
    target.bindingCardInstructions = finder.findRequiredViewAsType(source, R.id.binding_card_instructions, "field 'bindingCardInstructions'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolbar = null;
    target.bindingCardTitle = null;
    target.bindingCardInstructions = null;
    target.image = null;

    this.target = null;
  }
}
