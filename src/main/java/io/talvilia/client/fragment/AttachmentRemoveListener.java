/*
 * Undoes one picked photo on the task-creation screen. It removes the photo's thumbnail view and
 * drops its path from photoPaths, addedPaths and selectedImages. It then gives back one photo slot
 * and shows the pick-photo button again if it was GONE.
 */
package io.talvilia.client.fragment;

import android.view.View;

import java.util.Iterator;

class AttachmentRemoveListener implements View.OnClickListener {
    final TaskCreateFragment fragment;
    final View attachmentView;
    final String imagePath;

    AttachmentRemoveListener(final TaskCreateFragment fragment, final View attachmentView, final String imagePath){
        this.fragment = fragment;
        this.attachmentView = attachmentView;
        this.imagePath =imagePath;
    }

    @Override
    public void onClick(View view) {
        fragment.llImageContainer.removeView(attachmentView);
        fragment.photoPaths.remove(imagePath);
        fragment.addedPaths.remove(imagePath);
        // Removing through the iterator lets the list change while it is walked. Every entry whose
        // localPath equals imagePath is removed, not only the first.
        Iterator<TaskCreateFragment.SelectedImage>
                selectedImagesIterator = fragment.selectedImages.iterator();
        while (selectedImagesIterator.hasNext()) {
            TaskCreateFragment.SelectedImage image = selectedImagesIterator.next();
            if (imagePath.equals(image.localPath)) {
                selectedImagesIterator.remove();
            }
        }
        fragment.remainingPhotos ++;
        if (fragment.ibPickPhoto.getVisibility() == View.GONE) {
            fragment.ibPickPhoto.setVisibility(View.VISIBLE);
        }
    }
}
