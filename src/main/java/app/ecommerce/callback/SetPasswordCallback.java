/*
 * Receives the result of setting a password through the imported-customer path or the customer
 * path, each with a tag, plus failures via onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.SetCustomerPasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SetImportedCustomerPasswordResponse;

public interface SetPasswordCallback extends ApiListener, BaseCallback {
    void onImportedCustomerPasswordSet(String tag, SetImportedCustomerPasswordResponse response);

    void onCustomerPasswordSet(String tag, SetCustomerPasswordResponse response);
}
