/*
 * Opens the product review dialog for logged-in users under the tag "review_product"; anyone else
 * is sent to authentication instead.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

import app.prefs.SessionStore;

public final class ProductReviewClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    @Override
    public final void onClick(View v) {
        // Login state is read from the session store at click time, not when the listener is
        // created.
        if (SessionStore.isLoggedIn()) {
            activity.getShareManager().show(activity.getSupportFragmentManager(), "review_product");
        } else {
            activity.startAuthentication(activity);
        }
    }

    public ProductReviewClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
