/*
 * Notifies the caller once a point transfer completes; the payload stays raw JSON.
 */
package app.ecommerce.listener;

/**
 * Receives the point transfer event as a JSON string.
 */
public interface PointTransferSuccessListener {
    void onPointTransferSuccess(String json);
}
