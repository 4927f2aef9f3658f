/*
 * Hosts a web page in a JavaScript-bridge WebView and carries out requests the page sends to the
 * native side. onCreate reads a start URL, a type tag and a domain name from the launching Intent,
 * loads the page, and registers callClientHandler. Through that handler the page asks for new
 * pages, sign-up dialogs, phone calls, maps, login or network info. Whenever a page title arrives,
 * the session user's JWT is set as window.user_token, but only if isAppOrigin finds the page on
 * the app's host. An EventBus event either closes the screen or rereads the session user and
 * reloads.
 */
package io.talvilia.client.module.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.event.MessageEvent;
import io.talvilia.client.helper.InvoiceViewHelper;
import io.talvilia.client.helper.NetworkUtil;
import io.talvilia.client.helper.SignUpHelper;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.ShareModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.model.js_web_model.Activitie;
import io.talvilia.client.model.js_web_model.JSData;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.view.share.SharePopupWindow;
import io.talvilia.client.view.webViewJSBridge.DefaultJsHandler;
import io.talvilia.client.view.webViewJSBridge.JsCallback;
import io.talvilia.client.view.webViewJSBridge.JsMessageHandler;
import io.talvilia.client.view.webViewJSBridge.KBBridgeWebView;

import org.greenrobot.eventbus.Subscribe;

public class JavaScriptWebActivity extends BaseCompatActivity {

    /**
     * Start URL from the Intent's "url" extra; it is loaded once in onCreate, used as the share
     * link, and used as the base host for isAppOrigin when domainName is empty.
     */
    private String url = "";
    /**
     * Intent's "type" tag: "newsGoToPage" shows the share icon, and "redirectUrl" stops
     * isAppOrigin from falling back to url, so such a page gets no token unless domainName is set.
     */
    String type = "";
    /**
     * Prefix for URLs built from page messages, and the preferred base host for isAppOrigin.
     */
    String domainName = "";
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    KBBridgeWebView webView;
    @BindView(R.id.title_right_img_icon)
    ImageView titleRightImgIcon;
    InvoiceViewHelper orderUtil;
    SignUpHelper webUtil;
    /**
     * Session user whose JWT is handed to app pages; replaced in scanEvent when the session
     * changes.
     */
    UserModelInIf userModelInIf;
    /**
     * Read once at creation; its id fills the space_id value of built links, which is left empty
     * when this is null.
     */
    SpacesModel currentSpace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.java_script_web_activity);
        ButterKnife.bind(this);

        orderUtil = InvoiceViewHelper.getInstance();
        webUtil = SignUpHelper.getInstance();
        userModelInIf = SessionStore.getUserModel();
        currentSpace = CustomerApplication.getCurrentSpace();
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        domainName = getIntent().getStringExtra("domainName");
        // JavaScript must be enabled for both the bridge handler and the token script set in
        // onReceivedTitle.
        webView.setDefaultHandler(new DefaultJsHandler());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once a load completes but still receives the final value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Titles that contain an http or https address are not shown, so the title bar
                // keeps its previous text when a page reports only its address.
                if (!(title.contains("https://") || title.contains("http://")))
                    titleText.setText(title);
                // The share icon is reset on each title and shown only when this screen's type is
                // newsGoToPage.
                titleRightImgIcon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(type) && type.equals("newsGoToPage")) {
                    titleRightImgIcon.setVisibility(View.VISIBLE);
                    titleRightImgIcon.setImageResource(R.drawable.img_icon_invite_share);
                }
                //授权请求 url
                if (userModelInIf != null && userModelInIf.user != null && isAppOrigin(view.getUrl())) {
                    // The trailing ;1 makes the script's final value the number 1 rather than the
                    // token string.
                    String call = "window.user_token='"
                            + userModelInIf.user.jwt_token + "';1";
                    view.loadUrl("javascript:" + call);
                }
            }
        });
        Log.e(TAG, "url: "+url);
        webView.loadUrl(url);
        /**
         * JS 调用java代码
         */
        registerHandler("callClientHandler");
    }

    /**
     * Base is domainName, else url unless type is "redirectUrl". Only the page scheme is checked,
     * and it must be http or https; hosts are compared ignoring case. So an http page on the base
     * host in other letter case matches, while an empty base or page, a missing host, or any other
     * scheme gives false.
     */
    private boolean isAppOrigin(String pageUrl) {
        String base = !TextUtils.isEmpty(domainName) ? domainName
                : ("redirectUrl".equals(type) ? null : url);
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(pageUrl)) return false;
        Uri baseUri = Uri.parse(base);
        Uri pageUri = Uri.parse(pageUrl);
        String scheme = pageUri.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) return false;
        String baseHost = baseUri.getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(pageUri.getHost());
    }

    /**
     * Forwards the activity's resume and pause to the WebView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The WebView is destroyed after the activity's own teardown and must not be used afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * A set flag closes the screen; otherwise the session user is reread and the page reloaded, so
     * onReceivedTitle injects the new user's token.
     */
    @Subscribe
    public void scanEvent(MessageEvent messageEvent) {
        if (messageEvent.isFlag())
            finish();
        else {
            userModelInIf = SessionStore.getUserModel();
            webView.reload();
        }
    }

    /**
     * Each message is a JSON JSData; gson.fromJson returns null for a null or empty payload,
     * which is then ignored.
     */
    public void registerHandler(String functionName) {
        webView.registerHandler(functionName, new JsMessageHandler() {
            @Override
            public void handler(String data, JsCallback jsCallback) {
                Log.e(TAG, "registerHandler data: " + data);
                Gson gson = new Gson();
                JSData jsData = gson.fromJson(data, JSData.class);
                if (jsData == null) return;
                // Target URL for the final open call; it stays empty for message types that set
                // nothing.
                StringBuffer urlS = new StringBuffer();
                String title = "";
                // The three page types share one URL build; activityGoToPage adds the token and
                // the activity title, and newsGoToPage adds the news title.
                if ("gotoPage".equals(jsData.getType())||"newsGoToPage".equals(jsData.getType())||"activityGoToPage".equals(jsData.getType())) {
                    // The separator depends on whether domainName already has a query: with
                    // domainName "D", url "/n/5" and space id 7, the result is "D/n/5?space_id=7".
                    if (domainName.contains("?"))urlS.append(domainName).append(jsData.getUrl()).append("&");
                    else urlS.append(domainName).append(jsData.getUrl()).append("?");
                    if ("activityGoToPage".equals(jsData.getType())){
                        // Only links that resolve to the app host get the token in the query,
                        // and only when a user is logged in.
                        if (userModelInIf != null && userModelInIf.user != null && isAppOrigin(urlS.toString())) {
                            urlS.append("user_token=");
                            urlS.append(userModelInIf.user.jwt_token);
                            urlS.append("&");
                        }
                        title = CustomerApplication.getString2(R.string.activitie_details);
                    } else if (jsData.getType().equals( "newsGoToPage")){
                        title = CustomerApplication.getString2(R.string.new_details);
                    }
                    // Each page-type link ends with space_id, with an empty value when no space is
                    // selected.
                    urlS.append("space_id=");
                    if (currentSpace != null)
                        urlS.append(currentSpace.id);
                } else if ("activitySignUp".equals(jsData.getType())) {
                    Log.e(TAG, "  点击立即报名  ");
                    if (jsData != null) {
                        webUtil.showSignUpDialog(JavaScriptWebActivity.this, orderUtil, jsData, "activitySignUp");
                        return;
                    }
                } else if ("printSignUp".equals(jsData.getType())) {
                    Log.e(TAG, "  打印支付  ");
                    if (jsData != null) {
                        webUtil.showSignUpDialog(JavaScriptWebActivity.this, orderUtil, jsData, "printSignUp");
                        return;
                    }
                } else if ("redirectUrl".equals(jsData.getType())) {
                    Log.e(TAG, "  点击跳转到外网链接  ");
                    urlS.append(jsData.getUrl());
                } else if ("needLogin".equals(jsData.getType())) {
                    Log.e(TAG, "登录");
                    Bundle bundle = new Bundle();
                    bundle.putString("login_source", "tourists");
                    // Opens login marked with the "tourists" source; this screen stays open.
                    Navigator.openEnterTheLoginWithBundle(JavaScriptWebActivity.this, bundle);
                    return;
                } else if ("gotoClientPhone".equals(jsData.getType())) {
                    Log.e(TAG, "  点击跳转打电话  ");
                    // Here the message's data carries the phone number; for the map type below, it
                    // carries coordinates.
                    Activitie activitie = jsData.getData();
                    SystemUtils.getInstance().callPhone(JavaScriptWebActivity.this, activitie.getPhone());
                    return;
                } else if ("gotoClientMap".equals(jsData.getType())) {
                    Log.e(TAG, "  点击跳转到外部地图  ");
                    Activitie activitie = jsData.getData();
                    webUtil.showMapChooser(JavaScriptWebActivity.this, activitie.getLatitude(), activitie.getLongitude());
                    return;
                } else if ("navigateTo".equals(jsData.getType())) {
                    Log.e(TAG, "navigateTo");
                    return;
                } else if ("redirectTo".equals(jsData.getType())) {
                    Log.e(TAG, "redirectTo");
                    return;
                } else if ("navigateBack".equals(jsData.getType())) {
                    Log.e(TAG, "navigateBack");
                    if (webView.canGoBack())
                        webView.goBack();
                    else JavaScriptWebActivity.this.finish();
                    return;
                } else if ("showMessage".equals(jsData.getType())) {
                    Log.e(TAG, "showMessage");
                    return;
                } else if ("showLoading".equals(jsData.getType())) {
                    Log.e(TAG, "showLoading");
                    return;
                } else if ("hideLoading".equals(jsData.getType())) {
                    Log.e(TAG, "hideLoading");
                    return;
                } else if ("networkInfo".equals(jsData.getType())) {
                    // Answers by calling the page's handleData handler with a JSData of type
                    // networkInfo whose data holds only the device IP; the page's reply is only
                    // logged.
                    Log.e(TAG, "networkInfo");
                    JSData jsNetworkData = new JSData();
                    jsNetworkData.setType("networkInfo");
                    Activitie activitie = new Activitie();
                    activitie.setIp(NetworkUtil.getIpAddress(JavaScriptWebActivity.this));
                    jsNetworkData.setData(activitie);
                    webView.callHandler("handleData", gson.toJson(jsNetworkData), new JsCallback() {
                        @Override
                        public void onCallBack(String data) {
                            Log.e(TAG, "reponse data from js " + data);
                        }
                    });
                    return;
                }
                // Reached by the three page types, by redirectUrl, and by any type not matched
                // above, which arrives with an empty URL and title; domainName and the message
                // type are passed on as well.
                Navigator.openJavaScriptWeb(JavaScriptWebActivity.this, new Intent(), title, urlS.toString(), domainName, jsData.getType());
            }
        });
    }

    /**
     * Shares this screen's start URL rather than the page currently shown, with a title prefixed
     * by the user name; the popup sits at the bottom centre of the window that holds the share
     * icon.
     */
    @OnClick(R.id.title_right_img_icon)
    public void onShareClick(View v) {//右边按钮分享的点击事件
        String url = this.url;
        // A guest has no user name, so the title then holds only the share text.
        UserModelInIf shareUser = SessionStore.getUserModel();
        String userName = (shareUser != null && shareUser.user != null) ? shareUser.user.name : "";
        String title = userName + CustomerApplication.getString2(R.string.news_share);
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, CustomerApplication.getString2(R.string.news_share1), title, url);
        ShareModel shareModel = new ShareModel();
        sharePopupWindow.showShareMenu();
        //显示弹框、设置位置
        sharePopupWindow.showAtLocation((View) findViewById(R.id.title_right_img_icon), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Title bar back button: goes back in web history before closing the screen.
     */
    @OnClick(R.id.title_left_img_icon)
    public void onReturn() {
        if (webView.canGoBack())
            webView.goBack();
        else JavaScriptWebActivity.this.finish();
    }

    /**
     * Hardware back walks web history first; when there is none, the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
