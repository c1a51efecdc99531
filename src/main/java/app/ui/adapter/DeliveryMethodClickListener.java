/*
 * Handles a tap on a delivery-method row. It checks the row's radio button, stores the row's
 * layout position as the owner adapter's selectedPosition and refreshes the whole list. It then
 * reports the chosen method to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO;

import app.ui.adapters.BaseRecyclerAdapter;

public final class DeliveryMethodClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter.BaseViewHolder viewHolder;
    public final DeliveryMethodAdapter owner;
    public final DeliveryMethodVO deliveryMethod;

    @Override
    public final void onClick(View view) {
        ((MaterialRadioButton) viewHolder.itemView.findViewById(R.id.rdb_payment_method)).setChecked(true);
        owner.selectedPosition = viewHolder.getLayoutPosition();
        // The full refresh runs after selectedPosition is updated, and the listener is called only
        // after the refresh is requested.
        owner.notifyDataSetChanged();
        owner.listener.onDeliveryMethodSelected(deliveryMethod);
    }

    public DeliveryMethodClickListener(BaseRecyclerAdapter.BaseViewHolder viewHolder, DeliveryMethodAdapter owner,
            DeliveryMethodVO deliveryMethod) {
        this.viewHolder = viewHolder;
        this.owner = owner;
        this.deliveryMethod = deliveryMethod;
    }
}
