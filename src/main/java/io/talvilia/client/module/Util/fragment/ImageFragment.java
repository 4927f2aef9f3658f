/*
 * Shows one image whose address comes from the IMAGE_URL extra, loaded with Glide into the bound
 * ImageView while a progress dialog is shown. A placeholder drawable is shown if the load fails,
 * and both the success and the failure callback close the dialog.
 */
package io.talvilia.client.module.Util.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;

/**
 * @Descrip: 图片Fragment,显示传入地址的图片
 */
public class ImageFragment extends CustomerBaseFragment {
    /**
     * Extra key holding the image address, read through optExtra.
     */
    public static final String IMAGE_URL = "image_url";

    @BindView(R.id.img)
    ImageView img;

    @Override
    public void initToolbar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_fragment, container, false);
        // Binding must run before img is used as the Glide target below.
        ButterKnife.bind(this, rootView);
        String url = (String) optExtra(IMAGE_URL);

        // The dialog is dismissed in onResourceReady or onLoadFailed.
        showProgressDialog();
        initToolbar();
        // The application context ties the request to the app's lifetime rather than to this
        // fragment's.
        Glide.with(getActivity().getApplicationContext()).load(url).centerCrop().error(R.drawable.placeholder).fitCenter().into(new GlideDrawableImageViewTarget(img) {

            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The super call puts the drawable on img before the dialog closes.
                super.onResourceReady(resource, glideAnimation);

                dismissProgressDialog();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

                dismissProgressDialog();
            }
        });

        return rootView;
    }
}
