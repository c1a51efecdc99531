package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

import l.r.b.Intrinsics;

/**
 * Starts the profile image picker from EditProfileActivity.
 */
public final class EditProfileImagePickClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileImagePickClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        EditProfileActivity.ProfileIntentFactory profileIntentFactory = EditProfileActivity.companion;
        Intrinsics.e(editProfileActivity, "this$0");
        Intrinsics.f(editProfileActivity, "activity");
        i.e.a.a.b imagePickerBuilder = new i.e.a.a.b(editProfileActivity);
        imagePickerBuilder.a(1024);
        // The CAMERA option and both 1080 fields are set on the builder before the final b() call.
        imagePickerBuilder.b = i.e.a.a.d.a.CAMERA;
        imagePickerBuilder.d = 1080;
        imagePickerBuilder.e = 1080;
        imagePickerBuilder.b();
    }
}
