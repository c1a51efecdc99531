/*
 * Handles a click on one row of a TransferBankAdapter list. It checks that row's radio button and
 * stores the row position as the adapter's selectedIndex. It then asks the adapter to redraw every
 * row and reports the bank to the adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;

import app.ui.adapters.BaseRecyclerAdapter;

public final class BankClickListener implements View.OnClickListener {

	public final TransferBankAdapter owner;

	public final BaseRecyclerAdapter.BaseViewHolder holder;

	public final int position;

	public final BankVO bank;

	public BankClickListener(BaseRecyclerAdapter.BaseViewHolder holder, TransferBankAdapter owner, int position, BankVO bank) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
		this.bank = bank;
	}

	@Override
	public final void onClick(View view) {

		BaseRecyclerAdapter.BaseViewHolder holderLocal = this.holder;
		TransferBankAdapter ownerLocal = this.owner;
		int positionLocal = this.position;
		BankVO bankLocal = this.bank;

		((MaterialRadioButton)holderLocal.itemView.findViewById(R.id.rdb_payment_method)).setChecked(true);//to set the radio button check on card click

		ownerLocal.selectedIndex = positionLocal;
		// Every row is redrawn, not just the clicked one, so rows other than the clicked row are
		// bound again as well.
		ownerLocal.notifyDataSetChanged();
		// A null bank still moves the selection, but no callback is sent.
		if (bankLocal != null) {
			ownerLocal.delegate.onBankSelected(bankLocal);
		}

	}
}
