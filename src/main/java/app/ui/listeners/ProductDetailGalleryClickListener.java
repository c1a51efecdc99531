/*
 * Opens the product image gallery from the product detail screen, passing the current product id
 * and a start position.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.GalleryActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailGalleryClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ProductDetailGalleryClickListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Long l2 = activity.getProductId();
        // A missing product id is sent as 0, so the gallery still opens instead of the tap being
        // ignored.
        if (l2 == null) {
            l2 = 0L;
        }
        long longValue = l2.longValue();
        Intrinsics.checkNotNullParameter(activity, "context");
        // GalleryActivity reads the keys position and productId, and position is always 0 from
        // this entry point.
        Intent putExtra = new Intent(activity, GalleryActivity.class).putExtra("position", 0).putExtra("productId", longValue);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, GalleryA…a(\"productId\", productId)");
        activity.startActivity(putExtra);
    }
}
