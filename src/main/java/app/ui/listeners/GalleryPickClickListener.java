package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

import app.media.imagepicker.core.ImagePickerBuilder;
import app.media.imagepicker.core.constant.ImagePickerMode;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public GalleryPickClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a gallery-only pick for the profile screen.
     */
    @Override
    public final void onClick(View it) {
        EditProfileActivity activity = this.activity;
        ImagePickerBuilder builder = new ImagePickerBuilder(activity);
        // Uses the same size limits as the camera picker. Unlike that picker, it sets no
        // pictureType before launching.
        builder.setMaxSize(1024);
        builder.mode = ImagePickerMode.GALLERY;
        builder.width = 1080;
        builder.height = 1080;
        builder.start();
    }
}
