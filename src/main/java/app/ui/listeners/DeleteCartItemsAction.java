/*
 * Kotlin Function0 action that deletes every cart item on the checkout screen in a single request.
 * It gathers the non-null cart ids from cartItemList, shows the progress dialog, and posts a
 * DeleteCartItemRequest through the cart view model's api. DeleteCartItemCallback handles the
 * reply, and invoke() returns Unit so the action fits where a no-argument Kotlin lambda is
 * expected.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;
import com.pelnolia.ecommerce.network.request.ecommerce.DeleteCartItemRequest;

import app.network.callback.DeleteCartItemCallback;
import app.network.callback.CartItemViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class DeleteCartItemsAction extends Lambda implements Function0 {
    public final CheckoutConfirmationActivity activity;
    public DeleteCartItemsAction(CheckoutConfirmationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {

        // collect the ids of all cart items that have one
        ArrayList<Long> cartIds = new ArrayList<>();
        for (CartItemVO item : activity.cartItemList) {
            Long cartId = item.getCartId();
            // Items without a cart id are skipped; if no item has one, a request with an empty
            // list is still sent.
            if (cartId != null) {
                cartIds.add(cartId);
            }
        }

        activity.progressHelper.show(activity);
        CartItemViewModel viewModel = activity.mCartItemViewModel;

        // A missing view model throws Kotlin's uninitialized-property exception instead of failing
        // later with a NullPointerException.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCartItemViewModel");
        }

        DeleteCartItemRequest request = new DeleteCartItemRequest(cartIds);
        // enqueue runs the call asynchronously, so invoke returns at once and the callback
        // receives the result later.
        viewModel.api.deleteCartItem(request).enqueue(new DeleteCartItemCallback(viewModel));
        return Unit.INSTANCE;
    }
}
