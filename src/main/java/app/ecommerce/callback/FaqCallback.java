/*
 * Receives the FAQ list with a tag, with failures arriving through onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.FAQsResponse;

public interface FaqCallback extends ApiListener, BaseCallback {
    void onFaqs(String tag, FAQsResponse response);
}
