/*
 * Receives logout, token update, member validation and device token update results, plus
 * session-cleared and session-invalid messages and an int status code paired with a tag.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.UpdateTokenResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLogoutResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeviceTokenResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidMemberResponse;

public interface LogoutCallback extends BaseCallback, ApiListener, SessionCallback {
    void onLoggedOut(EcommerceLogoutResponse response);

    void onTokenUpdated(UpdateTokenResponse response);

    void onMemberValidated(ValidMemberResponse response);

    void onDeviceTokenUpdated(String tag, UpdateDeviceTokenResponse response);

    void onSessionCleared(String message);

    /**
     * The only method here that reports a bare status code rather than a parsed response.
     */
    void onStatusCodeReceived(String tag, int statusCode);
}
