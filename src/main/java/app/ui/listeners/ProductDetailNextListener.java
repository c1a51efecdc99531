/*
 * Next button for customer reviews on the product detail screen. When the activity reports more
 * reviews, it loads the page after the current review page.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailNextListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Boolean hasMore = activity.getHasMoreReviews();
        // A null hasMore throws here instead of counting as false.
        Intrinsics.checkNotNull(hasMore);
        if (hasMore) {
            // With review page 2 this requests page 3, and true is passed as the first argument
            // each time.
            activity.loadCustomerReviews(true, activity.getReviewPage() + 1);
        }
    }

    public ProductDetailNextListener(final ProductDetailActivity activity) {
        this.activity = activity;
    }
}
