/*
 * Reports a cancel reason together with its index in the shown list.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;

public interface CancelReasonIndexListener {
    void onCancelReasonAt(int index, OrderCancelReasonVO reason);
}
