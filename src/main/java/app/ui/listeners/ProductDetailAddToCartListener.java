/*
 * Click listener for the product detail add-to-cart button that checks preconditions and then
 * starts a stock check. A user who is not logged in is sent to authentication. A quantity of zero
 * or less shows the str_quantity_validate alert. Otherwise the loading dialog is shown and
 * CheckStockViewModel.checkStock receives a CheckStockRequest with the selected item's id and the
 * quantity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;
import com.pelnolia.ecommerce.network.request.ecommerce.CheckStockRequest;

import app.network.callback.CheckStockViewModel;
import app.prefs.SessionStore;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailAddToCartListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ProductDetailAddToCartListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity productDetailActivity = this.activity;
        int defaultValue = ProductDetailActivity.DEFAULT_INT;
        SessionStore sessionStore = SessionStore.instance;
        // The checks run in this order, so a logged-out user with quantity 0 is sent to
        // authentication rather than shown the quantity alert.
        if (!SessionStore.isLoggedIn()) {
            productDetailActivity.startAuthentication(productDetailActivity);
        } else if (productDetailActivity.getQuantity() <= 0) {
            String string = productDetailActivity.getString(R.string.str_quantity_validate);
            productDetailActivity.showAlertDialog(string);
        } else {
            productDetailActivity.getLoadingDialog().show(productDetailActivity);
            CheckStockViewModel checkStockViewModel = productDetailActivity.mAddToCartViewModel;
            if (checkStockViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAddToCartViewModel");
                throw null;
            }
            ProductDetailItemVO productDetailItemVO = productDetailActivity.getSelectedItem();
            // With no selected item, the id sent is 0L instead of failing here.
            checkStockViewModel.checkStock(new CheckStockRequest(productDetailItemVO == null ? 0L : productDetailItemVO.getId(), productDetailActivity.getQuantity()));
        }
    }
}
