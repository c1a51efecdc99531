/*
 * Signs in, opens the point history from My point and checks that there is one row per calendar
 * month with a transaction. It then opens the first row and checks that month's detail. The
 * point-in total on the row must equal the total on the detail screen. The detail's from date must
 * fall in the current month, which ties the first row to the current month.
 */
package app.point.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** From "My point" the member opens the history by month, then one month's transactions. */
public class PointHistoryFragmentTest extends JobTest {
    @Test
    public void historyListsOneRowPerMonthAndARowOpensThatMonth() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_my_point);
        await("my point", () -> screen.findViewById(R.id.btn_point_view_more_history) != null);
        screen.findViewById(R.id.btn_point_view_more_history).performClick();
        // seed.json: member 1's point transactions were 350, 95, 80, 40, 20 and 3 days ago.
        long months = IntStream.of(350, 95, 80, 40, 20, 3).mapToObj(d -> YearMonth.from(LocalDate.now().minusDays(d))).distinct().count();
        await("the months", () -> screen.findViewById(R.id.rv_point_history) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_point_history)).getAdapter().getItemCount() == months
                && ((RecyclerView) screen.findViewById(R.id.rv_point_history)).getChildCount() > 0);
        RecyclerView list = screen.findViewById(R.id.rv_point_history);
        // Only the digits are kept, so the row and the detail total are compared by value whatever
        // text surrounds them.
        String pointIn = ((TextView) list.getChildAt(0).findViewById(R.id.tv_top_up_amount)).getText().toString().replaceAll("[^0-9]", "");
        list.getChildAt(0).performClick();
        await("the month's detail", () -> screen.findViewById(R.id.rv_point_history_detail) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_point_history_detail)).getAdapter().getItemCount() > 0);
        String total = ((TextView) screen.findViewById(R.id.tv_point_top_up_total_text)).getText().toString();
        assertEquals(pointIn, total.replaceAll("[^0-9]", ""));
        // YearMonth prints as "yyyy-MM", so the from date must begin with the current year and
        // month.
        assertTrue(((TextView) screen.findViewById(R.id.btn_point_from_date)).getText().toString()
                .startsWith(YearMonth.now().toString()));
    }
}
