/*
 * The login callback carries an fcmToken string alongside the message and the LoginResponse.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.LoginResponse;

public interface LoginListener extends ApiListener {
    void onLoggedIn(String message, String fcmToken, LoginResponse response);
}
