/*
 * Click handler tied to one gallery photo at one position. On click it passes the photo URL and
 * that position to the owning adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO;

public final class GalleryClickListener implements View.OnClickListener {
    public final ProductGalleryVO gallery;
    public final int position;
    public final GalleryPhotoAdapter owner;

    public GalleryClickListener(GalleryPhotoAdapter galleryPhotoAdapter, ProductGalleryVO productGalleryVO, int position) {
        this.owner = galleryPhotoAdapter;
        this.gallery = productGalleryVO;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String url;
        // A missing gallery entry or URL becomes an empty string, so the listener is never handed
        // null for the url.
        if (this.gallery == null || (url = this.gallery.getUrl()) == null) {
            url = "";
        }
        this.owner.listener.onGalleryPhotoClick(url, this.position);
    }
}
