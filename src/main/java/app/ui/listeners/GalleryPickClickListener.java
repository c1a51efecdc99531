/*
 * Launches the image picker limited to the gallery from the edit profile screen, with compression
 * 1024 and results capped at 1080 by 1080. Unlike the camera handler, it sets no pictureType on
 * the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public GalleryPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ImagePicker.Builder builder = new ImagePicker.Builder(activity);
        builder.compress(1024);
        // galleryOnly() lets the user pick an existing image but not take a new photo.
        builder.galleryOnly();
        builder.maxResultSize(1080, 1080);
        builder.start();
    }
}
