/*
 * Opens the password entry screen from the edit-profile screen. Before leaving, it clears the
 * activity's return code and its pending base64 profile image.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;
import com.pelnolia.ecommerce.activities.ecommerce.TypeYourPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPasswordClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

   @Override
   public void onClick(View view) {
        EditProfileActivity.Companion factory = EditProfileActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // rtnCode goes back to 0 and profileImageBase64 to an empty string, so neither value
        // carries over from this visit.
        activity.rtnCode = 0;
        activity.profileImageBase64 = "";
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        // The intent is built with the application context but started through the activity, so
        // the new screen opens in the current task.
        Intent intent = new Intent(applicationContext, TypeYourPasswordActivity.class);
        activity.startActivity(intent);
   }

   public OpenPasswordClickListener(EditProfileActivity activity) {
      this.activity = activity;
   }
}
