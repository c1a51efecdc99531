/*
 * Callbacks for account replies, each pairing a message with a typed response or a primitive int;
 * errors and transport failures arrive through the inherited ApiListener methods.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.GetUpdateCouponResponse;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;
import com.pelnolia.ecommerce.network.response.UpdateTokenResponse;

public interface AccountListener extends ApiListener {
  void onPointBalance(String message, PointBalanceResponse response);

  void onPointCount(String message, int maxPointCount);

  void onUpdateCoupon(String message, GetUpdateCouponResponse response);

  void onPointStatus(String message, int status);

  void onTokenUpdated(String message, UpdateTokenResponse response);
}
