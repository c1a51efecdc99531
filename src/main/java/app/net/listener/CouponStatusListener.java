/*
 * One callback hands over a CouponGetByStatusResponse with its message; errors come through
 * ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.CouponGetByStatusResponse;

public interface CouponStatusListener extends ApiListener {
    void onCouponsByStatus(String message, CouponGetByStatusResponse response);
}
