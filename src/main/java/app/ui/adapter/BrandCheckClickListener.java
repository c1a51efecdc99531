/*
 * Reports a click on a brand's check box to the BrandAdapter's delegate through onBrandClick,
 * passing the brand captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click on a brand's check box in the filter list: reports the brand to the adapter's delegate,
 * which toggles its selection.
 */
public final class BrandCheckClickListener implements View.OnClickListener {
    public final View itemView;
    public final BrandAdapter owner;
    public final BrandVO brand;

    public BrandCheckClickListener(View itemView, BrandAdapter owner, BrandVO brand) {
        this.itemView = itemView;
        this.owner = owner;
        this.brand = brand;
    }

    @Override
    public final void onClick(View view) {
        // A null owner throws here, before onBrandClick is called.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.delegate.onBrandClick(this.brand);
    }
}
