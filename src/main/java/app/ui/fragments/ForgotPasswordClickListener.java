/*
 * Leaves the login screen for the forgot-password screen on click. The hosting activity is
 * finished, then ForgotPasswordEcommerceActivity is started with the context of the
 * LoginFragment's mView.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ForgotPasswordEcommerceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // finish() runs on the result of requireActivity() before the new activity starts. mView must still be
        // set afterwards, or the click ends in throw null.
        loginFragment.requireActivity().finish();
        View fragmentView = loginFragment.mView;
        // startActivity is called on the fragment, and the Intent is built from mView's context. A
        // null mView throws UninitializedPropertyAccessException after the activity has already
        // been told to finish, so the user is left with neither screen.
        if (fragmentView != null) {
            Context context = fragmentView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            loginFragment.startActivity(new Intent(context, ForgotPasswordEcommerceActivity.class));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
