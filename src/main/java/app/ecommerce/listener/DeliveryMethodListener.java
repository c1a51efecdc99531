/*
 * Delivers the delivery method the user selected for the order.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO;

public interface DeliveryMethodListener {
    void onDeliveryMethodSelected(DeliveryMethodVO selectedDeliveryMethod);
}
