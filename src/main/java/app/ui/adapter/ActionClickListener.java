/*
 * Click handler that asks the order adapter's delegate to open the order the adapter holds. The
 * delegate and the order are both read from the adapter when the tap happens, not when this
 * handler is made.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final OrderImageAdapter adapter;

    public ActionClickListener(OrderImageAdapter orderImageAdapter) {
        this.adapter = orderImageAdapter;
    }

    @Override
    public final void onClick(View view) {
        OrderImageAdapter orderImageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(orderImageAdapter, "this$0");
        orderImageAdapter.delegate.onOrderClick(orderImageAdapter.order);
    }
}
