package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;

import app.media.imagepicker.core.ImagePickerBuilder;
import app.media.imagepicker.core.constant.ImagePickerMode;

public final class CameraPickClickListener implements View.OnClickListener {
    public final RequestToChangeActivity activity;
    public CameraPickClickListener(RequestToChangeActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a camera-only capture for the change request screen.
     */
    @Override
    public final void onClick(View view) {
        RequestToChangeActivity activity = this.activity;
        // pictureType is set on the activity before the picker is launched.
        activity.pictureType = 3;
        ImagePickerBuilder builder = new ImagePickerBuilder(activity);
        // Max size 1024 and a 1080x1080 target are passed through unchanged to ImagePickerBuilder.
        builder.setMaxSize(1024);
        builder.mode = ImagePickerMode.CAMERA;
        builder.width = 1080;
        builder.height = 1080;
        builder.start();
    }
}
