/*
 * Receives login outcomes: a tagged success, imported-customer checks, and verification-required,
 * login-failed and plain notification messages, besides onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckImportedCustomerResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLoginResponse;

public interface LoginCallback extends ApiListener, BaseCallback {
    void onLoggedIn(String tag, EcommerceLoginResponse response);

    void onVerificationRequired(String message);

    /**
     * Distinct from onRequestFailed, though both take only a message.
     */
    void onLoginFailed(String message);

    void onImportedCustomerChecked(String tag, CheckImportedCustomerResponse response);

    void onNotified(String message);
}
