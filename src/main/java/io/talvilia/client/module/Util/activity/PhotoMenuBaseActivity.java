/*
 * Inflates the photo menu layout, wires its background and three buttons to one click handler, and
 * forwards each button to an abstract hook that the subclass implements. Tapping the background
 * just finishes without setting a result.
 */
package io.talvilia.client.module.Util.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import io.talvilia.client.R;

public abstract class PhotoMenuBaseActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Set to this in onCreate before findView, so subclasses can use it once super.onCreate
     * returns.
     */
    protected Context context;
    protected RelativeLayout rl_background;
    protected Button btn_TakePic;
    protected Button btn_GetPic;
    protected Button btn_Cancel;

    protected abstract void onCancleClick();
    protected abstract void onGetPicClick();
    protected abstract void onTakePicClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView, because findViewById searches the current
        // content view.
        setContentView(R.layout.m_photomenu_activity);
        context = this;
        findView();
    }

    protected void findView() {
        rl_background = (RelativeLayout) findViewById(R.id.rl_background);
        btn_TakePic = (Button) findViewById(R.id.menu_btn_takepic);
        btn_GetPic = (Button) findViewById(R.id.menu_btn_getpic);
        btn_Cancel = (Button) findViewById(R.id.menu_btn_cancle);

        rl_background.setOnClickListener(this);
        btn_TakePic.setOnClickListener(this);
        btn_GetPic.setOnClickListener(this);
        btn_Cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.rl_background:
                finish();
                break;
            case R.id.menu_btn_takepic:
                onTakePicClick();
                break;
            case R.id.menu_btn_getpic:
                onGetPicClick();
                break;
            case R.id.menu_btn_cancle:
                onCancleClick();
                break;
        }
    }
}
