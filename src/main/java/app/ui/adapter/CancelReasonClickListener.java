/*
 * Click handler for one cancel-reason row. It makes sure the row's radio button is checked, then
 * reports the row position and the reason to the adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CancelReasonClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter.BaseViewHolder viewHolder;
    public final OrderCancelReasonAdapter adapter;
    public final int position;
    public final OrderCancelReasonVO reason;

    public CancelReasonClickListener(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, OrderCancelReasonAdapter orderCancelReasonAdapter, int i2, OrderCancelReasonVO orderCancelReasonVO) {
        this.viewHolder = baseViewHolder;
        this.adapter = orderCancelReasonAdapter;
        this.position = i2;
        this.reason = orderCancelReasonVO;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter.BaseViewHolder baseViewHolder = this.viewHolder;
        OrderCancelReasonAdapter orderCancelReasonAdapter = this.adapter;
        OrderCancelReasonVO orderCancelReasonVO = this.reason;
        Intrinsics.checkNotNullParameter(baseViewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(orderCancelReasonAdapter, "this$0");
        // The button is only checked when it is not checked already, so repeated taps leave it
        // checked. Nothing here unchecks the other rows.
        if (!((MaterialRadioButton) baseViewHolder.itemView.findViewById(R.id.rdb_reason)).isChecked()) {
            ((MaterialRadioButton) baseViewHolder.itemView.findViewById(R.id.rdb_reason)).setChecked(true);
        }
        // The delegate is called on every tap, including a tap on a row that is already checked.
        // The reason is passed as it was given, with no null check.
        orderCancelReasonAdapter.delegate.onCancelReasonAt(position, orderCancelReasonVO);
    }
}
