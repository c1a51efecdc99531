/*
 * Two callbacks, fetch and search, deliver the same BranchResponse type; ApiListener covers
 * errors.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.BranchResponse;

public interface BranchListener extends ApiListener {
    void onBranchFetched(String message, BranchResponse response);

    void onBranchSearch(String message, BranchResponse response);
}
