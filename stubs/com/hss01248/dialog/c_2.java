// Stand-in for DialogUtil's StyledDialog (com.hss01248.dialog.c_2): a loading dialog and a bottom item dialog over the activity in front.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hss01248.dialog.d.q;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class c_2 {
    private static Application app;
    private static Activity front;
    private static Dialog loading;

    /** The activity in front: on first use in an application, the one open now; then each one created or resumed. */
    private static Activity front() {
        try {
            // No setup is needed before the first dialog because the front activity is read
            // through the platform's ActivityThread fields by reflection, whereas DialogUtil
            // expects StyledDialog.init to be called from the Application first.
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Application current = (Application) thread.getMethod("currentApplication").invoke(null);
            if (current == app) {
                return front;
            }
            app = current;
            front = null;
            Field records = thread.getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread.getMethod("currentActivityThread").invoke(null))).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Activity activity = (Activity) field.get(record);
                if (!activity.isFinishing()) {
                    front = activity;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                front = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                front = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (front == activity) {
                    front = null;
                }
            }
        });
        return front;
    }

    /** dismissLoading. */
    public static void a() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /** buildLoading: a spinner and "Loading..." that a() shows until dismissLoading. */
    public static Config b() {
        return new Config() {
            @Override
            Dialog build(Activity activity) {
                c_2.a();
                loading = new Dialog(activity);
                loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout box = new LinearLayout(activity);
                box.setGravity(Gravity.CENTER_VERTICAL);
                box.setPadding(48, 48, 48, 48);
                box.addView(new ProgressBar(activity));
                TextView text = new TextView(activity);
                text.setText("Loading...");
                text.setPadding(32, 0, 0, 0);
                box.addView(text);
                loading.setContentView(box);
                return loading;
            }
        };
    }

    /** buildBottomItemDialog: one row per item, then the bottom button; a click closes it and tells the listener. */
    public static Config a(final List<? extends CharSequence> items, final String bottomTxt, final q listener) {
        return new Config() {
            @Override
            Dialog build(Activity activity) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout list = new LinearLayout(activity);
                list.setOrientation(LinearLayout.VERTICAL);
                list.setBackgroundColor(Color.WHITE);
                for (int i = 0; i <= items.size(); i++) {
                    final int position = i;
                    TextView row = new TextView(activity);
                    row.setText(i < items.size() ? items.get(i) : bottomTxt);
                    row.setGravity(Gravity.CENTER);
                    row.setTextSize(16);
                    row.setPadding(0, 40, 0, 40);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (position < items.size()) {
                                listener.onItemClick(items.get(position), position);
                            } else {
                                listener.onBottomBtnClick();
                            }
                        }
                    });
                    list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                dialog.setContentView(list);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return dialog;
            }
        };
    }

    /** A dialog ready to be shown over the activity in front. */
    public abstract static class Config {
        abstract Dialog build(Activity activity);

        /** show. */
        public Dialog a() {
            Dialog dialog = build(front());
            dialog.show();
            return dialog;
        }
    }
}
