/*
 * Reports a chosen cancel reason along with an accompanying reason text string.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;

public interface CancelReasonListener {
    void onCancelReasonSelected(OrderCancelReasonVO reason, String reasonText);
}
