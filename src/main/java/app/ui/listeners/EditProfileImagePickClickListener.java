/*
 * Starts the image picker for the profile photo on tap. It limits the picker to the camera,
 * compresses the image and caps the result at 1080 by 1080 pixels. The builder is bound to the
 * edit-profile activity, which hosts the picker it starts.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileImagePickClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileImagePickClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        EditProfileActivity.Companion profileIntentFactory = EditProfileActivity.Companion;
        Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
        Intrinsics.checkParameterIsNotNull(editProfileActivity, "activity");
        com.github.dhaval2404.imagepicker.ImagePicker.Builder imagePickerBuilder = new com.github.dhaval2404.imagepicker.ImagePicker.Builder(editProfileActivity);
        // This picker library takes the compression limit in kilobytes, so 1024 keeps the image to
        // about one megabyte.
        imagePickerBuilder.compress(1024);
        // The CAMERA option and both 1080 fields are set on the builder before the final start() call.
        imagePickerBuilder.cameraOnly();
        imagePickerBuilder.maxResultSize(1080, 1080);
        imagePickerBuilder.start();
    }
}
