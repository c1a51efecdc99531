/*
 * Completion callback for a token-fetching task. On success, it sends the token through the api
 * client of the activity's view model, and UpdateTokenCallback handles the reply.
 */
package app.base;

import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.network.request.UpdateTokenRequest;

import app.network.ApiViewModel;
import app.network.UpdateTokenCallback;

public final class UpdateTokenListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final MainActivity activity;

    public UpdateTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // A failed task or a null token sends nothing and reports nothing, so no update request is
        // made.
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            if (token != null) {
                UpdateTokenRequest request = new UpdateTokenRequest(1, token);
                ApiViewModel viewModel = activity.viewModel;
                viewModel.api.updateToken(request).enqueue(new UpdateTokenCallback(viewModel));
            }
        }
    }
}
