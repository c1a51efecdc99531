/*
 * Delivers the delivery address the user picked as the chosen one.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

public interface DeliveryAddressSelectListener {
    void onDeliveryAddressChosen(DeliveryAddressVO address);
}
