/*
 * Switches one delivery-address row between showing its address text and an editable field when
 * the row's edit button is tapped. Each tap reads the address's edit-mode flag, swaps the two
 * views and the button's icon and label, and on leaving edit mode sends the typed text to the
 * adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

public final class AddressEditClickListener implements View.OnClickListener {
    public final DeliveryAddressVO address;
    public final View itemView;
    public final DeliveryAddressAdapter owner;

    @Override
    public final void onClick(View view) {
        DeliveryAddressVO it = this.address;
        // A null address takes the else branch, so the editor is shown.
        if (it != null && it.isEditModeOn()) {
            this.itemView.findViewById(R.id.tv_address).setVisibility(View.VISIBLE);
            this.itemView.findViewById(R.id.etAddressDetail).setVisibility(View.GONE);
            ((AppCompatTextView) this.itemView.findViewById(R.id.btn_edit)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cil_pencil, 0, 0, 0);
            ((AppCompatTextView) this.itemView.findViewById(R.id.btn_edit)).setText(this.itemView.getContext().getString(R.string.lb_edit));
            // The delegate is called only when leaving edit mode. It receives the address object
            // and the field's text as a string; this listener does not write the text into the
            // address.
            this.owner.delegate.onAddressUpdated(this.address, String.valueOf(((AppCompatEditText) this.itemView.findViewById(R.id.etAddressDetail)).getText()));
        } else {
            this.itemView.findViewById(R.id.tv_address).setVisibility(View.GONE);
            this.itemView.findViewById(R.id.etAddressDetail).setVisibility(View.VISIBLE);
            ((AppCompatTextView) this.itemView.findViewById(R.id.btn_edit)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icons_check, 0, 0, 0);
            ((AppCompatTextView) this.itemView.findViewById(R.id.btn_edit)).setText(this.itemView.getContext().getString(R.string.save));
        }
        // The flag flips after the views change, so the branch above sees the state from before
        // this tap: a true flag shows the text, calls the delegate, then becomes false.
        DeliveryAddressVO deliveryAddressVO = this.address;
        if (deliveryAddressVO != null) {
            deliveryAddressVO.setEditModeOn(!deliveryAddressVO.isEditModeOn());
        }
    }

    public AddressEditClickListener(DeliveryAddressVO deliveryAddressVO, View view, DeliveryAddressAdapter deliveryAddressAdapter) {
        this.address = deliveryAddressVO;
        this.itemView = view;
        this.owner = deliveryAddressAdapter;
    }
}
