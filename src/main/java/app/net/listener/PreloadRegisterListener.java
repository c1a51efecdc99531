/*
 * One callback delivers a PreloadRegisterResponse with its message; errors reach ApiListener's
 * methods.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.PreloadRegisterResponse;

public interface PreloadRegisterListener extends ApiListener {
    void onPreloadRegister(String message, PreloadRegisterResponse response);
}
