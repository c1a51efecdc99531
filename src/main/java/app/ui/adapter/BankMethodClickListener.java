/*
 * Click handler for one row of the bank transfer list. It checks the row's radio button, stores
 * the row as the adapter's selection, redraws the whole list and then reports the bank to the
 * delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BankMethodClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter.BaseViewHolder viewHolder;
    public final TransferBankAdapter adapter;
    public final int position;
    public final BankVO bank;

    public BankMethodClickListener(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, TransferBankAdapter paymentMethodAdapter2, int i2, BankVO bankVO) {
        this.viewHolder = baseViewHolder;
        this.adapter = paymentMethodAdapter2;
        this.position = i2;
        this.bank = bankVO;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter.BaseViewHolder baseViewHolder = this.viewHolder;
        BankVO bankVO = this.bank;
        Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ((MaterialRadioButton) baseViewHolder.itemView.findViewById(R.id.rdb_payment_method)).setChecked(true);
        adapter.selectedIndex = position;
        // Redraws every row, not only this one, once selectedIndex has changed.
        adapter.notifyDataSetChanged();
        // A null bank still moves the selection, but no callback is sent.
        if (bankVO != null) {
            adapter.delegate.onBankSelected(bankVO);
        }
    }
}
