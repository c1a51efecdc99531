/*
 * One callback passes a NearlyExpirePointResponse and a message; failures use the inherited
 * ApiListener methods.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.NearlyExpirePointResponse;

public interface NearlyExpirePointListener extends ApiListener {
    void onNearlyExpirePoints(String message, NearlyExpirePointResponse response);
}
