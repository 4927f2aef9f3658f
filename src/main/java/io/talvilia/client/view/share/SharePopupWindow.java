/*
 * Offers a share sheet that sends a title, text and optional link to a WeChat chat, WeChat Moments
 * or an SMS draft. The constructors only store the data and set up the Umeng and WeChat SDK
 * handles. showShareMenu must run before the popup is shown, since it builds the grid, the cancel
 * button, the dimming and the listeners. A grid tap is routed by position: with a link, the WeChat
 * options send a webpage message straight through the WeChat API, and without one they take the
 * Umeng ShareAction path. Every tap then dismisses the popup, and ShareDismissListener undoes the
 * 0.5 dimming.
 */
package io.talvilia.client.view.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.talvilia.client.R;
import io.talvilia.client.adapter.ShareAdapter;

import java.io.ByteArrayOutputStream;

public class SharePopupWindow extends PopupWindow {

  /**
   * Holds the same object as activity, kept as a Context for inflation and read by
   * ShareDismissListener, which casts it back to Activity.
   */
  Context context;

  /**
   * The field is static, so each new instance replaces the WeChat handle used by every other
   * instance.
   */
  public static IWXAPI wxApi;

  private Activity activity;
  private String title;
  private String content;
  private String targetUrl;
  private String phoneNumber;
  private UMShareAPI shareApi;

  /**
   * This single listener is shared by all instances and only logs results.
   */
  private static UMShareListener shareListener = new ShareResultListener();
  private UMAuthListener authListener = new ShareAuthListener(this);

  public SharePopupWindow(Activity activity, String title, String content, String targetUrl) {
    this.activity = activity;
    this.title = title;
    this.targetUrl = targetUrl;
    this.content = content;

    this.context = activity;

    shareApi = UMShareAPI.get(activity);
    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
  }

  /**
   * This constructor adds a recipient number that only sendSms uses. The four-argument constructor
   * leaves it null, so its SMS draft has no address.
   */
  public SharePopupWindow(Activity activity, String title, String content, String targetUrl, String phoneNumber) {
    this.activity = activity;
    this.title = title;
    this.targetUrl = targetUrl;
    this.content = content;

    this.context = activity;
    this.phoneNumber = phoneNumber;

    shareApi = UMShareAPI.get(activity);
    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
  }

  public void showShareMenu() {
    View mView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
    GridView gridView = (GridView) mView.findViewById(R.id.share_gridview);
    gridView.setAdapter(new ShareAdapter(context));
    Button btn_cancle = (Button) mView.findViewById(R.id.btn_cancel);
    btn_cancle.setOnClickListener(new ShareCancelListener(this));

    this.setContentView(mView);
    this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    this.setFocusable(true);
    this.setAnimationStyle(R.style.AnimBottom);
    this.setBackgroundDrawable(new ColorDrawable(0));

    // The dimming happens here, when the menu is built, not when the popup is shown.
    setWindowAlpha((Activity) context, 0.5f);

    this.setOnDismissListener(new ShareDismissListener(this));

    gridView.setOnItemClickListener(new ShareOptionClickListener(this));
  }

  public void setWindowAlpha(Activity activity, float alpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = alpha;
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    activity.getWindow().setAttributes(lp);
  }

  private class ShareOptionClickListener implements AdapterView.OnItemClickListener {

    private PopupWindow popup;

    public ShareOptionClickListener(PopupWindow popup) {
      this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Position 0 is treated as WeChat chat, 1 as Moments and 2 as SMS. Any other position only
      // dismisses.
      if (position == 0) {
        // wechat session
        if (!TextUtils.isEmpty(targetUrl)) {
          shareWebpage(targetUrl, SendMessageToWX.Req.WXSceneSession);
        } else {
          shareToWeChat();
        }
      } else if (position == 1) {
        // wechat timeline
        if (!TextUtils.isEmpty(targetUrl)) {
          shareWebpage(targetUrl, SendMessageToWX.Req.WXSceneTimeline);
        } else {
          shareToWeChatMoments();
        }
      } else if (position == 2) {
        // SMS
        sendSms(targetUrl);
      }
      popup.dismiss();
    }
  }

  private void shareToWeChat() {
    Log.e("分享到微信", title + "    " + content);
    Log.e("分享到微信", "  是否安装微信  " + shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN));
    // Nothing happens and no message is shown when WeChat is not installed. Title and text go
    // through Umeng without any link.
    if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
      new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
              .withTitle(title)
              .withText(content)
              .setCallback(shareListener)
              .share();
    }
  }

  /**
   * Builds the message directly with the WeChat SDK and does nothing if WeChat is missing. The
   * scene value chooses chat or Moments.
   */
  public void shareWebpage(String webpageUrl, int scene) {
    if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
      WXWebpageObject webpage = new WXWebpageObject();
      webpage.webpageUrl = webpageUrl;
      WXMediaMessage msg = new WXMediaMessage(webpage);
      msg.title = title;
      msg.description = content;
      // The launcher icon is scaled to 150x150 for the thumbnail. The full-size original is
      // recycled right after scaling, and bitmapToBytes recycles the scaled copy.
      Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_customer);
      Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
      thumb.recycle();
      msg.thumbData = bitmapToBytes(thumbBmp, true);

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // The transaction id is "webpage" followed by the current millisecond clock value.
      req.transaction = createTransactionId("webpage");
      req.message = msg;
      req.scene = scene;
      wxApi.sendReq(req);
    }
  }

  /**
   * This path runs only when targetUrl is empty. Unlike shareToWeChat, it does not check first
   * whether WeChat is installed.
   */
  private void shareToWeChatMoments() {
    Log.e("分享到微信朋友圈", title + "    " + content);
    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(shareListener)
            .withTitle(title).withTargetUrl(targetUrl)
            .withText(content)
            .share();
  }

  /**
   * The link is appended to the text with no separator, e.g. content C and url U give the body CU.
   * Without a link, the body is the text alone.
   */
  public void sendSms(String url) {
    String smsBody = content;
    StringBuffer buffer = new StringBuffer();
    if (!TextUtils.isEmpty(url)) {
      buffer.append(content).append(url);
      smsBody = buffer.toString();
    }
    Uri uri = Uri.parse("smsto:");
    Intent direct = new Intent(Intent.ACTION_VIEW, uri);
    if (!TextUtils.isEmpty(phoneNumber)) {
      direct.putExtra("address", phoneNumber);
    }
    direct.putExtra("sms_body", smsBody);
    // Intent.setType clears the data URI set in the constructor, so the intent resolves by the SMS
    // MIME type and carries the address and body as extras.
    direct.setType("vnd.android-dir/mms-sms");
    // Request code 1002 comes back in the host activity's onActivityResult, and this class does
    // not handle the result.
    activity.startActivityForResult(direct, 1002);
  }

  /**
   * A null type gives just the millisecond clock value with no prefix.
   */
  private static String createTransactionId(String type) {
    if (type == null) {
      return String.valueOf(System.currentTimeMillis());
    }
    return type + System.currentTimeMillis();
  }

  /**
   * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect. When
   * needRecycle is true the bitmap is recycled after compression, and the caller must not use it
   * afterwards.
   */
  public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
    if (needRecycle) {
      bitmap.recycle();
    }
    byte[] result = output.toByteArray();
    try {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
