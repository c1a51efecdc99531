/*
 * One callback delivers a PointBalanceResponse with its message; errors arrive through
 * ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.PointBalanceResponse;

public interface PointBalanceListener extends ApiListener {
  void onPointBalanceLoaded(String message, PointBalanceResponse response);
}
