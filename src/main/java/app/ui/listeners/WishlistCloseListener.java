/*
 * Click listener that closes the wishlist screen by calling finish on the WishlistActivity it
 * holds.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.WishlistActivity;

public final class WishlistCloseListener implements View.OnClickListener {
    public final WishlistActivity activity;

    public WishlistCloseListener(WishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = WishlistActivity.DEFAULT_VALUE;
        activity.finish();
    }
}
