/*
 * Mirror of the login-to-register switch: it opens the login screen and finishes the registration
 * activity, so it is not left on the back stack.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.RegisterActivity;

public final class RegisterToLoginListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterToLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
