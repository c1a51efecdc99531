/*
 * Notifies the caller once a top-up completes; decoding the JSON is the receiver's job.
 */
package app.ecommerce.listener;

/**
 * Receives the top-up result as a JSON string.
 */
public interface TopUpSuccessListener {
    void onTopUpSuccess(String json);
}
