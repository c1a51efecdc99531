/*
 * Click handler for a color swatch that makes its row the selected one, redraws every row and
 * reports the selection to the adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter owner;
    public final int position;
    public final ProductDetailItemVO product;

    public ColorClickListener(ColorAdapter owner, int position, ProductDetailItemVO product) {
        this.owner = owner;
        this.position = position;
        this.product = product;
    }

    @Override
    public final void onClick(View it) {
        ColorAdapter adapter = this.owner;
        ProductDetailItemVO item = this.product;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.selectedPosition = position;
        // A full redraw is needed because the previously selected row's outline must also change
        // back to white.
        adapter.notifyDataSetChanged();
        // A null item still moves the selection but sends no callback.
        if (item != null) {
            adapter.delegate.onProductDetailClick(adapter.selectedPosition, item);
        }
    }
}
