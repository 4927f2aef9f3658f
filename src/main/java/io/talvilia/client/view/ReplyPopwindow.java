package io.talvilia.client.view;

import android.app.Activity;
import android.view.View;

import io.talvilia.client.model.PostModel;

/**
 * The reply box for a comment; the same popup as ReplyPopupWindow, under the name the comment
 * adapters use.
 */
public class ReplyPopwindow extends ReplyPopupWindow {

    public ReplyPopwindow(PostModel.Comment comment, Activity activity, View.OnClickListener sendClickListener) {
        super(comment, activity, sendClickListener);
    }
}
