package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

/**
 * Only updates carry a contextType string; delete, select and edit pass the address alone.
 */
public interface DeliveryAddressListener {
    void onAddressUpdated(DeliveryAddressVO address, String contextType);

    void onAddressDeleted(DeliveryAddressVO address);

    void onAddressSelected(DeliveryAddressVO address);

    void onAddressEdit(DeliveryAddressVO address);

    void onAddressClick(DeliveryAddressVO address);
}
