/*
 * Opens the profile editor for an AccountFragment on click. It passes the fragment's loaded
 * customer profile and preload data to the factory on EditProfileActivity.Companion, which builds
 * the Intent that the fragment then starts. Both profile fields must already be loaded.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public EditProfileClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment this$0 = this.fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // If either response body is still null, the click does nothing. This guard is what lets
        // the later checkNotNull calls pass.
        if (this$0.customerProfile == null || this$0.preloadCustomerProfile == null) {
            return;
        }
        EditProfileActivity.Companion profileIntentFactory = EditProfileActivity.Companion;
        View view2 = this$0.mView;
        // A null mView throws the uninitialized-property exception rather than returning quietly.
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        Context context = view2.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        ViewCustomerProfileResponseBody viewCustomerProfileResponseBody = this$0.customerProfile;
        Intrinsics.checkNotNull(viewCustomerProfileResponseBody);
        PreloadCustomerProfileResponseBody preloadCustomerProfileResponseBody = this$0.preloadCustomerProfile;
        Intrinsics.checkNotNull(preloadCustomerProfileResponseBody);
        // Both bodies are read from the fragment at click time and handed to create together with
        // the view's context.
        this$0.startActivity(profileIntentFactory.create(context, viewCustomerProfileResponseBody, preloadCustomerProfileResponseBody));
    }
}
