/*
 * Forwards a click on one address row to the DeliveryAddressAdapter's delegate through
 * onAddressSelected, passing the address captured when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Radio click on one address row: passes the address to the adapter's delegate as the chosen one.
 */
public final class AddressClickListener implements View.OnClickListener {
    public final DeliveryAddressVO address;
    public final DeliveryAddressAdapter owner;

    public AddressClickListener(DeliveryAddressVO address, DeliveryAddressAdapter owner) {
        this.address = address;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // A null owner throws here, so the delegate is never reached without one.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.delegate.onAddressSelected(this.address);
    }
}
