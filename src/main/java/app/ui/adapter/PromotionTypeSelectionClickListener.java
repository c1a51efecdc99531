/*
 * Built per row with the row's position and PromotionTypeVO. A click writes them into the owning
 * PromotionTypeAdapter's selectedPosition and selectedCode, rebinds the whole list, and then
 * reports the selection to the delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.PromotionTypeVO;

/**
 * Click handler for one promotion-type row. It records the row as the adapter's selection, then
 * tells the delegate.
 */
public final class PromotionTypeSelectionClickListener implements View.OnClickListener {

	public final PromotionTypeAdapter owner;

	public final int position;

	public final PromotionTypeVO promotionType;

	public PromotionTypeSelectionClickListener(PromotionTypeAdapter owner, int position, PromotionTypeVO promotionType) {
		this.owner = owner;
		this.position = position;
		this.promotionType = promotionType;
	}

	@Override
	public final void onClick(View view) {
		PromotionTypeAdapter ownerLocal = this.owner;
		int positionLocal = this.position;
		PromotionTypeVO promotionTypeLocal = this.promotionType;

		// Position and code are stored before the delegate call, so the delegate already sees the
		// new selection.
		ownerLocal.selectedPosition = positionLocal;
		ownerLocal.selectedCode = promotionTypeLocal.getCode();
		// A full rebind lets every row, including the one that was selected before, redraw against
		// the new selectedPosition and selectedCode.
		ownerLocal.notifyDataSetChanged();
		ownerLocal.delegate.onPromotionTypeSelected(promotionTypeLocal, positionLocal);
	}
}
