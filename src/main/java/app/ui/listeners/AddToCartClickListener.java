/*
 * Handles the add-to-cart button on the product detail screen. A signed-in shopper with a positive
 * quantity gets a loading dialog and an add-to-cart request built from the selected item, the
 * quantity and the variation id. That request is enqueued on the activity's view model API, and
 * AddToCartCallback takes the reply. Anyone not signed in is sent to authentication instead, and
 * nothing is requested.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;
import com.pelnolia.ecommerce.network.request.ecommerce.AddToCartRequest;

import app.network.callback.AddToCartCallback;
import app.network.callback.CheckStockViewModel;
import app.prefs.SessionStore;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public AddToCartClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SessionStore sessionStore = SessionStore.INSTANCE;
        if (SessionStore.isLoggedIn()) {
            // A quantity of zero or less stops here with an alert, before any dialog is shown or
            // any request is built.
            if (activity.getQuantity() <= 0) {
                activity.showAlertDialog(activity.getString(R.string.str_quantity_validate));
                return;
            }
            ProductDetailActivity productDetailActivity = activity;
            // The dialog is shown before the request is queued, so it is already up while the call
            // runs.
            productDetailActivity.getLoadingDialog().show(productDetailActivity);
            ProductDetailItemVO productDetail = activity.getSelectedItem();
            // With no selected item the product id falls back to 0. For example, quantity 2 with
            // no item sends product 0 with quantity 2.
            AddToCartRequest request = new AddToCartRequest(productDetail == null ? 0L : productDetail.getId(), activity.getQuantity(), activity.getVariationId());
            CheckStockViewModel checkStockViewModel = activity.mAddToCartViewModel;
            // The view model is a late-initialized property, so a click before it is set throws
            // here and sends nothing.
            if (checkStockViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAddToCartViewModel");
                throw null;
            }
            Intrinsics.checkNotNullParameter(request, "request");
            // The call is enqueued rather than executed, so onClick returns at once and the reply
            // reaches AddToCartCallback asynchronously.
            checkStockViewModel.api.addToCart(request).enqueue(new AddToCartCallback(checkStockViewModel));
            return;
        }
        // This is reached only when isLoggedIn is false; the quantity is not checked on this path.
        activity.startAuthentication(activity);
    }
}
