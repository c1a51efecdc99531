/*
 * A no-argument Kotlin function for the order-detail screen that loads the list of cancel reasons.
 * When invoked, it shows the progress dialog, then enqueues the request with the
 * OrderDetailCancelReasonCallback, which gets the view model.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.OrderDetailActivity;

import app.network.callback.OrderDetailViewModel;
import app.network.callback.OrderDetailCancelReasonCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderDetailCancelReasonsFunction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    public OrderDetailCancelReasonsFunction(OrderDetailActivity activity) {
        // The 0 passed to Lambda is this function's arity and matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.progressDialogHelper.show(activity);
        OrderDetailViewModel viewModel = activity.mViewModel;
        // mViewModel must be set before invoke(); otherwise an
        // UninitializedPropertyAccessException naming it is thrown, and `throw null` is never
        // reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        viewModel.service.orderCancelReasonList().enqueue(new OrderDetailCancelReasonCallback(viewModel));
        // The request is asynchronous, so invoke returns Unit at once, before any reasons arrive.
        return Unit.INSTANCE;
    }
}
