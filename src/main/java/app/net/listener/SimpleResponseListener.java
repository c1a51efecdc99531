/*
 * Single callback delivering a BaseResponse with its message; errors go through ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.BaseResponse;

public interface SimpleResponseListener extends ApiListener {
    void onBaseResponseReceived(String message, BaseResponse response);
}
