/*
 * Single callback handing over a PointRedemptionResponse with its message; failures go through
 * ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.PointRedemptionResponse;

public interface PointRedemptionListener extends ApiListener {
    void onPointRedemptions(String message, PointRedemptionResponse response);
}
