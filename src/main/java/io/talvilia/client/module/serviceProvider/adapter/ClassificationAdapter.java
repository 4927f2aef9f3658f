package io.talvilia.client.module.serviceProvider.adapter;

import android.view.View;

import io.talvilia.client.module.mettingRoom.adapter.ViewpageAdapter;

import java.util.List;

/**
 * Pager of category grid pages; the same page-per-view adapter as the meeting room photos.
 */
public class ClassificationAdapter extends ViewpageAdapter {
    /**
     * Each view in the list is one page, shown in list order; the adapter takes ownership of
     * nothing beyond keeping the list.
     */
    public ClassificationAdapter(List<View> views) {
        super(views);
    }
}
