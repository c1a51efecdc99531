/*
 * Sends the token produced by a completed task to the backend. For any logged-in user the token
 * goes to the e-commerce API as a device-token update. For users whose stored profile marks them
 * as members it is also sent to a second API through updateToken. Both requests run through the
 * home activity's main view model, each with its own callback.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.network.request.UpdateTokenRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateDeviceTokenRequest;

import app.network.callback.ApiClientViewModel;
import app.network.callback.UpdateDeviceTokenCallback;
import app.network.callback.UpdateTokenCallback;
import app.prefs.SessionStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class HomeTokenCompleteListener implements OnCompleteListener {
    public final HomeActivity activity;

    public HomeTokenCompleteListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onComplete(Task task) {
        HomeActivity homeActivity = this.activity;
        HomeActivity.IntentFactory intentFactory = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Nothing is sent when task.isSuccessful() is false, the token is null, or no user is logged in.
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            if (token == null) {
                return;
            }
            SessionStore sessionStore = SessionStore.instance;
            if (SessionStore.isLoggedIn()) {
                ApiClientViewModel apiClientViewModel = homeActivity.mainViewModel;
                if (apiClientViewModel != null) {
                    // Built with the same argument layout as the member request below, so both
                    // services receive the identical token.
                    UpdateDeviceTokenRequest updateDeviceTokenRequest = new UpdateDeviceTokenRequest(0, token, 1, null);
                    Intrinsics.checkNotNullParameter(updateDeviceTokenRequest, "request");
                    apiClientViewModel.ecommerceApi.updateDeviceToken(updateDeviceTokenRequest).enqueue(new UpdateDeviceTokenCallback(apiClientViewModel));
                    // Only an explicit TRUE member flag triggers the second update; false or null
                    // stops after the device-token request.
                    Boolean bool = Intrinsics.areEqual(SessionStore.getUser().isMember(), Boolean.TRUE) ? Boolean.TRUE : null;
                    if (bool != null && bool.booleanValue()) {
                        ApiClientViewModel apiClientViewModel2 = homeActivity.mainViewModel;
                        if (apiClientViewModel2 != null) {
                            UpdateTokenRequest updateTokenRequest = new UpdateTokenRequest(0, token, 1, null);
                            Intrinsics.checkNotNullParameter(updateTokenRequest, "request");
                            apiClientViewModel2.proOneApi.updateToken(updateTokenRequest).enqueue(new UpdateTokenCallback(apiClientViewModel2));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                    return;
                }
                // Reached when the user is logged in but the activity's mainViewModel was never
                // assigned.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        }
    }
}
