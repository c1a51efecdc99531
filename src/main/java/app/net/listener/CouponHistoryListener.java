/*
 * One callback delivers a CouponHistoryResponse with its message; errors use ApiListener's
 * inherited hooks.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.CouponHistoryResponse;

public interface CouponHistoryListener extends ApiListener {
    void onCouponHistory(String message, CouponHistoryResponse response);
}
