/*
 * Deferred task, posted from the color adapter's bind, that reports the adapter's selected
 * position and the bound item to its delegate.
 */
package app.ui.adapter;

import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectRunnable implements Runnable {
    public final ColorAdapter owner;
    public final ProductDetailItemVO product;

    public ColorSelectRunnable(ColorAdapter owner, ProductDetailItemVO product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void run() {
        ColorAdapter adapter = this.owner;
        ProductDetailItemVO item = this.product;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The position is read when the task runs, not when it was posted.
        adapter.delegate.onProductDetailClick(adapter.selectedPosition, item);
    }
}
