package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

public final class ProductClickListener implements View.OnClickListener {

	public final HomeSectionItemDetailVO item;

	public final RecentProductAdapter owner;

	public ProductClickListener(HomeSectionItemDetailVO item, RecentProductAdapter owner) {
		this.item = item;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		HomeSectionItemDetailVO itemLocal = this.item;
		RecentProductAdapter ownerLocal = this.owner;

		// Items without a product id are ignored. The id is passed to the delegate as a long.
		Number productId = itemLocal.getProductId();
		if (productId != null) {
			long productIdValue = productId.longValue();
			ownerLocal.delegate.onProductSelected(productIdValue);
		}

	}
}
