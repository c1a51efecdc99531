/*
 * Single callback passing a message and an FAQsResponse; error handling is inherited from
 * ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.ecommerce.FAQsResponse;

public interface FaqListener extends ApiListener {
    void onFaqs(String message, FAQsResponse response);
}
