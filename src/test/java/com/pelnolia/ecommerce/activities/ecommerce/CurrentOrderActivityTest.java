package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/** Job 53: an open order is listed under current orders, its row opens the order's details, and once cancelled it leaves the list. */
public class CurrentOrderActivityTest extends JobTest {
    @Test
    public void openOrderIsListedAndOpensItsDetailsAndLeavesOnceCancelled() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        JsonObject order = callAs(user, "makeOrder", BUY_LAMP).getAsJsonObject("data");
        ActivityController<CurrentOrderActivity> controller = Robolectric.buildActivity(CurrentOrderActivity.class).setup();
        CurrentOrderActivity screen = controller.get();
        RecyclerView orders = screen.findViewById(R.id.rv_current_order);
        await("the open order", () -> orders.getAdapter().getItemCount() == 1);
        View row = CategoryFragmentTest.row(orders, 0);
        assertEquals(order.get("orderNumber").getAsString(), ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());

        row.findViewById(R.id.touch_overlay).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.get("id").getAsLong(), detail.getLongExtra("orderId", 0));

        // the last open order is cancelled; back on the list it is gone
        callAs(user, "cancelOrder", "{\"orderId\":" + order.get("id") + ",\"orderCancelReasonId\":1}");
        controller.pause().resume();
        await("the emptied list", () -> orders.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.containerEmptyList).getVisibility());
    }

    /** Buy now: one bedside lamp, delivered home to the customer's saved address, cash on delivery. */
    static final String BUY_LAMP = "{\"isBuyNow\":true,\"itemId\":2005,\"qty\":1,\"receiverName\":\"Aung Aung\","
            + "\"receiverPhone\":\"09123456789\",\"deliveryMethodId\":1,\"addressId\":501,\"paymentMethodId\":1}";
}
