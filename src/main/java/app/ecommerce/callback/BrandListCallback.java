/*
 * Receives a parsed brand list response with a tag string; failures arrive as a message through
 * the inherited onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.BrandListResponse;

public interface BrandListCallback extends ApiListener, BaseCallback {
    void onBrandList(String tag, BrandListResponse response);
}
