/*
 * Receives profile view, customer preload, NrcName, profile edit and user info change results,
 * each with a tag; it has onRequestFailed but no onSessionInvalid.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EditCustomerProfileResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UserInfoChangeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponse;

public interface CustomerProfileCallback extends ApiListener, BaseCallback {
    void onViewCustomerProfile(String tag, ViewCustomerProfileResponse response);

    /**
     * onCustomerPreload and onNrcName have the same signatures as in OrderDetailCallback, so a
     * class implementing both interfaces writes one body for each that serves both.
     */
    void onCustomerPreload(String tag, CustomerPreloadResponse response);

    void onNrcName(String tag, NrcNameResponse response);

    void onEditCustomerProfile(String tag, EditCustomerProfileResponse response);

    void onUserInfoChange(String tag, UserInfoChangeResponse response);
}
