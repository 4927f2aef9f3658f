/*
 * Opens the image viewer for one media item of a task note when its view is tapped. It passes the
 * fragment's current activity and the media URL.
 */
package io.talvilia.client.fragment;

import android.view.View;

import io.talvilia.client.model.NoteModel;
import io.talvilia.client.navigation.Navigator;

class NoteMediaClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    final NoteModel.Media media;

    NoteMediaClickListener(final TaskDetailFragment fragment,final NoteModel.Media media){
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        Navigator.openImageViewer(fragment.getActivity(), media.url);
    }
}
