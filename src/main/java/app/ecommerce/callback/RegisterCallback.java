/*
 * Receives registration preload, validation, imported-customer check and notification results; it
 * does not extend BaseCallback, so it lacks onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckImportedCustomerResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommercePreloadRegisterResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateRegisterResponse;

import java.util.List;

public interface RegisterCallback extends ApiListener {
    void onRegisterPreload(String tag, EcommercePreloadRegisterResponse response);

    void onRegisterValidated(String tag, ValidateRegisterResponse response);

    /**
     * Errors arrive as a list of ErrorResponse together with the tag, rather than as a single
     * message.
     */
    void onRegisterErrors(String tag, List<ErrorResponse> errors);

    void onImportedCustomerChecked(String tag, CheckImportedCustomerResponse response);

    void onNotified(String message);
}
