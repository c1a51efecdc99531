/*
 * Receives one service's detail with a tag; failed requests report a message via onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceDetailResponse;

public interface OurServiceDetailCallback extends ApiListener, BaseCallback {
    void onOurServiceDetail(String tag, OurServiceDetailResponse response);
}
