/*
 * A zero-argument Kotlin function that logs the user out from the home screen. It shows the
 * loading dialog, enqueues the logout call on the main view model's ecommerce api with a callback
 * given that view model, and returns Unit.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import app.network.callback.ApiClientViewModel;
import app.network.callback.EcommerceLogoutCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutFunction extends Lambda implements Function0 {
    public final HomeActivity activity;

    @Override
    public Object invoke() {
        activity.loadingDialog.show(activity);
        ApiClientViewModel viewModel = this.activity.mainViewModel;
        if (viewModel != null) {
            viewModel.ecommerceApi.logout().enqueue(new EcommerceLogoutCallback(viewModel));
            // Unit is returned as soon as the call is enqueued, before the logout completes.
            return Unit.INSTANCE;
        } else {
            // Thrown when mainViewModel was never assigned, before any request is made.
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }

    public LogoutFunction(HomeActivity activity) {
        // The arity 0 passed to Lambda matches Function0.
        super(0);
        this.activity = activity;
    }
}
