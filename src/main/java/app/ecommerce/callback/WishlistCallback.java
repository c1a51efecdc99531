/*
 * Receives the wishlist and favourite removals with a tag; onFavoriteRemoved matches
 * ProductDetailCallback's signature, so one body serves both.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.RemoveCustomerFavoriteResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.WishlistResponse;

public interface WishlistCallback extends ApiListener, BaseCallback {
    void onWishlist(String tag, WishlistResponse response);

    void onFavoriteRemoved(String tag, RemoveCustomerFavoriteResponse response);
}
