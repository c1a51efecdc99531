/*
 * Receives the Graph API user object, stores its "id" as the LoginFragment's facebookToken and
 * then calls login().
 */
package app.ui.fragments;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileFetchCallback implements com.facebook.GraphRequest.GraphJSONObjectCallback {
    public final LoginFragment fragment;

    public ProfileFetchCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // A JSONException from the outer reads, such as a missing "first_name", "last_name" or
        // "id", is printed, and login() is skipped. A missing "email" is caught on its own and
        // does not stop the flow.
        try {
            if (object != null) {
                object.getString("first_name");
            }
            if (object != null) {
                object.getString("last_name");
            }
            if (object != null) {
                try {
                    object.getString("email");
                } catch (JSONException unused) {
                }
            }
            String id;
            // With a null object the token is set to an empty string and login() still runs.
            if (object == null || (id = object.getString("id")) == null) {
                id = "";
            }
            loginFragment.facebookToken = id;
            loginFragment.login();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
