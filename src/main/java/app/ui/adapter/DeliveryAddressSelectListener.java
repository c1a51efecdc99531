/*
 * On click, checks the owner, view holder and address for null and throws if any is missing, then
 * passes the address to the owner's listener through onDeliveryAddressChosen. The view holder is
 * only null-checked here.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that passes the chosen delivery address to the adapter's delegate.
 *
 */
public final class DeliveryAddressSelectListener implements View.OnClickListener {

  public final ChooseAddressAdapter owner;

  public final BaseRecyclerAdapter.BaseViewHolder viewHolder;

  public final DeliveryAddressVO address;

  @Override
  public final void onClick(final View it) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
    // The listener type has the same simple name as this class, so it is written fully qualified.
    final app.ecommerce.listener.DeliveryAddressSelectListener delegate = owner.listener;
    Intrinsics.checkNotNull(address);
    delegate.onDeliveryAddressChosen(address);
  }

  public DeliveryAddressSelectListener(final ChooseAddressAdapter owner,
          final BaseRecyclerAdapter.BaseViewHolder viewHolder, final DeliveryAddressVO address) {
    this.owner = owner;
    this.viewHolder = viewHolder;
    this.address = address;
  }
}
