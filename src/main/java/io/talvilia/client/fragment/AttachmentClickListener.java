/*
 * Opens the image viewer for one task attachment when its view is tapped. It passes the fragment's
 * current activity and the attachment's URL to Navigator.openImageViewer.
 */
package io.talvilia.client.fragment;

import android.view.View;

import io.talvilia.client.model.AttachmentModel;
import io.talvilia.client.navigation.Navigator;

class AttachmentClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    final AttachmentModel attachment;

    AttachmentClickListener(final TaskDetailFragment fragment,final AttachmentModel attachment){
        this.fragment = fragment;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        Navigator.openImageViewer(fragment.getActivity(), attachment.url);
    }
}
