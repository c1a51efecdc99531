package app.net.listener;

import com.pelnolia.ecommerce.network.response.GenerateCouponResponse;

/**
 * A generated coupon, or a message with its app version link as a String.
 */
public interface GenerateCouponListener extends ApiListener {
    void onAppUpdateRequired(String message, String appVersionLink);

    void onCouponGenerated(String message, GenerateCouponResponse response);
}
