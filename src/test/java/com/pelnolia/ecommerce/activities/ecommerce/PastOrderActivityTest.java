/*
 * Drives the past-order screen against the test server: orders are made and cancelled through the
 * API as the signed-in user before the activity is built, so the screen's first load already sees
 * them. The first test checks that the default range lists today's cancelled order. It then picks
 * a start and an end date through the real date-picker dialogs and searches. The second test
 * checks paging by scrolling until all twelve orders have arrived. Both tests read the list with
 * id rv_current_order and its rows through CategoryFragmentTest.row.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/**
 * Past orders: today's cancelled order is listed for today's range, and a range that ends before today lists
 * none; more orders than a page are listed as the list is scrolled.
 */
public class PastOrderActivityTest extends JobTest {
    @Test
    public void cancelledOrderIsListedOnlyForARangeThatHoldsItsDate() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        JsonObject order = callAs(user, "makeOrder", CurrentOrderActivityTest.BUY_LAMP).getAsJsonObject("data");
        // The order's id is spliced into the JSON body as it stands, and the cancel is made before
        // the screen is built.
        callAs(user, "cancelOrder", "{\"orderId\":" + order.get("id") + ",\"orderCancelReasonId\":1}");
        PastOrderActivity screen = Robolectric.buildActivity(PastOrderActivity.class).setup().get();
        RecyclerView orders = screen.findViewById(R.id.rv_current_order);
        await("today's past order", () -> orders.getAdapter().getItemCount() == 1);
        // Row 0 must show the number the server gave the order when it was made.
        assertEquals(order.get("orderNumber").getAsString(),
                ((TextView) CategoryFragmentTest.row(orders, 0).findViewById(R.id.tv_order_no)).getText().toString());

        // Seven days ago up to yesterday leaves out today, the only date this order has, so the
        // search must come back empty.
        LocalDate weekAgo = LocalDate.now().minusDays(7);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(screen, R.id.btn_start_date, weekAgo);
        pick(screen, R.id.btn_end_date, yesterday);
        screen.findViewById(R.id.btn_search).performClick();
        // Waits for the empty-state view, then checks that the adapter also holds no rows.
        await("no order in last week's range", () -> screen.findViewById(R.id.containerEmptyList).getVisibility() == View.VISIBLE);
        assertEquals(0, orders.getAdapter().getItemCount());
    }

    @Test
    public void twelveOrdersAreAllListedByScrolling() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        Set<String> cancelled = new HashSet<>();
        // Twelve is two more than the first page of ten awaited below, so a second page is needed
        // to list them all.
        for (int i = 0; i < 12; i++) {
            JsonObject order = callAs(user, "makeOrder", CurrentOrderActivityTest.BUY_BOX).getAsJsonObject("data");
            callAs(user, "cancelOrder", "{\"orderId\":" + order.get("id") + ",\"orderCancelReasonId\":1}");
            cancelled.add(order.get("orderNumber").getAsString());
        }
        // Set before the activity is built, so that its layout is made at this height.
        RuntimeEnvironment.setQualifiers("h640dp"); // a phone's height: below the filter, the list shows a whole order
        PastOrderActivity screen = Robolectric.buildActivity(PastOrderActivity.class).setup().get();
        RecyclerView orders = screen.findViewById(R.id.rv_current_order);
        await("the first page", () -> orders.getAdapter().getItemCount() == 10);
        // The || short-circuits, so scrollDown runs only on checks where fewer than 12 rows are
        // loaded. Each failed check nudges the list further, which can start the next page's load.
        await("the second page", () -> orders.getAdapter().getItemCount() == 12 || CurrentOrderActivityTest.scrollDown(orders));
        // Compared as sets, so the order of the rows doesn't matter, but a missing or an extra
        // order number fails the test.
        assertEquals(cancelled, new HashSet<>(CurrentOrderActivityTest.shown()));
    }

    /**
     * Clicks a date button, takes the dialog that the click opened, sets the date on it and
     * confirms.
     */
    private static void pick(PastOrderActivity screen, int button, LocalDate date) {
        screen.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero while LocalDate counts them from 1 to 12, so
        // March (3) is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click over through the looper
    }
}
