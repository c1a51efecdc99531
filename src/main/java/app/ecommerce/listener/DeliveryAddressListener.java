package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

/**
 * Only updates carry the edited address text; delete, set-default, select and edit pass the
 * address alone.
 */
public interface DeliveryAddressListener {
    void onAddressUpdated(DeliveryAddressVO address, String updatedAddress);

    void onAddressDeleted(DeliveryAddressVO address);

    void onSetDefaultAddress(DeliveryAddressVO address);

    void onAddressSelected(DeliveryAddressVO address);

    void onAddressEdit(DeliveryAddressVO address);
}
