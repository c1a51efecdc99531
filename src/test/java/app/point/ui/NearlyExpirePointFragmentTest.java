/*
 * Signs in, goes to My point, opens "expire soon" and picks the month in which the seeded oldest
 * lot expires. It then presses filter and checks the total left to expire. The spinner index is
 * worked out from today's date, so the test holds on whatever day it runs.
 */
package app.point.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** From "My point" the member opens "expire soon", picks the month and sees the points expiring then. */
public class NearlyExpirePointFragmentTest extends JobTest {
    @Test
    public void expireSoonShowsThePointsLeftFromTheOldestLot() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_my_point);
        await("my point", () -> screen.findViewById(R.id.cv_point_expire_soon) != null);
        screen.findViewById(R.id.cv_point_expire_soon).performClick();
        await("the month picker", () -> screen.findViewById(R.id.spn_nearly_expire_point_date) != null);
        // seed.json: 600 points came 350 days ago (expiring at the end of the 12th month after),
        // the 150 and 200 used since came out of them, so 250 are left to expire.
        YearMonth expiry = YearMonth.from(LocalDate.now().minusDays(350)).plusMonths(12);
        // The spinner's first entry is taken to be the current month, so the index is the number
        // of months from now to the expiry month. If 350 days ago fell eleven months back, the
        // expiry is next month and the index is 1. If it fell twelve months back, the index is 0.
        int index = (int) ChronoUnit.MONTHS.between(YearMonth.now(), expiry);
        ((Spinner) screen.findViewById(R.id.spn_nearly_expire_point_date)).setSelection(index);
        // Idling the main looper lets the spinner's selection be handled before filter is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_filter).performClick();
        // One row is expected: the single lot that expires in the chosen month.
        await("the expiring points", () -> ((RecyclerView) screen.findViewById(R.id.tv_nearly_expire_point)).getAdapter().getItemCount() == 1);
        // The total is shown as the number followed by " Points".
        assertEquals("250 Points", ((TextView) screen.findViewById(R.id.tv_nearly_expire_total_point)).getText().toString());
    }
}
