/*
 * Builds a full-width reply input popup aimed at either a whole post or a single comment, labelled
 * with the author's nickname or, when that is empty, the account name. Construction inflates the
 * layout, asks for the keyboard, wires the cancel button and the caller's send listener, and dims
 * the host activity to alpha 0.5. The cancel and dismiss listeners both call dimBackground with 1,
 * so the activity's window attributes are state shared by these three classes. The caller's send
 * listener reads the typed text back through getInputText.
 */
package io.talvilia.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.helper.SystemUtils;
import io.talvilia.client.model.PostModel;

/**
 * 回复整个帖子或帖子回复的输入框
 */
public class ReplyPopupWindow extends PopupWindow {

    protected Handler handler;
    private String replyTargetName;
    private View popupView;
    private EditText inputEditText;

    /**
     * Reads the live text on every call without trimming, so an empty or whitespace-only reply
     * reaches the caller as typed.
     */
    public String getInputText() {
        return inputEditText.getText().toString();
    }

    public ReplyPopupWindow(PostModel model, final Activity activity, View.OnClickListener sendClickListener) {
        super(activity);
        // The nickname wins; a null or empty nickname falls back to the name, e.g. nickname "" and
        // name "user42" give the label the reply prefix followed by "user42".
        this.replyTargetName = model.user.nickname;
        if (TextUtils.isEmpty(replyTargetName)) {
            replyTargetName = model.user.name;
        }

        handler = new Handler();
        initView(activity, sendClickListener);
    }

    public ReplyPopupWindow(PostModel.Comment comment, final Activity activity, View.OnClickListener sendClickListener) {
        super(activity);
        // Uses the same fallback as the post constructor, taken from the comment's author instead.
        this.replyTargetName = comment.user.nickname;
        if (TextUtils.isEmpty(replyTargetName)) {
            replyTargetName = comment.user.name;
        }

        handler = new Handler();
        initView(activity, sendClickListener);
    }

    private void initView(Activity activity, View.OnClickListener sendClickListener) {
        //inflater layout
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.repaly_select_popwindow, null);
        TextView send_btn = (TextView) popupView.findViewById(R.id.send);
        TextView canel_btn = (TextView) popupView.findViewById(R.id.cancel);
        TextView replyTargetTxt = (TextView) popupView.findViewById(R.id.reply_text);
        inputEditText = (EditText) popupView.findViewById(R.id.edit_text);
        //弹出输入法
        SystemUtils.showKeyboardSoon(inputEditText);

        canel_btn.setOnClickListener(new ReplyCancelListener(this, activity));

        // The localized reply prefix is joined directly to the target name, and no separator is
        // added here.
        replyTargetTxt.setText(CustomerApplication.getString2(R.string.replay) + replyTargetName);
        // Sending is handled entirely by the caller's listener, and the popup does not dismiss
        // itself on send.
        send_btn.setOnClickListener(sendClickListener);

        //setting pop
        this.setContentView(popupView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        //属性
        this.dimBackground(activity, 0.5f);
        // Alpha is restored on every dismissal, including ones not caused by the cancel button.
        this.setOnDismissListener(new ReplyDismissListener(this, activity));
    }

    /**
     * Changes the alpha of the whole activity window, not the popup: 0.5 halves it while the popup
     * is open and 1 makes it opaque again. FLAG_DIM_BEHIND is added on every call and never
     * cleared, and the new alpha only takes effect once setAttributes is called.
     */
    public void dimBackground(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
