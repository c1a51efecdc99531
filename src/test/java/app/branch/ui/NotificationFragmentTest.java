/*
 * Tests the notifications screen opened from the drawer, with member 1 starting from one seeded
 * notification and more added through the stub server's store. openNotifications returns the
 * fragment now on screen. deleteRows does one delete pass in the order the screen needs: enter
 * delete mode, tick the rows, check the selected count, tap delete again and confirm in the
 * dialog. The tests then check the provider's deleted-id table, the list after removals and a
 * refresh, and paging to the end with select-all.
 */
package app.branch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.activities.ecommerce.CurrentOrderActivityTest;
import com.pelnolia.ecommerce.models.NotificationVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.JobTest;
import app.provider.ProviderContract;
import app.ui.adapters.NotificationAdapter;
import app.ui.fragments.CategoryFragmentTest;

/**
 * The member reads a notification from the drawer and deletes it; the provider keeps the id and it stays
 * hidden. Deleting some of the rows takes them off the list at once, and so does a second such delete; a pull to
 * refresh then lists the rows left, each once. Scrolled to its end, the list loads every page once, and select-all
 * deletes them all.
 */
public class NotificationFragmentTest extends JobTest {
    /**
     * The drawer tap commits a fragment transaction that only runs when the main looper idles.
     * Opening twice can leave several NotificationFragment instances, so reduce keeps the last
     * added one, which is the new screen. get() throws if none was added.
     */
    private static NotificationFragment openNotifications(MainActivity screen) {
        screen.findViewById(R.id.menu_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NotificationFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationFragment && f.isAdded()).reduce((a, b) -> b).get();
    }

    /** Ticks the rows' boxes in delete mode, sees their count and confirms the delete. */
    private static void deleteRows(NotificationFragment fragment, int... positions) {
        RecyclerView list = fragment.mView.findViewById(R.id.rv_notification);
        fragment.mView.findViewById(R.id.btn_delete).performClick(); // shows the check boxes
        // Idles so the check boxes are bound and visible before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        for (int position : positions) {
            // Positions are adapter positions at the time of this pass, so they account for rows
            // removed by earlier deletes.
            CategoryFragmentTest.row(list, position).findViewById(R.id.cb_check).performClick();
        }
        // The label counts the ticks, for example deleteRows(shown, 0, 2) expects "2 selected".
        assertEquals(positions.length + " selected", ((TextView) fragment.mView.findViewById(R.id.tv_selected_count)).getText().toString());
        fragment.mView.findViewById(R.id.btn_delete).performClick(); // asks to confirm
        // The confirmation must be the newest dialog, since getLatestDialog returns only the last
        // one shown.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void deletedNotificationIsStoredByTheProviderAndHiddenNextTime() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationFragment first = openNotifications(screen);
        RecyclerView list = first.mView.findViewById(R.id.rv_notification);
        await("the member's notification", () -> list.getAdapter().getItemCount() == 1);
        // The id is read from the fragment's own data before the delete, so it can be matched
        // against the provider row afterwards.
        long id = first.notifications.get(0).getNotiHistoryId();

        deleteRows(first, 0);

        // A null projection and selection return every stored row; with one delete the first row
        // must hold that id in notification_id.
        try (Cursor deleted = screen.getContentResolver().query(ProviderContract.NotificationUris.notificationUri,
                null, null, null, null)) {
            assertTrue(deleted.moveToFirst());
            assertEquals(id, deleted.getLong(deleted.getColumnIndexOrThrow("notification_id")));
        }
        NotificationFragment again = openNotifications(screen);
        // The server still returns the deleted notification, so the fragment's data has one entry
        // while the adapter shows none; the hiding happens on the device side.
        await("the list from the server", () -> again.notifications.size() == 1);
        assertEquals(0, ((RecyclerView) again.mView.findViewById(R.id.rv_notification)).getAdapter().getItemCount());
    }

    @Test
    public void deletingSomeRowsTakesThemOffTheListAtOnce() throws Exception {
        signIn("09123456789", "shop1234");
        // With the seeded notification, member 1 now has four, listed newest first.
        server.store().notify(server.store().memberById(1), "TOPUP", "Wallet topped up", "5,000 Ks from a gift card.");
        server.store().notify(server.store().memberById(1), "RECEIVE_POINT", "Points received", "Aung transferred 200 points to you.");
        server.store().notify(server.store().memberById(1), "USE_POINT", "Reward redeemed", "You redeemed 1 x Shopping bag for 100 points.");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationFragment shown = openNotifications(screen);
        RecyclerView list = shown.mView.findViewById(R.id.rv_notification);
        await("the four notifications", () -> list.getAdapter().getItemCount() == 4);

        deleteRows(shown, 0); // the newest, the redeemed reward
        shadowOf(Looper.getMainLooper()).idle();
        // Four minus one leaves three, and the next newest, "Points received", moves to the top.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Points received", ((TextView) CategoryFragmentTest.row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // Positions 0 and 2 skip "Wallet topped up" at 1, so three minus two leaves only that row.
        deleteRows(shown, 0, 2); // the points received and the new offer, the same visit
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Wallet topped up", ((TextView) CategoryFragmentTest.row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        // the screen's own pull to refresh
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(shown.mView.findViewById(R.id.swipe_refresh_layout), "mListener").onRefresh();
        // The wait keys on the fragment's pageSize because the adapter count is one both before
        // and after the refresh.
        await("the refreshed list", () -> shown.pageSize == 43);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Wallet topped up", ((TextView) CategoryFragmentTest.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void scrolledToItsEndTheListShowsEveryNotificationOnceAndSelectAllDeletesThemAll() throws Exception {
        signIn("09123456789", "shop1234");
        // Thirty-four added plus the seeded one make 35, enough for the list to need more than one
        // page.
        for (int i = 1; i <= 34; i++) { // with the seeded one, 35
            server.store().notify(server.store().memberById(1), "RECEIVE_POINT", "Points received " + i, i + " points.");
        }
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationFragment shown = openNotifications(screen);
        RecyclerView list = shown.mView.findViewById(R.id.rv_notification);
        // The scroll is evaluated only while the count is not yet 35, and its result becomes the
        // condition's result.
        await("all 35", () -> list.getAdapter().getItemCount() == 35 || CurrentOrderActivityTest.scrollDown(list));
        // Collecting ids into a set checks that no page repeated a row: 35 rows containing
        // duplicates would give fewer than 35 ids.
        Set<Long> ids = new HashSet<>();
        for (NotificationVO row : ((NotificationAdapter) list.getAdapter()).items) {
            ids.add(row.getNotiHistoryId());
        }
        assertEquals(35, ids.size());

        shown.mView.findViewById(R.id.btn_delete).performClick(); // shows the check boxes
        shadowOf(Looper.getMainLooper()).idle();
        // Select-all must tick all 35 rows, including the ones from later pages.
        shown.mView.findViewById(R.id.cb_select_all).performClick();
        assertEquals("35 selected", ((TextView) shown.mView.findViewById(R.id.tv_selected_count)).getText().toString());
        shown.mView.findViewById(R.id.btn_delete).performClick(); // asks to confirm
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
