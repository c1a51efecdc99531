/*
 * Opens the shop location screen on click. The Intent is built from the context of the owning
 * AccountFragment's mView, and the fragment is the listener's only state.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShopLocationClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public ShopLocationClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccountFragment accountFragment = fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        View fragmentView = accountFragment.mView;
        // mView has to be set by the time of the click; when it is null,
        // UninitializedPropertyAccessException is thrown instead of starting ShopLocationActivity.
        if (fragmentView != null) {
            Context context = fragmentView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            accountFragment.startActivity(new Intent(context, ShopLocationActivity.class));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
