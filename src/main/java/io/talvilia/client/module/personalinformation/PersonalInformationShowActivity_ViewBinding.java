/*
 * Binds the back icon and save text of PersonalInformationShowActivity. The constructor looks up
 * each required view, stores it in the activity's field and routes its clicks to the activity's
 * onClick. It keeps the views so that unbind can detach the listeners and clear every field it
 * set.
 */
package io.talvilia.client.module.personalinformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class PersonalInformationShowActivity_ViewBinding<T extends PersonalInformationShowActivity> implements Unbinder {
  protected T target;

  private View iconBackView;

  private View txSaveView;

  public PersonalInformationShowActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so both views
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.title_left_img_icon, "field 'iconBack' and method 'onClick'");
    target.iconBack = finder.castView(view, R.id.title_left_img_icon, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops taps that follow one another in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_save, "field 'txSave' and method 'onClick'");
    target.txSave = finder.castView(view, R.id.tx_save, "field 'txSave'", TextView.class);
    txSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBack = null;
    target.txSave = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    txSaveView.setOnClickListener(null);
    txSaveView = null;

    this.target = null;
  }
}
