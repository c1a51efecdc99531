package app.net.listener;

import com.pelnolia.ecommerce.network.response.GenerateCouponResponse;

/**
 * A generated coupon, or a message with its interval as a String.
 */
public interface GenerateCouponListener extends ApiListener {
    void onCouponMessage(String message, String interval);

    void onCouponGenerated(String message, GenerateCouponResponse response);
}
