/*
 * When the view is clicked, passes the address captured at construction to the AddressAdapter
 * delegate's onSetDefaultAddress.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that asks the adapter's delegate to make the delivery address the default.
 *
 */
public final class DeliveryAddressSetDefaultClickListener implements View.OnClickListener {

  public final AddressAdapter owner;

  /**
   * Fixed for the listener's lifetime, so a rebound row needs a new listener to report a different
   * address.
   */
  public final DeliveryAddressVO address;

  /**
   * The address is handed on as stored, without a null check.
   */
  @Override
  public final void onClick(final View it) {
    // Throws before the delegate is reached if the listener was built without an owner.
    Intrinsics.checkNotNullParameter(owner, "this$0");
    // The clicked view is not read, so every click sends the same address.
    owner.delegate.onSetDefaultAddress(address);
  }

  public DeliveryAddressSetDefaultClickListener(final AddressAdapter owner,
          final DeliveryAddressVO address) {
    this.owner = owner;
    this.address = address;
  }
}
