package app.net.listener;

import com.pelnolia.ecommerce.network.response.CouponAvailableResponse;
import com.pelnolia.ecommerce.network.response.CouponGetResponse;

/**
 * appVersionLink arrives as a String, while status arrives as a primitive int, never null.
 */
public interface CouponActionListener extends ApiListener {
    void onCouponGet(String message, CouponGetResponse response);

    void onCouponAvailable(String message, CouponAvailableResponse response);

    void onAppUpdateRequired(String message, String appVersionLink);

    void onCouponStatusChanged(String message, int status);
}
