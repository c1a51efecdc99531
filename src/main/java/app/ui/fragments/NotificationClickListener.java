/*
 * Opens the notification screen on click. It asks NotificationActivity.Companion.newIntent for the
 * Intent, passing the context of the AccountFragment's mView. The fragment is fixed at
 * construction.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public NotificationClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccountFragment accountFragment = fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        View fragmentView = accountFragment.mView;
        // mView must be set when the click arrives. A null mView throws
        // UninitializedPropertyAccessException before newIntent is called, so no screen opens.
        if (fragmentView != null) {
            Context context = fragmentView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mView.context");
            accountFragment.startActivity(NotificationActivity.Companion.newIntent(context));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
