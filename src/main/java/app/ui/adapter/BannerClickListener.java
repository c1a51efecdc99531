/*
 * Forwards a tap on a product image page to the delegate of the ProductImagePagerAdapter held in
 * this$0 as onProductImageClick, passing the page position captured when the listener was built; a
 * null this$0 throws before the call.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements android.view.View.OnClickListener {
    public final int $position;
    public final ProductImagePagerAdapter this$0;

    public BannerClickListener(ProductImagePagerAdapter this$0, int $position) {
        this.this$0 = this$0;
        this.$position = $position;
    }

    @Override
    public final void onClick(View it) {
        ProductImagePagerAdapter this$0 = this.this$0;
        int $position = this.$position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.delegate.onProductImageClick($position);
    }
}
