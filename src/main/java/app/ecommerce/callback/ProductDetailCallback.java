package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryType;
import com.pelnolia.ecommerce.network.response.ecommerce.AddCustomerFavoriteResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerReviewListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.RemoveCustomerFavoriteResponse;

public interface ProductDetailCallback extends ApiListener, BaseCallback {
    void onProductDetail(String tag, ProductDetailResponse response);

    /**
     * Gallery and review results carry no tag, unlike the other methods here; a gallery result
     * comes with the type of gallery asked for.
     */
    void onProductGallery(ProductGalleryType type, ProductGalleryResponse response);

    void onCustomerReviewList(CustomerReviewListResponse response);

    void onFavoriteAdded(String tag, AddCustomerFavoriteResponse response);

    /**
     * onFavoriteRemoved matches WishlistCallback, so a class implementing both shares one method.
     * Add and remove use distinct responses.
     */
    void onFavoriteRemoved(String tag, RemoveCustomerFavoriteResponse response);
}
