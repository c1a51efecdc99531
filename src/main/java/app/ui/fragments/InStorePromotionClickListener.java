/*
 * Opens the in-store promotion screen on click, building the Intent from the context of the
 * PromotionFragment's rootView. The fragment is fixed at construction and nothing else is stored.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.InStorePromotionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InStorePromotionClickListener implements View.OnClickListener {
    public final PromotionFragment fragment;

    public InStorePromotionClickListener(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public final void onClick(View view) {
        PromotionFragment promotionFragment = this.fragment;
        int i = PromotionFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(promotionFragment, "this$0");
        View fragmentView = promotionFragment.rootView;
        // rootView must be set at click time. When it is null, Kotlin's helper throws
        // UninitializedPropertyAccessException, reported under the name mView, and no activity
        // starts.
        if (fragmentView != null) {
            Context context = fragmentView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mView.context");
            Intrinsics.checkNotNullParameter(context, "context");
            promotionFragment.startActivity(new Intent(context, InStorePromotionActivity.class));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
