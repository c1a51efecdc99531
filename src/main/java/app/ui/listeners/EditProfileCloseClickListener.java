/*
 * Closes the edit-profile screen when the attached view is clicked, by calling finish() on the
 * stored activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileCloseClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    @Override
    public void onClick(View view) {
        EditProfileActivity.Companion factory = EditProfileActivity.Companion;
        // Fails with an exception if the stored activity is null, before finish() is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public EditProfileCloseClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
