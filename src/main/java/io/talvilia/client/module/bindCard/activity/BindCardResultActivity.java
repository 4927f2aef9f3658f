/*
 * Shows the outcome of a card binding. onCreate reads the boolean extra bind_success, which
 * defaults to false, and fills the title, instructions and icon with either the success set or the
 * failure set. Pressing back closes the screen with RESULT_OK, whichever outcome was shown.
 */
package io.talvilia.client.module.bindCard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.talvilia.client.R;
import io.talvilia.client.base.sliding.app.SwipeBackActivity;

public class BindCardResultActivity extends SwipeBackActivity {

    @BindView(R.id.toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.binding_card_title)
    TextView bindingCardTitle;
    @BindView(R.id.binding_card_instructions)
    TextView bindingCardInstructions;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Read once in onCreate; a missing extra counts as a failed binding.
     */
    private boolean bindSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindSuccess = getIntent().getBooleanExtra("bind_success", false);
        setContentView(R.layout.activity_bind_card_result);
        ButterKnife.bind(this);
        initTitleAndBack(rlToolbar, "");
        showSuccessError(bindSuccess);
    }

    private void showSuccessError(Boolean bindSuccess) {
        if (bindSuccess) {
            bindingCardTitle.setText(R.string.binding_card_successful);
            bindingCardInstructions.setText(R.string.binding_card_instructions);
            image.setImageResource(R.drawable.icon_complete_pink);
        } else {
            bindingCardTitle.setText(R.string.binding_card_failure);
            bindingCardInstructions.setText(R.string.binding_card_failure_instructions);
            image.setImageResource(R.drawable.img_icon_error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and not passed to super, so the result is set before the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToLocksVeiw();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void backToLocksVeiw() {
        // RESULT_OK is returned for both the success and failure screens, so the caller cannot
        // tell the outcome from the result code.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
