/*
 * Switches from login to registration: it launches the register screen and finishes the login
 * activity, so back does not return to it.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.RegisterActivity;

public final class LoginToRegisterListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginToRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
        activity.finish();
    }
}
