/*
 * Fills the activity's four view fields by id and wires the two title icons to onShareClick and
 * onReturn. It keeps the clicked views in its own fields so that unbind can remove their
 * listeners.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.barteksc.pdfviewer.PDFView;

import io.talvilia.client.R;

public class LocationDocumentsActivity_ViewBinding<T extends LocationDocumentsActivity> implements Unbinder {
  protected T target;

  private View titleRightImgIconView;
  private View titleLeftImgIconView;

  public LocationDocumentsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleText = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    View view;
    // Fetched once as a plain View and then cast, so the same view serves both as the
    // titleRightImgIcon field and as the click source.
    view = finder.findRequiredView(source, R.id.title_right_img_icon, "field 'titleRightImgIcon' and method 'onShareClick'");
    target.titleRightImgIcon = finder.castView(view, R.id.title_right_img_icon, "field 'titleRightImgIcon'", ImageView.class);
    titleRightImgIconView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding a click to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    // The left icon has no field on the activity. It is looked up only to attach the onReturn
    // click handler.
    view = finder.findRequiredView(source, R.id.title_left_img_icon, "method 'onReturn'");
    titleLeftImgIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.progressBar = null;
    target.pdfView = null;
    target.titleRightImgIcon = null;

    // Detaches the anonymous listeners, which capture target, so the views no longer reach the
    // activity through them.
    titleRightImgIconView.setOnClickListener(null);
    titleRightImgIconView = null;
    titleLeftImgIconView.setOnClickListener(null);
    titleLeftImgIconView = null;

    this.target = null;
  }
}
