/*
 * Opens the coupon history from the coupon tab and sets the start date to three days ago. After
 * the filter is applied, the expired total and the list must show one coupon, and the selected and
 * used totals must show zero.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.JobTest;

/** The coupon history for a chosen date range lists and counts only that range's coupons. */
public class CouponHistoryFragmentTest extends JobTest {
    @Test
    public void historyFromThreeDaysAgoShowsOnlyTheCouponThatExpiredSince() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_coupon);
        await("the coupon tab", () -> screen.findViewById(R.id.btn_coupon_view_more_history) != null);
        screen.findViewById(R.id.btn_coupon_view_more_history).performClick();
        await("the history", () -> screen.findViewById(R.id.btn_coupon_from_date) != null);
        screen.findViewById(R.id.btn_coupon_from_date).performClick();
        // seed.json: CPN001 was taken 4 days ago; CPN005 ended 2 days ago, so it turned expired yesterday.
        LocalDate from = LocalDate.now().minusDays(3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero while LocalDate's run from 1 to 12, so one is
        // subtracted; March becomes 2.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        // The positive button writes the picked date into the from field; the idle below lets that
        // reach the screen before filtering.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_filter).performClick();
        // The trailing space in "1 " keeps totals such as "10" or "12" from passing.
        await("the range's coupons", () -> ((TextView) screen.findViewById(R.id.tv_expired_coupon_total)).getText().toString().startsWith("1 ")
                && ((RecyclerView) screen.findViewById(R.id.rv_coupon_history_detail)).getAdapter().getItemCount() == 1);
        assertTrue(((TextView) screen.findViewById(R.id.tv_selected_coupon_total)).getText().toString().startsWith("0 "));
        // Only the number before the first space is compared, leaving the unit text out of the
        // check.
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_used_coupon_total)).getText().toString().split(" ")[0]);
    }
}
