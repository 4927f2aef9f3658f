/*
 * Defers building the view until the page is visible. onCreateView either builds at once through
 * onCreateViewLazy or returns an empty FrameLayout placeholder, which setUserVisibleHint fills
 * later. Subclasses call setContentView from onCreateViewLazy. It inflates into the placeholder
 * when there is one; otherwise the inflated view becomes the content view itself. onResumeLazy and
 * onPauseLazy run only once the view is built, and onDestroyView resets the state so that the next
 * view creation starts over.
 */
package io.talvilia.client.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment that builds its view only when it first becomes visible in its pager (argument
 * "intent_boolean_lazyLoad", default true); subclasses build it in onCreateViewLazy.
 */
public abstract class LazyFragment extends CustomerBaseFragment {
    private LayoutInflater inflater;
    private ViewGroup container;
    private FrameLayout layout;
    private View contentView;
    private Bundle savedState;
    private boolean isInit;
    private boolean isLazyLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Kept so that a deferred build still receives the saved state.
        savedState = savedInstanceState;
        if (getArguments() != null) {
            isLazyLoad = getArguments().getBoolean("intent_boolean_lazyLoad", isLazyLoad);
        }
        // If the subclass never calls setContentView, contentView stays null on this path.
        if (!isLazyLoad || getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        } else {
            layout = new FrameLayout(inflater.getContext());
            contentView = layout;
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The contentView check skips hints that arrive before onCreateView; that case is covered
        // by onCreateView's own getUserVisibleHint check.
        if (isVisibleToUser && !isInit && contentView != null) {
            isInit = true;
            onCreateViewLazy(savedState);
            // Called here because onResume already ran while the page was hidden and skipped
            // onResumeLazy.
            onResumeLazy();
        }
    }

    public void setContentView(int layoutResID) {
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(inflater.inflate(layoutResID, layout, false));
        } else {
            contentView = inflater.inflate(layoutResID, container, false);
        }
    }

    public View getContentView() {
        return contentView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) onPauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a recreated view is built again, lazily if needed.
        isInit = false;
        layout = null;
        contentView = null;
    }
}
