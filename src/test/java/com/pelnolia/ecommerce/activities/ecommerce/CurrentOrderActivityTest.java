/*
 * Tests the current-orders list against orders placed directly on the server with callAs. The
 * screen reloads its list when resumed, so pause then resume stands for coming back to it. shown
 * reads the orders from the static CurrentOrderAdapter.orders. scrollDown swipes the list to its
 * end and returns false, so it can sit inside a wait condition and keep scrolling. BUY_LAMP and
 * BUY_BOX are buy-now order bodies that differ only in itemId.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderVO;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.JobTest;
import app.ui.adapter.CurrentOrderAdapter;
import app.ui.fragments.CategoryFragmentTest;

/**
 * An open order is listed under current orders, its row opens the order's details, and once cancelled it
 * leaves the list; more orders than a page are listed as the list is scrolled.
 */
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

        // The click target is the row's touch overlay, and it starts the order detail with the
        // order's id as orderId.
        row.findViewById(R.id.touch_overlay).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.get("id").getAsLong(), detail.getLongExtra("orderId", 0));

        // the last open order is cancelled; back on the list it is gone
        callAs(user, "cancelOrder", "{\"orderId\":" + order.get("id") + ",\"orderCancelReasonId\":1}");
        // Resuming reloads the list from the server, which no longer returns the cancelled order,
        // and an empty list shows the empty-state container.
        controller.pause().resume();
        await("the emptied list", () -> orders.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.containerEmptyList).getVisibility());
    }

    @Test
    public void twelveOrdersAreAllListedByScrollingAndNoneTwiceAfterOneIsOpened() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        Set<String> placed = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            placed.add(callAs(user, "makeOrder", BUY_BOX).getAsJsonObject("data").get("orderNumber").getAsString());
        }
        ActivityController<CurrentOrderActivity> controller = Robolectric.buildActivity(CurrentOrderActivity.class).setup();
        CurrentOrderActivity screen = controller.get();
        RecyclerView orders = screen.findViewById(R.id.rv_current_order);
        // The first page holds ten of the twelve orders.
        await("the first page", () -> orders.getAdapter().getItemCount() == 10);
        List<String> firstPage = shown();
        // Either all 12 orders are loaded, or the list is scrolled again and the condition fails
        // so the wait retries. Each scroll to the end lets the next page load.
        await("the second page", () -> orders.getAdapter().getItemCount() == 12 || scrollDown(orders));
        assertEquals(placed, new HashSet<>(shown()));

        // back from an order's details, the list is loaded again from its first page
        orders.getChildAt(0).findViewById(R.id.touch_overlay).performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        await("the reloaded list", () -> !ShadowDialog.getLatestDialog().isShowing());
        // After the reload the list holds only the first page again. Matching firstPage means the
        // old rows were replaced rather than appended to, so no order is listed twice.
        assertEquals(firstPage, shown());
    }

    /** A finger's swipe up to the end of the list (false, so a wait goes on). */
    public static boolean scrollDown(RecyclerView list) {
        // 100000 pixels is more than any list here, so the scroll always reaches the last row.
        list.scrollBy(0, 100000);
        return false;
    }

    /** The numbers of the orders the list holds, in its order. */
    static List<String> shown() {
        List<String> numbers = new ArrayList<>();
        for (OrderVO order : CurrentOrderAdapter.orders) {
            numbers.add(order.getOrderNumber());
        }
        return numbers;
    }

    /** Buy now: one bedside lamp, delivered home to the customer's saved address, cash on delivery. */
    static final String BUY_LAMP = "{\"isBuyNow\":true,\"itemId\":2005,\"qty\":1,\"receiverName\":\"Aung Aung\","
            + "\"receiverPhone\":\"09123456789\",\"deliveryMethodId\":1,\"addressId\":501,\"paymentMethodId\":1}";

    /** Buy now: one storage box set (there are 20), the same way. */
    static final String BUY_BOX = BUY_LAMP.replace("\"itemId\":2005", "\"itemId\":2006");
}
