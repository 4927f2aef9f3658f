/*
 * Builds a guide page of three stacked images and, when a motion object was given at construction,
 * registers setups for those images with that object. With the no-argument constructor the field
 * stays null and onCreateView returns the plain inflated layout.
 */
package io.talvilia.client.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ifttt.sparklemotion.a_2;
import com.ifttt.sparklemotion.c_2;
import com.ifttt.sparklemotion.e_2;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;

public class GuidePageFragment0 extends CustomerBaseFragment {

  @BindView(R.id.image1)
  ImageView image1;
  @BindView(R.id.image2)
  ImageView image2;
  @BindView(R.id.image3)
  ImageView image3;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view;
    view = inflater.inflate(R.layout.guide_page_item0, container, false);
    ButterKnife.bind(this, view);
    // The early return leaves the images unregistered, so the page is then a static layout.
    if (sparkleMotion == null) {
      return view;
    }

    c_2 interpolators = c_2.a();
    // The dp_200 dimension, converted to pixels for this device, is passed negated as two of the
    // values for image3, together with image3's current translation X and negated translation Y.
    int imageTranslationY = getResources().getDimensionPixelSize(R.dimen.dp_200);
    sparkleMotion.a(new a_2[]{new com.ifttt.sparklemotion.a.c_2(
        interpolators, image3.getTranslationX(),
        -image3.getTranslationY(), -imageTranslationY
        , -imageTranslationY, true)})
        .a(new int[]{R.id.image3});

    sparkleMotion.a(new a_2[]{new com.ifttt.sparklemotion.a.a_2(
        interpolators, -1F
    )})
        .a(new int[]{R.id.image1});

    sparkleMotion.a(new a_2[]{new com.ifttt.sparklemotion.a.a_2(
        interpolators, -0.5F
    )})
        .a(new int[]{R.id.image2});
    return view;
  }

  e_2 sparkleMotion;

  public GuidePageFragment0(e_2 motion) {
    this.sparkleMotion = motion;
  }

  public GuidePageFragment0() {
  }

  @Override
  public void initToolbar() {
  }

}
