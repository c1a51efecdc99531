/*
 * Registration callbacks do not extend ApiListener, so implementers declare their own
 * showNetworkError and showError, and have no showMessage and no inherited defaults such as
 * onError.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.RegisterResponse;

import java.util.List;

public interface RegisterListener {

    void showNetworkError();

    void showError(String message, int code);

    void onRegistered(String message, RegisterResponse response);

    void onNrcNameResolved(String message, NrcNameResponse response);

    void onValidationErrors(String message, List<ErrorResponse> errors);
}
