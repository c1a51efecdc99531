/*
 * Opens the tips and knowledge screen when clicked. The Intent for TipsAndKnowledgeActivity is
 * built from the context of the AccountFragment's mView, and the fragment is set once in the
 * constructor.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.TipsAndKnowledgeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TipsAndKnowledgeClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public TipsAndKnowledgeClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountFragment accountFragment = this.fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        View fragmentView = accountFragment.mView;
        // The view must exist at click time. A null mView triggers
        // UninitializedPropertyAccessException from Kotlin's helper, and no activity is launched.
        if (fragmentView != null) {
            Context context = fragmentView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            accountFragment.startActivity(new Intent(context, TipsAndKnowledgeActivity.class));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
