/*
 * Delivers the product gallery image entry that the user clicked.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO;

public interface GalleryListener {
    void onGalleryImageClick(ProductGalleryVO gallery);
}
