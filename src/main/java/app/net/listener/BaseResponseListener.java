/*
 * Single callback handing over a BaseResponse with its message, alongside ApiListener's error
 * hooks.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.BaseResponse;

public interface BaseResponseListener extends ApiListener {
    void onBaseResponse(String message, BaseResponse response);
}
