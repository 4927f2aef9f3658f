/*
 * Runs the card-binding wait screen for one lock. It decodes the lock from the "lock" intent extra
 * as JSON, asks the BLE lock library to add a password-and-card key, and then waits for the
 * outcome through its BleListener callbacks. On success, a networked lock starts a 30-second
 * countdown that polls the server each second until the server reports the binding; any other lock
 * is reported bound after a 3-second delay. Failures, timeouts and success all open the bind-card
 * result screen and close this one, while the main-thread handler updates the seconds counter and
 * delivers the delayed outcome messages.
 */
package io.talvilia.client.module.bindCard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.talvilia.client.R;
import io.talvilia.client.bean.BindCardResponse;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.helper.AnimationUtil;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.navigation.BleListener;
import io.talvilia.client.navigation.BleLockController;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;
import io.talvilia.client.util.ErrorUtil;
import io.talvilia.client.util.PasswordUtils;
import io.talvilia.client.util.TimeFormattingUtil;

import java.util.Calendar;
import java.util.List;

public class BindCardStateActivity extends BaseCompatActivity implements BleListener {
    /**
     * Message codes read by the handler: open the success result, open the failure result, or show
     * the seconds left.
     */
    public static final int TIED_CARD_SUCCESSFUL = 1;
    public static final int TIED_CARD_FAILURE = 2;
    public static final int TIED_CARD_COUNTDOWN = 3;

    /**
     * Countdown tick in ms, total wait for a bind outcome (30 s), and the fixed delay before a
     * non-networked lock is treated as bound (3 s).
     */
    public static final int COUNT_DOWN_INTERVAL = 1000;
    public static final int BIND_TIME_OUT = 30000;
    public static final int BIND_TIME_OUT_1 = 3000;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.tx_seconds)
    TextView txSeconds;

    @BindView(R.id.corrugated_scanning)
    LottieAnimationView corrugatedScanning;

    private LocksModel lock;

    private String lockStr;

    private int state;

    /**
     * At most one of these is non-null at a time, because each start method cancels both before
     * creating its own.
     */
    private CallBackCountDownTimer timer;
    private CallBackBluetoothCountDownTimer bluetoothTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_state);
        ButterKnife.bind(this);
        // Registers this activity on the shared controller so that its BLE callbacks reach the
        // listener methods below.
        BleLockController.getInstance().setListener(this);
        lockStr = getIntent().getStringExtra("lock");
        // Gson returns null for a null or empty extra, which leads to the early close below.
        lock = new Gson().fromJson(lockStr, LocksModel.class);
        initTitleAndBack(toolbar, "");
        AnimationUtil.playLottie(this, corrugatedScanning, "BindWifi.json", true);
        if(lock != null) {
            bindCard(lock);
        }else {
            // Without a lock the screen closes at once with result code -1, which is the value of
            // RESULT_OK.
            setResult(-1);
            finish();
        }
    }

    private void bindCard(LocksModel lock) {
        String devicePass = PasswordUtils.decryptPassword(lock.device_password);
        BlueLockPub blueLockPub = BleLockController.getInstance().getLockPub();
        String id = SessionStore.getUserId();
        String data = "00000000";
        // Expiry date sent to the lock is end_at shifted by dateAdd(…, 7); Calendar.MONTH is
        // zero-based, so January is passed as 0.
        Calendar calendar = TimeFormattingUtil.dateAdd(lock.getEnd_at(), 7);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // left-pad the user id with zeros to 8 characters
        if(!TextUtils.isEmpty(id)) {
            // The length is read once because id grows inside the loop. For example, "123" gets
            // five zeros and becomes "00000123"; ids of 8 or more characters are left unchanged,
            // and an empty or null id is passed as it is.
            int strLength = id.length();
            if (id.length() < 8) {
                for (int i = 0; i < 8 - strLength; i++) {
                    id = "0" + id;
                }
            }
        }
        // No result is read here; the outcome is handled in the BleListener callbacks onBindcard
        // and onConnectFailed.
        blueLockPub.oneKeyAddPaswdAndCardKey(lock.leDevice, lock.device_id, devicePass, 3, id, data, year, month, day);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled: it passes RESULT_OK on to this screen's
        // caller and closes the screen.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    private void startTimer() {
        // Cancelling both timers first means a repeated bind callback never leaves two countdowns
        // ticking.
        stopTimer();
        timer = new CallBackCountDownTimer(BIND_TIME_OUT, COUNT_DOWN_INTERVAL);
        timer.start();
    }

    private void startBluetoothTimer() {
        stopTimer();
        bluetoothTimer = new CallBackBluetoothCountDownTimer(BIND_TIME_OUT, COUNT_DOWN_INTERVAL);
        bluetoothTimer.start();
    }

    /**
     * Server-polling countdown for networked locks: each tick updates the seconds shown and asks
     * the server whether the binding has been recorded, and running out of time counts as failure.
     */
    private class CallBackCountDownTimer extends CountDownTimer {
        private long countDownInterval;

        public CallBackCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.countDownInterval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 29500 ms / 1000 gives 29.
            long event_time = (int) (millisUntilFinished / countDownInterval);

            Message message = new Message();
            message.what = TIED_CARD_COUNTDOWN;
            Bundle bundle = new Bundle();
            bundle.putLong("event_time", event_time);
            message.setData(bundle);
            handler.sendMessage(message);

            // Polls once per tick, so about 30 requests go out in the 30-second window; each
            // answer is handled asynchronously in confirmBindCardStatus.
            confirmBindCardStatus(lock.id);

        }

        @Override
        public void onFinish() {
            // Drops countdown messages still queued so that none of them overwrites the final 0.
            handler.removeMessages(TIED_CARD_COUNTDOWN);
            txSeconds.setText("0");

            Navigator.openBindCardResult(BindCardStateActivity.this, false);
            finish();
        }
    }

    /**
     * Same countdown without polling, used for non-networked locks; its onFinish reports failure
     * only if the screen is still open when the 30 s run out.
     */
    private class CallBackBluetoothCountDownTimer extends CountDownTimer {
        private long countDownInterval;

        public CallBackBluetoothCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.countDownInterval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long event_time = (int) (millisUntilFinished / countDownInterval);

            Message message = new Message();
            message.what = TIED_CARD_COUNTDOWN;
            Bundle bundle = new Bundle();
            bundle.putLong("event_time", event_time);
            message.setData(bundle);
            handler.sendMessage(message);
        }

        @Override
        public void onFinish() {
            handler.removeMessages(TIED_CARD_COUNTDOWN);
            txSeconds.setText("0");

            Navigator.openBindCardResult(BindCardStateActivity.this, false);
            finish();
        }
    }

    /**
     * Cancels and clears both countdowns; with none running it does nothing, so it can be called
     * before starting a timer and again on destroy.
     */
    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (bluetoothTimer != null) {
            bluetoothTimer.cancel();
            bluetoothTimer = null;
        }
    }

    /**BLE**/
    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanEnd(List<LocksModel> resultList) {
    }

    @Override
    public void onConnectFailed(int result) {
        Log.e(TAG, "onConnectFailed result   " + result);
        // A zero result is ignored; any other code reports failure through the handler after 100
        // ms.
        if (result != 0) {
            handler.sendEmptyMessageDelayed(TIED_CARD_FAILURE, 100);
        }
    }

    @Override
    public void onOpeningDevice(LocksModel lock) {

    }

    @Override
    public void onDeviceOpen(int result) {

    }

    @Override
    public void onBindcard(int result) {
        Log.e(TAG, "onBindcard result   " + result);
        // Result 0 is treated as success: a networked lock then waits for the server to confirm,
        // while any other lock is reported bound after 3 s and meanwhile shows the 30 s countdown.
        if (result == 0) {
            if(lock.networking) {
                startTimer();
            }else {
                handler.sendEmptyMessageDelayed(TIED_CARD_SUCCESSFUL, BIND_TIME_OUT_1);
                startBluetoothTimer();
            }
        } else{
            handler.sendEmptyMessageDelayed(TIED_CARD_FAILURE, 100);
        }
    }

    @Override
    public void callBackLedevice(LEDevice device) {

    }

    private void confirmBindCardStatus(String lockId){
        // Asks the server for this lock's card-binding status; the call runs asynchronously, so
        // its answer may arrive after later polls were sent.
        final Call<BindCardResponse> call = getTalviliaApi().confirmAddCardStatus(lockId);
        call.enqueue(new Callback<BindCardResponse>() {
            @Override
            public void onResponse(Call<BindCardResponse> call, Response<BindCardResponse> response) {
                // Polls still in flight when an earlier one ended the screen open nothing more.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    BindCardResponse bindCardResponse = response.body();
                    // Only a body message containing "Binding success" ends the wait; any other
                    // successful reply leaves the timer running, so the next tick polls again.
                    if(!TextUtils.isEmpty(bindCardResponse.message) && bindCardResponse.message.contains("Binding success")){
                        stopTimer();
                        Navigator.openBindCardResult(BindCardStateActivity.this, true);
                        finish();
                    }
                } else {
                    // An HTTP error status ends the wait with the failure result and stops
                    // polling.
                    ErrorUtil.handleError(BindCardStateActivity.this, response);
                    Navigator.openBindCardResult(BindCardStateActivity.this, false);
                    finish();
                    stopTimer();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<BindCardResponse> call, Throwable t) {
                // A network failure only shows the error; the countdown keeps running, so later
                // ticks retry and the timeout still applies.
                Log.e(TAG, "Failed to get posts: " + t);
                dismissProgressDialog();
                ErrorUtil.handleError(BindCardStateActivity.this, t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdowns so that no tick or timeout fires after the screen is gone.
        stopTimer();
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may update views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIED_CARD_SUCCESSFUL:
                    Navigator.openBindCardResult(BindCardStateActivity.this, true);
                    finish();
                    break;
                case TIED_CARD_FAILURE:
                    Navigator.openBindCardResult(BindCardStateActivity.this, false);
                    finish();
                    break;
                case TIED_CARD_COUNTDOWN:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        long event_time = bundle.getLong("event_time");
                        txSeconds.setText(event_time + "");
                    }
                    break;
            }
        }

    };

}
