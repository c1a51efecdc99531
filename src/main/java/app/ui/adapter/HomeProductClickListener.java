/*
 * Sends the product id of a home product tile to the delegate of the owning HomeProductAdapter
 * when tapped. The detail and the adapter are fixed at construction.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one home product tile.
 */
public final class HomeProductClickListener implements View.OnClickListener {
    public final HomeSectionItemDetailVO detail;
    public final HomeProductAdapter adapter;

    public HomeProductClickListener(HomeSectionItemDetailVO homeSectionItemDetailVO, HomeProductAdapter homeProductAdapter) {
        this.detail = homeSectionItemDetailVO;
        this.adapter = homeProductAdapter;
    }

    @Override
    public final void onClick(View view) {
        HomeSectionItemDetailVO homeSectionItemDetailVO = this.detail;
        HomeProductAdapter homeProductAdapter = this.adapter;
        // A null adapter throws here, before the detail is read.
        Intrinsics.checkNotNullParameter(homeProductAdapter, "this$0");
        // The detail must not be null. A tile with a null product id ignores the click.
        Number productId = homeSectionItemDetailVO.getProductId();
        if (productId != null) {
            // The id is converted to long, whatever Number type it arrived as.
            long longValue = productId.longValue();
            // Unlike the popular-item listener, this one never sends 0 in place of a missing id;
            // the click is simply dropped.
            homeProductAdapter.delegate.onProductSelected(longValue);
        }
    }
}
