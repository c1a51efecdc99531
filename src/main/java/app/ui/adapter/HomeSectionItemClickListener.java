/*
 * Passes its stored HomeSectionItemDetailVO to the owning BrandListAdapter's categoryDelegate when
 * clicked. The item is fixed at construction, so the callback gets the item that was bound when
 * the listener was created.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

public final class HomeSectionItemClickListener implements View.OnClickListener {

	public final BrandListAdapter owner;

	public final HomeSectionItemDetailVO item;

	public HomeSectionItemClickListener(BrandListAdapter owner, HomeSectionItemDetailVO item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		BrandListAdapter ownerLocal = this.owner;
		HomeSectionItemDetailVO itemLocal = this.item;

		ownerLocal.categoryDelegate.onSectionItemDetailClick(itemLocal);
	}
}
