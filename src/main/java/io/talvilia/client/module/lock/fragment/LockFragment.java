/*
 * Fragment showing one lock as a name and a tappable button, centred in a full-size LinearLayout.
 * newInstance or the two-argument constructor gives it the lock and the LockSelectListener, and a
 * tap on the button passes that lock to the listener. The lock is put into the saved state and
 * read back in onCreate, which the language allows only because LocksModel is Serializable.
 */
package io.talvilia.client.module.lock.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.callback.LockSelectListener;
import io.talvilia.client.model.LocksModel;

public class LockFragment extends Fragment {

    LocksModel locksModel;
    LockSelectListener openInterface;

    public static LockFragment newInstance(LocksModel locksModel, LockSelectListener openInterface) {
        return new LockFragment(locksModel, openInterface);
    }

    /**
     * The lock and listener are kept only in fields, not in the arguments Bundle; the lock is kept
     * across re-creation through the saved instance state, the listener is not.
     */
    public LockFragment(LocksModel locksModel, LockSelectListener openInterface) {
        this.locksModel = locksModel;
        this.openInterface = openInterface;
    }

    public LockFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only when the fragment is re-created from saved state; otherwise the field set
        // by the constructor is used.
        if (savedInstanceState != null) {
            locksModel = (LocksModel) savedInstanceState.getSerializable("locks_model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_click_lock, container, false);
        TextView tvName = (TextView) v.findViewById(R.id.tv_lock_name);
        ImageView ring = (ImageView) v.findViewById(R.id.iv_btn_bg);
        View tvRecord = v.findViewById(R.id.tv_open_remind);
        // The open-record hint is always shown here, whatever the layout's default visibility.
        tvRecord.setVisibility(View.VISIBLE);
        tvName.setText(locksModel.name);
        ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openInterface is null after re-creation from saved state, so taps then do
                // nothing.
                if (openInterface != null) {
                    openInterface.onLockSelected(locksModel);
                }
            }
        });
        // The inflated view is wrapped in a centred, match-parent LinearLayout so it sits in the
        // middle of the page whatever its own size.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(v);
        return linearLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads.
        outState.putSerializable("locks_model", locksModel);
    }
}
