/*
 * Toggles the current product's favourite status from the product detail screen. For a logged-in
 * user, it sends a remove request if the product is already a favourite and an add request
 * otherwise. Each request first shows the loading dialog, then is enqueued on the view model's api
 * with a callback that is given the view model. A user who is not logged in is sent to
 * authentication instead, and no request is made.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.AddCustomerFavoriteRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.RemoveCustomerFavoriteRequest;

import app.network.callback.AddFavoriteCallback;
import app.network.callback.ProductDetailRemoveFavoriteCallback;
import app.network.callback.ValidationViewModel;
import app.prefs.SessionStore;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    @Override
    public void onClick(View view) {
        int defaultCode = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (SessionStore.instance.isLoggedIn()) {
            // This listener reads getFavourite() but never changes it; the flag stays as it is
            // until other code updates it.
            if (activity.getFavourite()) {
                activity.getLoadingDialog().show(activity);
                Long productId = activity.getProductId();
                // A missing product id is sent as 0L.
                RemoveCustomerFavoriteRequest body = new RemoveCustomerFavoriteRequest(productId != null ? productId.longValue() : 0L);
                ValidationViewModel viewModel = activity.mViewModel;
                if (viewModel != null) {
                    Intrinsics.checkNotNullParameter(body, "request");
                    // enqueue runs the call asynchronously, so onClick returns while the loading
                    // dialog is still showing.
                    viewModel.api.removeCustomerFavorite(body).enqueue(new ProductDetailRemoveFavoriteCallback(viewModel));
                } else {
                    // Thrown when mViewModel was never assigned; the exception message names it.
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            } else {
                activity.getLoadingDialog().show(activity);
                Long productId = activity.getProductId();
                // A missing product id is sent as 0L here too, the same as for removal.
                AddCustomerFavoriteRequest request = new AddCustomerFavoriteRequest(productId != null ? productId.longValue() : 0L);
                ValidationViewModel viewModel = activity.mViewModel;
                if (viewModel != null) {
                    Intrinsics.checkNotNullParameter(request, "request");
                    viewModel.api.addCustomerFavorite(request).enqueue(new AddFavoriteCallback(viewModel));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            }
        } else {
            // On this path no loading dialog is shown and no request is made; only authentication
            // is started.
            activity.startAuthentication(activity);
        }

    }

    public FavoriteClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
