/*
 * Delivers the order that the user clicked to the implementer.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.OrderVO;

public interface OrderListener {
    void onOrderClick(OrderVO order);
}
