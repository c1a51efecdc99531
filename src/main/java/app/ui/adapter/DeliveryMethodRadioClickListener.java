/*
 * Shares state with DeliveryMethodAdapter: a click writes the adapter's selectedPosition field and
 * redraws all rows before the adapter's listener hears of the choice.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO;

import app.ui.adapters.BaseRecyclerAdapter;

/**
 * Handles a click on a delivery method row. It checks the row's radio button, stores the row as
 * the adapter's selected position, refreshes the adapter and reports the method to the listener.
 */
public final class DeliveryMethodRadioClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter.BaseViewHolder $viewHolder;
    public final DeliveryMethodAdapter this$0;
    public final DeliveryMethodVO $deliveryMethod;

    public DeliveryMethodRadioClickListener(BaseRecyclerAdapter.BaseViewHolder viewHolder, DeliveryMethodAdapter deliveryMethodAdapter,
                                        DeliveryMethodVO deliveryMethodVO) {
        super();
        this.$viewHolder = viewHolder;
        this.this$0 = deliveryMethodAdapter;
        this.$deliveryMethod = deliveryMethodVO;
    }

    @Override
    public final void onClick(View view) {
        View itemView = this.$viewHolder.itemView;
        ((MaterialRadioButton)itemView.findViewById(R.id.rdb_payment_method)).setChecked(true);
        // Layout position is read at click time, not bind time, so it matches where the row
        // currently sits.
        this.this$0.selectedPosition = this.$viewHolder.getLayoutPosition();
        // notify the observers of the adapter
        this.this$0.notifyDataSetChanged();
        // The listener is called last, after the adapter already holds the new selection.
        this.this$0.listener.onDeliveryMethodSelected(this.$deliveryMethod);
    }
}
