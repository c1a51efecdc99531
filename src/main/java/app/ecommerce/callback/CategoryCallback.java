/*
 * Receives category and sub-category list results, each with a tag; it has failure handling from
 * BaseCallback but no session-invalid method.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.CategoryListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SubCategoryListResponse;

public interface CategoryCallback extends ApiListener, BaseCallback {
    void onCategoryList(String tag, CategoryListResponse response);

    void onSubCategoryList(String tag, SubCategoryListResponse response);
}
