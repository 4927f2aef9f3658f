/*
 * Binds a BillPayActivity's view fields and click handlers to the views in its layout, and later
 * releases them. The constructor looks up each required view by resource id through the Finder and
 * casts it to the field's widget type before assigning it into the target. For five clickable
 * views it also installs a debouncing listener that calls a method on the target, and keeps each
 * of those views in this object's own fields. unbind() undoes this: it nulls every view field on
 * the target, detaches the five listeners and drops the target, so it can succeed only once per
 * instance.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class BillPayActivity_ViewBinding<T extends BillPayActivity> implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields; set to null at the end of unbind, which is how
     * a repeated unbind is detected.
     */
    protected T target;
    /**
     * These five views are held here only so unbind can remove their listeners; the two check rows
     * have no matching field on the target at all.
     */
    private View tvPayBtnView;
    private View userIntegralInsufficientView;
    private View orgIntegralInsufficientView;
    private View rlCheckZfbView;
    private View rlCheckWechatView;

    /**
     * The quoted description strings name the field or method being bound and are passed to the
     * Finder, which uses them to identify the binding if a required view is absent or of the wrong
     * type.
     */
    public BillPayActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.rlCountDown = finder.findRequiredViewAsType(source, R.id.rl_countDown_remind, "field 'rlCountDown'", RelativeLayout.class);
        target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_countDown_remind, "field 'tvCountDown'", TextView.class);
        target.payAmount = finder.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
        target.zfn_btn = finder.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'zfn_btn'", ImageView.class);
        target.weChat_btn = finder.findRequiredViewAsType(source, R.id.iv_check_wechat, "field 'weChat_btn'", ImageView.class);
        // Looked up untyped first and cast separately because the same view feeds both the
        // tv_pay_btn field and the onClickPayBtn listener.
        View view = finder.findRequiredView(source, R.id.tv_pay_btn, "field 'tv_pay_btn' and method 'onClickPayBtn'");
        target.tv_pay_btn = finder.castView(view, R.id.tv_pay_btn, "field 'tv_pay_btn'", TextView.class);
        tvPayBtnView = view;
        // Butterknife's debouncing listener drops further taps that arrive in quick succession, so
        // a burst of taps on the pay button yields one onClickPayBtn call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPayBtn();
            }
        });
        target.ll_integral = finder.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
        target.tv_not_enough_points = finder.findRequiredViewAsType(source, R.id.tvlack_of_integral, "field 'tv_not_enough_points'", TextView.class);
        target.rl_org_balance = finder.findRequiredViewAsType(source, R.id.rl_org_balance, "field 'rl_org_balance'", RelativeLayout.class);
        target.tv_org_balance = finder.findRequiredViewAsType(source, R.id.tv_org_balance_detail, "field 'tv_org_balance'", TextView.class);
        target.iv_org_balance = finder.findRequiredViewAsType(source, R.id.iv_org_balance, "field 'iv_org_balance'", ImageView.class);
        target.rl_user_balance = finder.findRequiredViewAsType(source, R.id.rl_user_balance, "field 'rl_user_balance'", RelativeLayout.class);
        target.tv_user_balance = finder.findRequiredViewAsType(source, R.id.tv_user_balance_detail, "field 'tv_user_balance'", TextView.class);
        target.iv_user_banlance = finder.findRequiredViewAsType(source, R.id.iv_user_banlance, "field 'iv_user_banlance'", ImageView.class);
        target.rl_org_integral = finder.findRequiredViewAsType(source, R.id.rl_org_integral, "field 'rl_org_integral'", RelativeLayout.class);
        target.tv_org_integral = finder.findRequiredViewAsType(source, R.id.tv_org_integral_detail, "field 'tv_org_integral'", TextView.class);
        target.iv_org_integral = finder.findRequiredViewAsType(source, R.id.iv_org_integral, "field 'iv_org_integral'", ImageView.class);
        View view1 = finder.findRequiredView(source, R.id.user_integral_insufficient, "field 'user_integral_insufficient' and method 'onClick'");
        target.user_integral_insufficient = finder.castView(view1, R.id.user_integral_insufficient, "field 'user_integral_insufficient'", TextView.class);
        userIntegralInsufficientView = view1;
        // Both insufficient-integral labels call the same no-argument onClick, so the target
        // cannot tell from the call which label was tapped.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        View view2 = finder.findRequiredView(source, R.id.org_integral_insufficient, "field 'org_integral_insufficient' and method 'onClick'");
        target.org_integral_insufficient = finder.castView(view2, R.id.org_integral_insufficient, "field 'org_integral_insufficient'", TextView.class);
        orgIntegralInsufficientView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rl_user_integral = finder.findRequiredViewAsType(source, R.id.rl_user_integral, "field 'rl_user_integral'", RelativeLayout.class);
        target.tv_user_integral = finder.findRequiredViewAsType(source, R.id.tv_user_integral_detail, "field 'tv_user_integral'", TextView.class);
        target.iv_user_integral = finder.findRequiredViewAsType(source, R.id.iv_user_integral, "field 'iv_user_integral'", ImageView.class);
        target.ll_out_pay = finder.findRequiredViewAsType(source, R.id.ll_out_pay, "field 'll_out_pay'", LinearLayout.class);
        // The listener goes on the whole rl_check_zfb row, not on the iv_check_zfb icon bound
        // earlier, so a tap anywhere in the row calls chooseZFB.
        View view3 = finder.findRequiredView(source, R.id.rl_check_zfb, "method 'chooseZFB'");
        rlCheckZfbView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseZFB();
            }
        });
        // Same pattern as the row above: the rl_check_wechat row is clickable as a whole and
        // forwards to chooseWeChat, with its icon bound separately as weChat_btn.
        View view4 = finder.findRequiredView(source, R.id.rl_check_wechat, "method 'chooseWeChat'");
        rlCheckWechatView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseWeChat();
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, rather than failing later on the
        // already-nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity stop referencing views from a layout that is being
        // torn down.
        target.toolbar = null;
        target.rlCountDown = null;
        target.tvCountDown = null;
        target.payAmount = null;
        target.zfn_btn = null;
        target.weChat_btn = null;
        target.tv_pay_btn = null;
        target.ll_integral = null;
        target.tv_not_enough_points = null;
        target.rl_org_balance = null;
        target.tv_org_balance = null;
        target.iv_org_balance = null;
        target.rl_user_balance = null;
        target.tv_user_balance = null;
        target.iv_user_banlance = null;
        target.rl_org_integral = null;
        target.tv_org_integral = null;
        target.iv_org_integral = null;
        target.user_integral_insufficient = null;
        target.org_integral_insufficient = null;
        target.rl_user_integral = null;
        target.tv_user_integral = null;
        target.iv_user_integral = null;
        target.ll_out_pay = null;

        // Each anonymous listener captures the final target, so clearing the listeners drops the
        // views' references back to the activity as well.
        tvPayBtnView.setOnClickListener(null);
        tvPayBtnView = null;
        userIntegralInsufficientView.setOnClickListener(null);
        userIntegralInsufficientView = null;
        orgIntegralInsufficientView.setOnClickListener(null);
        orgIntegralInsufficientView = null;
        rlCheckZfbView.setOnClickListener(null);
        rlCheckZfbView = null;
        rlCheckWechatView.setOnClickListener(null);
        rlCheckWechatView = null;

        // Cleared last so that the guard above trips on any later call.
        this.target = null;
    }
}
