/*
 * Handles a click on one row of an OrderCancelReasonAdapter. It makes sure the row's rdb_reason
 * radio button is checked, then reports the row position and its reason to the adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;

import app.ui.adapters.BaseRecyclerAdapter;

public final class OrderCancelReasonClickListener implements View.OnClickListener {

	public final OrderCancelReasonAdapter owner;

	public final BaseRecyclerAdapter.BaseViewHolder holder;

	public final int position;

	public final OrderCancelReasonVO reason;

	public OrderCancelReasonClickListener(BaseRecyclerAdapter.BaseViewHolder holder, OrderCancelReasonAdapter owner, int position, OrderCancelReasonVO reason) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
		this.reason = reason;
	}

	@Override
	public final void onClick(View view) {
		BaseRecyclerAdapter.BaseViewHolder holderLocal = this.holder;
		OrderCancelReasonAdapter ownerLocal = this.owner;
		int positionLocal = this.position;
		OrderCancelReasonVO reasonLocal = this.reason;

		MaterialRadioButton reasonRadioButton = (MaterialRadioButton)holderLocal.itemView.findViewById(R.id.rdb_reason);
		boolean reasonRadioButtonIsChecked = reasonRadioButton.isChecked();
		// The button is checked only if it is not checked already. A click on a row that is
		// already checked still reaches the delegate.
		if(!reasonRadioButtonIsChecked){
			((MaterialRadioButton)holderLocal.itemView.findViewById(R.id.rdb_reason)).setChecked(true);

		}

		// The position passed here is the one captured when the listener was built; it is not read
		// from the holder at click time.
		ownerLocal.delegate.onCancelReasonAt(positionLocal, reasonLocal);
	}
}
