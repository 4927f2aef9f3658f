/*
 * Builds one page that shows a single lock. It inflates a card layout, gives the card one of three
 * background images chosen by the page position, fills in the lock name, and wraps the card in a
 * full-size centered container. The model, listener and position arrive only through the
 * three-argument constructor that newInstance calls, and they are never written to the arguments
 * bundle.
 */
package io.talvilia.client.module.bindCard.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.callback.LockSelectListener;
import io.talvilia.client.model.LocksModel;

public class BindLockPageFragment extends Fragment {
    private LocksModel locksModel;
    private LockSelectListener openInterface;
    /**
     * Page index. It only selects the card background.
     */
    private int poseition;

    public static BindLockPageFragment newInstance(LocksModel locksModel, LockSelectListener openInterface, int poseition){
        return  new BindLockPageFragment(locksModel,openInterface, poseition);
    }
    /**
     * With this constructor every field keeps its default: the model and listener are null and the
     * position is 0, which picks the third background.
     */
    public BindLockPageFragment() {
    }

    public BindLockPageFragment(LocksModel locksModel, LockSelectListener openInterface, int poseition) {
        this.locksModel = locksModel;
        this.openInterface = openInterface;
        this.poseition = poseition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_bind_card, container, false);
        RelativeLayout rlItemClickLock = (RelativeLayout) inflate.findViewById(R.id.rl_item_click_lock);
        TextView tvLockName = (TextView) inflate.findViewById(R.id.tv_lock_name);

        // The backgrounds cycle every three pages. For example, position 0 gets bg3, 1 gets bg2, 2
        // gets bg1 and 4 gets bg2. A negative position gives a negative remainder, so no case
        // matches and the layout's own background stays.
        switch (poseition % 3) {
            case 0:
                rlItemClickLock.setBackgroundResource(R.mipmap.ic_bind_card_bg3);
                break;
            case 1:
                rlItemClickLock.setBackgroundResource(R.mipmap.ic_bind_card_bg2);
                break;
            case 2:
                rlItemClickLock.setBackgroundResource(R.mipmap.ic_bind_card_bg1);
                break;
        }

        // A null locksModel, as after the system recreates the fragment, leaves the name empty.
        if (locksModel != null) {
            tvLockName.setText(locksModel.name);
        }

        // The card was inflated with attachToRoot false so that it can be added here. This
        // container fills the parent and centers the card inside it.
        LinearLayout relativeLayout = new LinearLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(inflate);
        return relativeLayout;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
