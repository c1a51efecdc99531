/*
 * Click handler shared by a payment row and its radio: it makes sure the row's radio shows
 * checked, then hands the captured position to the owning adapter's delegate. holder, owner and
 * position are fixed when the row is bound.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selects a payment method row on click and reports its position.
 */
public final class PaymentMethodSelectClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter.BaseViewHolder holder;
    public final PaymentMethodAdapter owner;
    /**
     * Position from bind time, not re-read from the holder on click.
     */
    public final int position;

    public PaymentMethodSelectClickListener(BaseRecyclerAdapter.BaseViewHolder holder, PaymentMethodAdapter owner, int position) {
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        final BaseRecyclerAdapter.BaseViewHolder viewHolder = this.holder;
        PaymentMethodAdapter adapter = this.owner;

        // These checks throw if the listener was built with a null holder or adapter, before any
        // view is touched.
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The radio button is only checked when it isn't already, so a repeat click leaves it as
        // it is.
        if (!((MaterialRadioButton) viewHolder.itemView.findViewById(R.id.rdb_payment_method)).isChecked()) {
            ((MaterialRadioButton) viewHolder.itemView.findViewById(R.id.rdb_payment_method)).setChecked(true);
        }
        // The delegate is told on every click, even when the row was already selected.
        adapter.delegate.onIndexSelected(position);
    }
}
