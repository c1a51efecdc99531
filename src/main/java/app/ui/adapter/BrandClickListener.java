/*
 * Click handler that passes the bound brand, which may be null, to the owning recommended-brand
 * adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

import kotlin.jvm.internal.Intrinsics;

public final class BrandClickListener implements View.OnClickListener {
    public final RecommendedBrandAdapter owner;
    public final BrandVO brand;

    public BrandClickListener(RecommendedBrandAdapter owner, BrandVO brand) {
        this.owner = owner;
        this.brand = brand;
    }

    @Override
    public final void onClick(View it) {
        RecommendedBrandAdapter adapter = this.owner;
        // Throws right away if the listener was built without an owner, before the delegate is
        // touched.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.delegate.onBrandSelected(brand);
    }
}
