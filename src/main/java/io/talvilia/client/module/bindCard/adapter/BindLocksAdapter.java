/*
 * Pager adapter that builds one BindLockPageFragment per lock, handing each page its lock, the
 * shared selection listener and its position.
 */
package io.talvilia.client.module.bindCard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.talvilia.client.callback.LockSelectListener;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.bindCard.fragment.BindLockPageFragment;

import java.util.ArrayList;
import java.util.List;

public class BindLocksAdapter extends FragmentPagerAdapter {

    private List<LocksModel> locks;

    private LockSelectListener openInterface;

    public BindLocksAdapter(FragmentManager fm, LockSelectListener interfaces) {
        super(fm);
        // Starts empty, so the pager shows no pages until setLocks is called.
        locks = new ArrayList<>();
        this.openInterface = interfaces;
    }

    @Override
    public Fragment getItem(int position) {
        return BindLockPageFragment.newInstance(locks.get(position), openInterface, position);
    }

    @Override
    public int getCount() {
        // A null list passed to setLocks yields zero pages instead of failing.
        return locks == null ? 0 : locks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles.
        return "";
    }

    public void setLocks(List<LocksModel> locks) {
        // Keeps the caller's list itself rather than a copy, then tells the pager to rebuild its
        // count.
        this.locks = locks;
        notifyDataSetChanged();
    }

}
