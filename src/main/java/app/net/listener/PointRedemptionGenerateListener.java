package app.net.listener;

import com.pelnolia.ecommerce.network.response.GeneratePointRedemptionResponse;

/**
 * A generated redemption, or a message with its interval as a String.
 */
public interface PointRedemptionGenerateListener extends ApiListener {
    void onPointRedemptionMessage(String message, String interval);

    void onPointRedemptionGenerated(String message, GeneratePointRedemptionResponse response);
}
