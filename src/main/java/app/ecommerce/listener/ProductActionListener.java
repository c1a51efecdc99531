/*
 * Lets product cards report buy and select actions; only variationId is boxed, so it alone can be
 * null.
 */
package app.ecommerce.listener;

/**
 * A product card's buy button passes the product (or item) id, quantity and variation id, which may
 * be null; a tap on the card passes the product id.
 */
public interface ProductActionListener {
    void onBuyProduct(long productId, int quantity, Long variationId);

    void onProductSelected(long productId);
}
