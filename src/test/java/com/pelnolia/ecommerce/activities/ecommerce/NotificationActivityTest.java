/*
 * Exercises the notifications screen against the test server and its Room store. Rows load in
 * pages as the list is scrolled, and a row click starts the detail activity with the row's history
 * id. Deleting selected rows confirms through a dialog; the deleted ids are read back from Room
 * off the main thread through the view model's database. A fresh screen or a pull to refresh must
 * keep those rows hidden while listing every other row once. The same delete button first turns on
 * selection mode and later asks to confirm, so the click order matters.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.NotificationVO;
import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.JobTest;
import app.network.NotificationViewModel;
import app.ui.adapter.NotificationAdapter;

/** The shop notifications are listed, page by page as the list is scrolled, and one opens its detail. A shop notification deleted on the phone is kept (by id) in the Room database and stays hidden. */
public class NotificationActivityTest extends JobTest {
    /** Room refuses queries on the main thread, as the app's coroutines do off it. */
    private static List<NotificationEntityVO> deletedRows(NotificationActivity screen) throws Exception {
        // `supplyAsync` runs the query on the common pool and `get` blocks until it returns, so
        // the test keeps its thread while Room sees another one; rows are read for customer 101.
        NotificationViewModel vm = screen.getViewModel();
        return CompletableFuture.supplyAsync(() -> NotificationViewModel.getDatabase(vm).notificationDao()
                .getNotificationsByCustomer(101)).get();
    }

    @Test
    public void deletedNotificationIdIsStoredInRoomAndHiddenNextTime() throws Exception {
        signIn("09123456789", "shop1234");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        await("the customer's notification", () -> list.getAdapter().getItemCount() == 1);
        // The id is taken from the screen's own list so the Room row can be matched to it later.
        long id = screen.getNotifications().get(0).getNotiHistoryId();

        screen.findViewById(R.id.btn_delete).performClick(); // selection mode
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the list at a fixed size creates the first view holder;
        // `findViewHolderForAdapterPosition` gives null for positions not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_delete).performClick(); // asks to confirm
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_ok).performClick();

        // A one-element array lets the lambda keep the rows it fetched, since locals captured by a
        // lambda must be effectively final.
        List<NotificationEntityVO>[] rows = new List[1];
        await("the row in Room", () -> {
            try {
                // Each poll queries Room again; the wait ends at the first non-empty result, which
                // is kept for the assert below.
                return !(rows[0] = deletedRows(screen)).isEmpty();
            } catch (Exception e) {
                // The blocking `get` throws checked exceptions that the await condition cannot
                // throw, so they are wrapped.
                throw new RuntimeException(e);
            }
        });
        assertEquals(id, rows[0].get(0).getNotificationHistoryId());

        // A screen built from scratch still gets one notification from the server but shows none,
        // so the hiding comes from the stored id and not from the first screen's memory.
        NotificationActivity again = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await("the list from the server", () -> again.getLatestNotifications().size() == 1);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_notification)).getAdapter().getItemCount());
    }

    @Test
    public void notificationIsListedAndOpensItsDetail() throws Exception {
        signIn("09123456789", "shop1234");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        await("the customer's notification", () -> list.getAdapter().getItemCount() == 1);
        View row = app.ui.fragments.CategoryFragmentTest.row(list, 0);
        assertEquals("Kitchen week", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), open.getComponent().getClassName());
        // The extra must carry, as a long, the same history id the screen holds for row 0.
        assertEquals((long) screen.getNotifications().get(0).getNotiHistoryId(), open.getLongExtra("notificationId", 0));
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_notification_title);
        await("the notification's detail", () -> "Kitchen week".contentEquals(title.getText()));
    }

    /** The stand-in holds the given number of offer notifications more for the customer. */
    private void holdOffers(int count) {
        for (int i = 1; i <= count; i++) {
            // Titles `Offer 1` to `Offer count` keep the added rows distinct, all for customer
            // 101.
            server.store().shop.notify(101, "PROMOTION", "Offer " + i, "Offer number " + i + ".", 0, "", 0);
        }
    }

    @Test
    public void scrollingToTheEndListsEveryNotificationOnce() throws Exception {
        signIn("09123456789", "shop1234");
        holdOffers(45); // with the seeded one, 46
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        // The seeded notification plus 45 offers gives 46; `scrollToTheEnd` gets that total and
        // the history id each row is counted by.
        scrollToTheEnd(list, 46, NotificationVO::getNotiHistoryId);
    }

    @Test
    public void aPageLoadedWhileSelectingKeepsTheSelectionAsItWas() throws Exception {
        signIn("09123456789", "shop1234");
        holdOffers(25); // with the seeded one, 26: two pages
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        // Twenty-six rows with a first page of 20 leave a second page of 6 to load while a row is
        // selected.
        await("the first page", () -> list.getAdapter().getItemCount() == 20);
        screen.findViewById(R.id.btn_delete).performClick(); // selection mode
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.fragments.CategoryFragmentTest.row(list, 0).findViewById(R.id.cb_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        scrollToTheEnd(list, 26, NotificationVO::getNotiHistoryId);
        // After the second page arrives, the selection still holds only the one row checked before
        // it.
        assertEquals(1, screen.getDeleteSelection().size());
    }

    /** Pulls to refresh through the listener the screen gave its swipe layout, and waits for the replies. */
    private static void pullToRefresh(NotificationActivity screen) throws Exception {
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        // The screen's refresh listener is read from the `SwipeRefreshLayout`'s private field
        // `mListener` and called directly, as a swipe would; the wait ends once the latest dialog
        // is no longer showing.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        await("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The ids of the rows the list shows, each row once, or fails. */
    private static Set<Long> rowsOnce(RecyclerView list) {
        // Ids go into a set; if the set is smaller than the adapter's count some id is on two rows
        // and the assert fails, so 6 rows with one repeat give a set of 5.
        Set<Long> ids = new HashSet<>();
        for (NotificationVO row : ((NotificationAdapter) list.getAdapter()).items) {
            ids.add(row.getNotiHistoryId());
        }
        assertEquals(list.getAdapter().getItemCount(), ids.size());
        return ids;
    }

    @Test
    public void pullToRefreshListsEachRowOnceAndKeepsTheDeletedOnesHidden() throws Exception {
        signIn("09123456789", "shop1234");
        holdOffers(5); // with the seeded one, 6
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_notification);
        // All six rows load before the refresh, so a refresh that appended instead of replacing
        // would show 12 rows or a repeated id.
        await("the six rows", () -> list.getAdapter().getItemCount() == 6);

        pullToRefresh(screen);
        assertEquals(6, rowsOnce(list).size());

        screen.findViewById(R.id.btn_delete).performClick(); // selection mode
        shadowOf(Looper.getMainLooper()).idle();
        Set<Long> deleted = new HashSet<>();
        // The first two rows are checked and their ids taken from the adapter's items, to compare
        // after the next refresh.
        for (int i = 0; i < 2; i++) {
            app.ui.fragments.CategoryFragmentTest.row(list, i).findViewById(R.id.cb_check).performClick();
            deleted.add(((NotificationAdapter) list.getAdapter()).items.get(i).getNotiHistoryId());
        }
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_delete).performClick(); // asks to confirm
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_ok).performClick();
        // Confirming drops both rows at once, leaving 6 minus 2, that is 4, before any refresh.
        assertEquals(4, list.getAdapter().getItemCount());

        pullToRefresh(screen);
        Set<Long> shown = rowsOnce(list);
        assertEquals(4, shown.size());
        // `retainAll` keeps only ids that are both shown and deleted; an empty result means
        // neither deleted row came back with the refresh.
        shown.retainAll(deleted);
        assertEquals(0, shown.size());
    }
}
