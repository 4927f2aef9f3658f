/*
 * Pager adapter that shows one LockFragment per lock and gives each the same LockSelectListener,
 * so a tap on any page reports that page's lock back to the owner. The lock list is replaced as a
 * whole through setLocks or notifyDataSetChang, which then asks the pager to refresh.
 */
package io.talvilia.client.module.lock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.talvilia.client.callback.LockSelectListener;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.lock.fragment.LockFragment;

import java.util.ArrayList;
import java.util.List;

public class CilckLockAdapter extends FragmentPagerAdapter {

    private List<LocksModel> locks = new ArrayList<>();
    private LockSelectListener openInterface;

    public CilckLockAdapter(FragmentManager fm, LockSelectListener openInterface) {
        super(fm);
        this.openInterface = openInterface;
    }

    @Override
    public Fragment getItem(int position) {
        return LockFragment.newInstance(locks.get(position), openInterface);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until this is called again. Null or empty input leaves zero pages.
     */
    public void notifyDataSetChang(List<LocksModel> locks) {
        if (this.locks != null) {
            this.locks.clear();
        } else {
            this.locks = new ArrayList<>();
        }
        if (locks != null && locks.size() > 0) {
            this.locks.addAll(locks);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locks == null ? 0 : locks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public void setLocks(List<LocksModel> locks) {
        notifyDataSetChang(locks);
    }
}
