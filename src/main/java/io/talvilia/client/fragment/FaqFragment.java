/*
 * Fragment that fills its layout with a WebView, sets a FaqWebViewClient built around this
 * fragment as the page handler, and loads a fixed address as soon as the view is created.
 */
package io.talvilia.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerBaseFragment;

public class FaqFragment extends CustomerBaseFragment{

    @BindView(R.id.mWebView)
    WebView mWebView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.faq_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mWebView.setWebViewClient(new FaqWebViewClient(this));
        mWebView.loadUrl("http://www.baidu.com");
        return rootView;
    }


    /**
     * Left empty because this screen sets up no title bar.
     */
    @Override
    public void initToolbar() {

    }
}
