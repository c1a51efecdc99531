/*
 * Transfers arrive as a PointTransferResponse, while a separate callback carries only a primitive
 * int status.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.PointTransferResponse;

public interface PointTransferListener extends ApiListener {
    void onPointTransfers(String message, PointTransferResponse response);

    void onPointTransferStatus(String message, int status);
}
