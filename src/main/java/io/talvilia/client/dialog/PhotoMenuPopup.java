/*
 * Full-width popup menu offering camera capture, image picking, cancel and an optional extra
 * button. initView inflates the layout and wires the buttons to listeners that receive this popup
 * and read its activity and content view, then sets the popup's size, focus, background and
 * animation. The camera listener stores its output file in the static captureFile for whoever
 * handles the result.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import io.talvilia.client.R;

import java.io.File;

public class PhotoMenuPopup extends PopupWindow {
    /**
     * Static, so it outlives this popup; each camera launch overwrites it with a new file.
     */
    public static File captureFile;
    /**
     * Package-visible so the listeners can start activities and request permissions on it.
     */
    Activity  activity;
    /**
     * OutsideTouchListener reads the panel position from this view.
     */
    View contentView;

    private Button takePicButton ;
    private Button getPicButton ;
    private Button restoreButton ;
    private Button cancelButton ;

    public PhotoMenuPopup(Activity aty) {
        this.initView(aty,null);
    }

    public PhotoMenuPopup(Activity aty,View.OnClickListener clickListener) {
        this.initView(aty,clickListener);
    }

    private void initView(Activity aty, View.OnClickListener clickListener) {
        activity = aty;

        //---------------------------------------------------
        //以下是弹出框内部的样式和功能
        //---------------------------------------------------
        contentView = LayoutInflater.from(activity).inflate(R.layout.m_photomenu_activity, null);

        takePicButton = (Button) contentView.findViewById(R.id.menu_btn_takepic);
        getPicButton = (Button) contentView.findViewById(R.id.menu_btn_getpic);
        restoreButton = (Button) contentView.findViewById(R.id.restore_image_wall);
        cancelButton = (Button) contentView.findViewById(R.id.menu_btn_cancle);

        cancelButton.setOnClickListener(new PhotoMenuCancelListener(this));
        // The extra button is shown only when a listener is passed; the one-argument constructor
        // passes null and hides it.
        if (clickListener != null) {
            restoreButton.setVisibility(View.VISIBLE);
            restoreButton.setOnClickListener(clickListener);
        } else {
            restoreButton.setVisibility(View.GONE);
        }
        takePicButton.setOnClickListener(new TakePicListener(this));
        getPicButton.setOnClickListener(new PickImageListener(this));

        //点击弹出框外部时关闭
        setOutsideTouchable(true);
        contentView.setOnTouchListener(new OutsideTouchListener(this));

        this.setContentView(contentView);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable so the popup takes key events such as back while shown.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // PopupWindow draws this drawable behind the content view.
        this.setBackgroundDrawable(dw);

        //设置动画效果
        this.setAnimationStyle(R.style.PopwindowAnimation);
    }

}
