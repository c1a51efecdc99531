/*
 * Click handler on the change request screen that launches the image picker in camera-only mode.
 * It first stores 3 in the activity's pictureType field, then sets compression and a 1080 by 1080
 * result limit on the builder, and finally calls start().
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;

public final class CameraPickClickListener implements View.OnClickListener {
    public final RequestToChangeActivity activity;
    public CameraPickClickListener(RequestToChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pictureType = 3;
        ImagePicker.Builder builder = new ImagePicker.Builder(activity);
        // Max size 1024 and a 1080x1080 target are passed through unchanged to the picker builder.
        builder.compress(1024);
        // cameraOnly() limits the picker to taking a new photo, so no gallery choice is offered.
        builder.cameraOnly();
        builder.maxResultSize(1080, 1080);
        // start() comes last because every option must already be on the builder when the picker
        // launches.
        builder.start();
    }
}
