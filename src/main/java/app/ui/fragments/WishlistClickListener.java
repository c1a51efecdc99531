/*
 * Opens the wishlist on click. The Intent comes from WishlistActivity.createIntent, given the
 * context of the AccountFragment's mView, and the fragment is fixed at construction.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.WishlistActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WishlistClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public WishlistClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccountFragment accountFragment = fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        View fragmentView = accountFragment.mView;
        // mView must be assigned before a click. If it is null,
        // UninitializedPropertyAccessException is thrown and createIntent is never called.
        if (fragmentView != null) {
            Context context = fragmentView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mView.context");
            accountFragment.startActivity(WishlistActivity.createIntent(context));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
