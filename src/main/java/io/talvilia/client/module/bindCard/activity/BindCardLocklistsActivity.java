/*
 * Lists the Bluetooth locks found by a BLE scan in a swipeable pager and lets the user bind a card
 * to the selected lock or remove its binding. In onResume the activity registers itself as the
 * BleListener of the shared BleLockController and starts a scan. onScanEnd copies the results into
 * locks, and refreshAdapter picks currentLock and updates the pager; page changes then keep
 * currentLock and the button label in step. The bind button either deletes the server binding and
 * rescans, or opens the bind flow with the scanned device attached to the lock.
 */
package io.talvilia.client.module.bindCard.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.bluelock.object.LEDevice;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiClient;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.fragment.CustPagerTransformer;
import io.talvilia.client.model.DeleteLocksModel;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.bindCard.adapter.BindLocksAdapter;
import io.talvilia.client.navigation.BleException;
import io.talvilia.client.navigation.BleListener;
import io.talvilia.client.navigation.BleLockController;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.util.EntranceQuardStateUtil;
import io.talvilia.client.util.ImageUtil;
import io.talvilia.client.util.Tips;
import io.talvilia.client.view.BlurringView;
import io.talvilia.client.view.WSCircleRotate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindCardLocklistsActivity extends BaseCompatActivity implements BleListener {

    @BindView(R.id.ll_bind_page)
    LinearLayout llBindPage;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.vp_locks)
    ViewPager vpLocks;
    @BindView(R.id.iv_no_locks)
    RelativeLayout ivNoLocks;
    @BindView(R.id.tv_bind_btn)
    TextView tvBindBtn;
    @BindView(R.id.rl_open_dialog)
    RelativeLayout rlOpenDialog;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.cr_anim)
    WSCircleRotate crAnim;
    @BindView(R.id.tv_anim_content)
    TextView tvAnimContent;
    @BindView(R.id.tx_again_scan)
    TextView txAgainScan;

    /**
     * Created on the first refreshAdapter call; later calls only hand it a new lock list.
     */
    private BindLocksAdapter adapter;
    /**
     * Results of the last onScanEnd. It is null until the first scan ends, and after that the same
     * list object is cleared and refilled on each scan.
     */
    List<LocksModel> locks;
    /**
     * The lock on the selected page, or null when none is chosen or the last scan found nothing.
     * Both the bind button and putDeleteLocks read it.
     */
    LocksModel currentLock;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_locklists);
        ButterKnife.bind(this);
        initTitleAndBack(this.toolbar, "");
        setOnPageChangeListener(vpLocks);
        ImageUtil.setImageWH(this, vpLocks, 20.0, 15.0);
        ImageUtil.setImageWH(this, ivNoLocks, 600.0, 370.0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set before the scan starts so the scan callbacks reach this activity. A
        // failed start arrives as a BleException, whose message is shown to the user.
        BleLockController.getInstance().setListener(this);
        try {
            BleLockController.getInstance().startScan();
        } catch (BleException e) {
            Tips.showLong(this, e.getMessage(), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the scanning progress and spinner in case a scan is still running, and stops
        // scanning while the screen is not visible.
        showOpingDialog(false);
        BleLockController.getInstance().stopScan();
    }

    @OnClick
    public void OnClickBindBtn() {
        // A null lock means no scan has produced a selectable lock yet.
        if (this.currentLock == null) {
            Tips.showShort(this, CustomerApplication.getString2(R.string.please_choose_lock));
            return;
        }
        if (currentLock.has_binding_card) {
            //已经绑定的移除
            putDeleteLocks();
        } else {
            // The LEDevice must come from the controller's scan results, looked up by device_id.
            // If the lock was not seen there, the user is asked to rescan instead of the bind flow
            // opening without a device.
            LEDevice leDevice = BleLockController.getInstance().getOneDevice(currentLock.device_id);
            if (leDevice == null) {
                Tips.showLong(this, CustomerApplication.getString2(R.string.please_refresh_lock));
                return;
            }
            // Attached so the bind screen receives the device together with the lock.
            currentLock.leDevice = leDevice;
            Navigator.openBindCardState(this, currentLock);
        }
    }

    @OnClick
    public void onAgainScanClick(View v) {
        try {
            BleLockController.getInstance().startScan();
        } catch (BleException e) {
            Tips.showLong(this, e.getMessage(), true);
        }
    }

    /**
     * Chooses the label from the parameter, not the field; a null lock gets the bind label.
     */
    public void updateUi(LocksModel currentLock) {
        if (currentLock != null && currentLock.has_binding_card) {
            tvBindBtn.setText(R.string.unbundling);
        } else {
            tvBindBtn.setText(R.string.immediately_bind);
        }
    }

    public void putDeleteLocks(){
        // The request needs the lock's location id, so nothing is sent without one.
        if (currentLock == null || currentLock.location == null)
            return;
        ApiClient.createService(ApiService.class).deleteLocks(this.currentLock.location.id).enqueue(new Callback<DeleteLocksModel>() {
            @Override
            public void onResponse(Call<DeleteLocksModel> call, Response<DeleteLocksModel> response) {
                if (response.isSuccessful()){
                    DeleteLocksModel dlm = response.body();
                    // Either the matching status string or a returned deleted_card counts as
                    // success. The rescan then rebuilds the list so the binding flag and the
                    // button label refresh; a scan error here is dropped.
                    if ("delete success".equals(dlm.status) || dlm.deleted_card != null){
                        try {
                            BleLockController.getInstance().startScan();
                        }
                        catch (BleException ignored) {}
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteLocksModel> call, Throwable t) {
                // A failed request is only logged: the user sees no message and the list is not
                // refreshed.
                com.orhanobut.logger.Logger.d("Failed to get user locks", t);
            }
        });
    }

    private void setOnPageChangeListener(ViewPager vp) {
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position past the end of locks leaves currentLock unchanged, but the label is
                // still recomputed from it.
                if(locks != null && locks.size() > 0 && position < locks.size())
                    currentLock = locks.get(position);
                updateUi(currentLock);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void refreshAdapter(List<LocksModel> locks) {
        if(locks != null && locks.size() > 0) {
            showViewPager(true);
            // Keeps the current page where possible, clamped to the last lock. With the pager on
            // item 3 and a new scan of 2 locks, index min(3, 1) = 1 is chosen.
            currentLock = locks.get(Math.min(vpLocks.getCurrentItem(), locks.size() - 1));
        } else {
            showViewPager(false);
            currentLock = null;
        }
        // On first use the adapter is made without locks, and the page transformer and first page
        // are set once; later calls only pass the new list.
        if (adapter == null) {
            adapter = new BindLocksAdapter(getSupportFragmentManager(), null);
            vpLocks.setPageTransformer(false, new CustPagerTransformer(this));
            vpLocks.setAdapter(adapter);
            vpLocks.setCurrentItem(0);
        }
        adapter.setLocks(locks);
        // With no locks the label is left as it is, since showViewPager(false) has already hidden
        // the button.
        if(locks != null && locks.size() > 0)
            updateUi(currentLock);
    }

    private void showViewPager(boolean isShow) {
        if(isShow) {
            vpLocks.setVisibility(View.VISIBLE);
            tvBindBtn.setVisibility(View.VISIBLE);
            ivNoLocks.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the pager and the button in the layout while the empty-state view is
            // shown.
            vpLocks.setVisibility(View.INVISIBLE);
            tvBindBtn.setVisibility(View.INVISIBLE);
            ivNoLocks.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showOpingDialog(boolean isShow) {
        if (isShow) {
            // The dialog is shown when a scan starts and dismissed when it ends or the activity
            // pauses; the rotating animation follows the same flag.
            showProgressDialog(CustomerApplication.getString2(R.string.scan));
            crAnim.startRotate();
        }
        else {
            dismissProgressDialog();
            crAnim.stopRotate();
        }
    }

    /**
     * Inverted flag: true hides the spinner and its text, false shows them.
     */
    private void showOpenSuccess(boolean show) {
        if(show) {
            crAnim.setVisibility(View.GONE);
            tvAnimContent.setVisibility(View.GONE);
        } else {
            crAnim.setVisibility(View.VISIBLE);
            tvAnimContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the page layout the content the blurring view blurs, then invalidates so it redraws
     * with it.
     */
    private void setDialogBackground() {
        //背景模糊
        blurringView.setBlurredView(llBindPage);
        blurringView.invalidate();
    }

    @Override
    public void onScanStart() {
        showOpingDialog(true);
        txAgainScan.setText(R.string.is_scan);
    }

    @Override
    public void onScanEnd(List<LocksModel> locks) {
        // Reuses one list: it is created on the first scan and cleared on later ones, then either
        // filled with the new results or left empty.
        if(this.locks == null) this.locks = new ArrayList<>();
        else this.locks.clear();
        txAgainScan.setText(R.string.again_scan);
        if (locks != null && locks.size() > 0) {
            this.locks.addAll(locks);
        } else {
            // refreshAdapter also clears currentLock for an empty list.
            currentLock = null;
        }
        refreshAdapter(this.locks);
        // The progress dialog closes only after the adapter has the new list.
        showOpingDialog(false);
    }

    @Override
    public void onConnectFailed(int errCode) {
        // Only negative codes are passed on for a message; zero and positive codes are ignored.
        if(errCode < 0) {
            EntranceQuardStateUtil.daHaoResponse(this, errCode);
        }
    }

    @Override
    public void onOpeningDevice(LocksModel lock) {

    }

    @Override
    public void callBackLedevice(LEDevice ledevice) {

    }

    @Override
    public void onBindcard(int errCode) {


    }

    @Override
    public void onDeviceOpen(int errorCode) {
        // As in onConnectFailed, only negative codes are reported.
        if(errorCode < 0) {
            EntranceQuardStateUtil.daHaoResponse(this, errorCode);
        }
    }
}
