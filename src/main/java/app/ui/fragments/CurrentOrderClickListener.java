/*
 * Opens the current-order screen when a view is clicked. The listener holds an AccountFragment,
 * takes a Context from that fragment's mView and starts CurrentOrderActivity through the fragment.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CurrentOrderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentOrderClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public CurrentOrderClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment this$0 = this.fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view2 = this$0.mView;
        // mView must be set before a click arrives; if it is null the handler throws Kotlin's
        // uninitialized-property exception and starts nothing.
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        Context context = view2.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        Intrinsics.checkNotNullParameter(context, "context");
        // An explicit intent with no extras, so the target activity receives no data from the
        // fragment here.
        Intent intent = new Intent(context, CurrentOrderActivity.class);
        this$0.startActivity(intent);
    }
}
