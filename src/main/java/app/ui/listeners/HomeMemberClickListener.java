/*
 * Handles the home screen's member entry by branching on the saved session: a logged-in user
 * triggers an asynchronous member-validity request, and anyone else is sent to authentication.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import app.network.callback.ApiClientViewModel;
import app.network.callback.ValidMemberCallback;
import app.prefs.SessionStore;

public final class HomeMemberClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        if (SessionStore.isLoggedIn()) {
            // The loading dialog is shown before the request is queued, so whatever handles the
            // response is where it must be closed.
            activity.loadingDialog.show(activity);
            ApiClientViewModel viewModel = activity.mainViewModel;
            // The call runs off the main thread; its response goes to the callback, which holds
            // the view model rather than the activity.
            viewModel.ecommerceApi.isValidMember().enqueue(new ValidMemberCallback(viewModel));
        } else {
            activity.startAuthentication(activity);
        }
    }

    public HomeMemberClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
