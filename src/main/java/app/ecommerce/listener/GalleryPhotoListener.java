/*
 * Reports a tapped gallery photo to the screen that hosts the gallery.
 */
package app.ecommerce.listener;

/**
 * The tapped photo's URL comes before its position.
 */
public interface GalleryPhotoListener {
    void onGalleryPhotoClick(String imageUrl, int position);
}
