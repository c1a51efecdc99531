/*
 * Deletes the address chosen on the address list screen. When the activity has a selectedAddress,
 * it shows the progress helper and builds a delete request from that address's id. The request is
 * enqueued on the view model's API service, with DeleteAddressCallback handling the reply.
 * AddressSwipeCallback sets the selectedAddress this reads; with none set, invoke does nothing and
 * returns.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.AddressListActivity;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.network.request.ecommerce.DeleteAddressRequest;

import app.network.callback.DeleteAddressCallback;
import app.network.callback.DeliveryAddressApiViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteAddressAction extends Lambda<Unit> implements Function0<Unit> {
    public final AddressListActivity activity;

    public DeleteAddressAction(AddressListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        AddressListActivity addressListActivity = this.activity;
        if (addressListActivity.selectedAddress != null) {
            addressListActivity.progressHelper.show(addressListActivity);
            DeliveryAddressVO selectedAddress = addressListActivity.selectedAddress;
            // An address whose id is null is sent as id 0. The field is read again, which is why
            // it is null-checked a second time.
            long addressId = 0L;
            if (selectedAddress != null) {
                Long id = selectedAddress.getId();
                if (id != null) {
                    addressId = id;
                }
            }
            DeleteAddressRequest request = new DeleteAddressRequest(addressId);
            DeliveryAddressApiViewModel deliveryAddressViewModel = addressListActivity.viewModel;
            // An unset view model throws here, after the progress helper is already showing.
            if (deliveryAddressViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            Intrinsics.checkNotNullParameter(request, "request");
            deliveryAddressViewModel.apiService.deleteDeliveryAddress(request).enqueue(new DeleteAddressCallback(deliveryAddressViewModel));
        }
        // Unit is returned whether or not a request was sent.
        return Unit.INSTANCE;
    }
}
