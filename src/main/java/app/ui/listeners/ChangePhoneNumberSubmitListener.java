/*
 * Submits a new phone number for validation. On click it shows the activity's progress dialog and
 * builds a request from the signed-in user's id and the text of the phone field. It then enqueues
 * the request on the activity's view model API, with ValidatePhoneNoCallback handling the reply.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ChangePhoneNumberActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.ValidateNewPhoneNoRequest;

import app.network.callback.CustomerPreloadViewModel;
import app.network.callback.ValidatePhoneNoCallback;
import app.prefs.SessionStore;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePhoneNumberSubmitListener implements View.OnClickListener {
    public final ChangePhoneNumberActivity activity;

    public ChangePhoneNumberSubmitListener(ChangePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ChangePhoneNumberActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.progressDialogHelper.show(activity);
        CustomerPreloadViewModel customerPreloadViewModel = activity.changePhoneViewModel;
        // The view model is late-initialized; if it is unset, the click throws here without
        // sending a request.
        if (customerPreloadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChangePhoneNoViewModel");
            throw null;
        }
        SessionStore sessionStore = SessionStore.INSTANCE;
        // A user whose id is null is sent as id 0.
        Long id = SessionStore.getUser().getId();
        // The field text goes through String.valueOf untrimmed and unchecked, so an empty field is
        // sent as an empty string.
        ValidateNewPhoneNoRequest request = new ValidateNewPhoneNoRequest(id == null ? 0L : id.longValue(), String.valueOf(((TextInputEditText) activity.getCachedView(R.id.et_phone_no)).getText()));
        Intrinsics.checkNotNullParameter(request, "request");
        customerPreloadViewModel.api.validateNewPhoneNo(request).enqueue(new ValidatePhoneNoCallback(customerPreloadViewModel));
    }
}
