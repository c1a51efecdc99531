/*
 * A no-argument Kotlin function for the order-status screen that fetches the cancel reasons. When
 * invoked, it shows the loading dialog, then enqueues the request with the
 * OrderCancelReasonCallback, which gets the view model.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.OrderStatusActivity;

import app.network.callback.ApiViewModel;
import app.network.callback.OrderCancelReasonCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderStatusCancelReasonsFunction extends Lambda implements Function0 {
    public final OrderStatusActivity activity;

    public OrderStatusCancelReasonsFunction(OrderStatusActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The dialog is shown before the request is sent, so the callback is expected to dismiss
        // it.
        activity.loadingDialog.show(activity);
        ApiViewModel viewModel = activity.mViewModel;
        // mViewModel must be set before invoke(); otherwise an
        // UninitializedPropertyAccessException naming it is thrown, and the following throw is
        // never reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        viewModel.apiService.orderCancelReasonList().enqueue(new OrderCancelReasonCallback(viewModel));
        return Unit.INSTANCE;
    }
}
