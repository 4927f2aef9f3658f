/*
 * Assigns the identity activity's view fields from the source view. It also wires three of them,
 * the two card images and the login button, to the activity's single onClick method through
 * debouncing listeners. The views that have listeners are kept in this binding, so unbind can
 * remove those listeners after it clears the target's fields. A missing id or a wrong view type
 * fails at bind time with a message naming the field.
 */
package io.talvilia.client.module.memberships;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class IdentityAuthenticationActivity_ViewBinding<T extends IdentityAuthenticationActivity> implements Unbinder {

	protected T target;

	/**
	 * Kept only so unbind can detach the listener; unbind nulls the target's own field first.
	 */
	private View idCardReverseClickView;

	private View idCardClickView;

	private View loginButtonClickView;

	public IdentityAuthenticationActivity_ViewBinding(final T target, Finder finder, Object source) {

		this.target = target;

		target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
		target.etIdCard = finder.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
		target.rlidCardReverse = finder.findRequiredViewAsType(source, R.id.rl_id_card_reverse, "field 'rlidCardReverse'", RelativeLayout.class);

		// The lookup and the cast are separate steps so the same View receives both the field and
		// the listener. The description names both uses for the failure message.
		View viewIdCardReverse = finder.findRequiredView(source, R.id.id_card_reverse, "field 'idCardReverse' and method 'onClick'");
		target.idCardReverse = finder.castView(viewIdCardReverse, R.id.id_card_reverse, "field 'idCardReverse'", ImageView.class);
		idCardReverseClickView = viewIdCardReverse;
		// A debouncing listener ignores clicks that follow the first one too quickly, so a double
		// tap calls onClick once.
		viewIdCardReverse.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View view) {

				target.onClick(view);
			}
		});

		target.rlidCard = finder.findRequiredViewAsType(source, R.id.rl_id_card, "field 'rlidCard'", RelativeLayout.class);

		View viewIdCard = finder.findRequiredView(source, R.id.id_card, "field 'idCard' and method 'onClick'");
		target.idCard = finder.castView(viewIdCard, R.id.id_card, "field 'idCard'", ImageView.class);
		idCardClickView = viewIdCard;
		viewIdCard.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View view) {

				target.onClick(view);
			}
		});

		View viewLoginButton = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
		target.loginButton = finder.castView(viewLoginButton, R.id.login_button, "field 'loginButton'", Button.class);
		loginButtonClickView = viewLoginButton;
		viewLoginButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View view) {

				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind() {

		T target = this.target;
		// unbind may run only once; a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.toolbar = null;
		target.etIdCard = null;
		target.rlidCardReverse = null;
		target.idCardReverse = null;
		target.rlidCard = null;
		target.idCard = null;
		target.loginButton = null;

		// The anonymous listeners capture the target. Removing them keeps the views from holding
		// the activity after unbind.
		idCardReverseClickView.setOnClickListener(null);
		idCardReverseClickView = null;
		idCardClickView.setOnClickListener(null);
		idCardClickView = null;
		loginButtonClickView.setOnClickListener(null);
		loginButtonClickView = null;

		this.target = null;
	}
}
