/*
 * Opens the wallet history from the wallet tab. The expected rows are worked out from today's
 * date, because the seeded transactions are dated relative to now. The month list must have one
 * row per distinct calendar month among the transaction dates. Clicking the first row must open
 * the newest month, with its first and last day as the date range and the same spent total the row
 * showed.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** From the wallet tab the member opens the wallet history by month, then one month's transactions. */
public class WalletHistoryFragmentTest extends JobTest {
    @Test
    public void historyListsOneRowPerMonthAndARowOpensThatMonth() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_wallet);
        await("the wallet tab", () -> screen.findViewById(R.id.btn_view_more_history) != null);
        screen.findViewById(R.id.btn_view_more_history).performClick();
        // seed.json: member 1's wallet transactions were 70, 62, 33 and 10 days ago.
        int[] daysAgo = {70, 62, 33, 10};
        // Counts distinct months among the four dates. If 70 and 62 days ago fall in the same
        // month, the result is three; if not, four. That is why the count is computed rather than
        // fixed.
        long months = IntStream.of(daysAgo).mapToObj(d -> YearMonth.from(LocalDate.now().minusDays(d))).distinct().count();
        // getChildCount above zero means rows are bound as views, which getChildAt(0) below needs;
        // the adapter count alone does not ensure that.
        await("the months", () -> screen.findViewById(R.id.rv_transaction) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_transaction)).getAdapter().getItemCount() == months
                && ((RecyclerView) screen.findViewById(R.id.rv_transaction)).getChildCount() > 0);
        RecyclerView list = screen.findViewById(R.id.rv_transaction);
        // The spent text is read before the click, so it can be compared with the detail screen's
        // total afterwards.
        String spent = ((TextView) list.getChildAt(0).findViewById(R.id.tv_spending_amount)).getText().toString();
        list.getChildAt(0).performClick();
        // 10 days ago is the latest transaction, so the first row is expected to be that month.
        YearMonth newest = YearMonth.from(LocalDate.now().minusDays(10));
        // Counts the transactions in that month. This is 1 if only the 10-days-ago one falls in
        // it, or 2 if the 33-days-ago one does too.
        long inMonth = IntStream.of(daysAgo).filter(d -> YearMonth.from(LocalDate.now().minusDays(d)).equals(newest)).count();
        await("the month's detail", () -> screen.findViewById(R.id.btn_from_date) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_transaction_detail)).getAdapter().getItemCount() == inMonth
                && ((TextView) screen.findViewById(R.id.tv_spent_total_amount)).getText().length() > 0);
        // YearMonth prints as year-month, so appending -01 gives the month's first day in ISO
        // form.
        assertEquals(newest + "-01", ((TextView) screen.findViewById(R.id.btn_from_date)).getText().toString());
        // atEndOfMonth gives the right last day for each month length, leap years included.
        assertEquals(newest.atEndOfMonth().toString(), ((TextView) screen.findViewById(R.id.btn_to_date)).getText().toString());
        assertEquals(spent, ((TextView) screen.findViewById(R.id.tv_spent_total_amount)).getText().toString());
    }
}
