/*
 * Receives the service list with a tag; a failed request reports its message through
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceListResponse;

public interface OurServiceListCallback extends ApiListener, BaseCallback {
    void onOurServiceList(String tag, OurServiceListResponse response);
}
