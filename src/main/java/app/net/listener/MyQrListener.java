/*
 * Single callback delivering a MyQrResponse with its message; errors go through ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.MyQrResponse;

public interface MyQrListener extends ApiListener {
    void onMyQr(String message, MyQrResponse response);

}
