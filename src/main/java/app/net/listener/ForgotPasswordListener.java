/*
 * One callback delivers a ForgotPasswordResponse with its message; failures reach the inherited
 * ApiListener methods.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse;

public interface ForgotPasswordListener extends ApiListener {
    void onPasswordReset(String message, ForgotPasswordResponse response);
}
