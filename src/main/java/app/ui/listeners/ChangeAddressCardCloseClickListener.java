/*
 * Close handler for the checkout confirmation screen's change-address card. It looks the card up
 * in the activity's view cache on every click and hides it with a Kotlin extension function.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeAddressCardCloseClickListener implements View.OnClickListener {
    public final CheckoutConfirmationActivity activity;
    public ChangeAddressCardCloseClickListener(CheckoutConfirmationActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the change-address card on the checkout screen.
     */
    @Override
    public final void onClick(View v) {
        MaterialCardView cvChangeAddress = (MaterialCardView)activity.findCachedViewById(R.id.cvChangeAddress);
        // Throws, naming cvChangeAddress, if the cache lookup returned null, so a missing card
        // fails here rather than inside the extension.
        Intrinsics.checkNotNullExpressionValue(cvChangeAddress, "cvChangeAddress");
        // false hides the view. The mask 2 leaves the third parameter at its Kotlin default.
        ViewExtensionsKt.setVisibilityState$default((View)cvChangeAddress, false, false, 2);
    }
}
