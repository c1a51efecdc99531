/*
 * Forwards a tap on a home section item to the adapter's listener as onProductSelected, with the
 * item's product id.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import kotlin.jvm.internal.Intrinsics;

public final class SectionItemClickListener implements android.view.View.OnClickListener {
    public final HomeSectionItemDetailVO $item;
    public final HomeSectionItemAdapter this$0;

    public SectionItemClickListener(HomeSectionItemDetailVO $item, HomeSectionItemAdapter this$0) {
        this.$item = $item;
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {
        HomeSectionItemDetailVO $item2 = this.$item;
        HomeSectionItemAdapter this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Number productId = $item2.getProductId();
        // An item without a product id sends nothing. Any Number is converted with longValue, so
        // an id of 42 arrives as 42L.
        if (productId != null) {
            long itemId = productId.longValue();
            this$0.listener.onProductSelected(itemId);
        }
    }
}
