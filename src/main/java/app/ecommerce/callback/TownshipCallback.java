/*
 * Receives a township list or a combined division and township list, each with a tag, and failure
 * messages through onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse;

public interface TownshipCallback extends ApiListener, BaseCallback {
    void onTownshipList(String tag, TownshipListResponse response);

    void onDivisionAndTownshipList(String tag, DivisionAndTownshipListResponse response);
}
