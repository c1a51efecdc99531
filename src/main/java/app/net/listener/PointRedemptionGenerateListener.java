package app.net.listener;

import com.pelnolia.ecommerce.network.response.GeneratePointRedemptionResponse;

/**
 * A generated redemption, or a message with its app version link as a String.
 */
public interface PointRedemptionGenerateListener extends ApiListener {
    void onAppUpdateRequired(String message, String appVersionLink);

    void onPointRedemptionGenerated(String message, GeneratePointRedemptionResponse response);
}
