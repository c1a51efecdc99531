package app.ui.adapter;

import android.view.View;

import app.ecommerce.listener.OrderListener;
import com.pelnolia.ecommerce.models.ecommerce.OrderVO;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the order at the stored position, taken from CurrentOrderAdapter's static orders list, to
 * the owner's OrderListener when the row is clicked.
 */
public final class OrderRowClickListener implements View.OnClickListener {
    public final CurrentOrderAdapter owner;
    public final int position;

    public OrderRowClickListener(CurrentOrderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        OrderListener orderListener = owner.delegate;
        // Read on each click, so list changes made after binding are seen, and the stored position
        // is applied to them.
        List<OrderVO> list = CurrentOrderAdapter.orders;
        Intrinsics.checkNotNull(list);
        // A null list throws at the check above, and an index outside the list throws here.
        orderListener.onOrderClick(list.get(position));
    }
}
