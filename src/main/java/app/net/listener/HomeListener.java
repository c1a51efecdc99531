/*
 * Profile and home data arrive through separate callbacks, each pairing a message with a typed
 * response.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.HomeDataResponse;
import com.pelnolia.ecommerce.network.response.ProfileResponse;

public interface HomeListener extends ApiListener {
  void onProfile(String message, ProfileResponse response);

  void onHomeData(String message, HomeDataResponse response);
}
