/*
 * Reports which page of a product image pager was tapped.
 */
package app.ecommerce.listener;

/**
 * Receives only the tapped image page's position.
 */
public interface ProductImageListener {
    void onProductImageClick(int position);
}
