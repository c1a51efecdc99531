/*
 * Walks from the coupon tab to the available coupons, taps "get" on one of them and waits for "My
 * coupons" to list it. The row helper finds a coupon's row by its title and returns null until the
 * row exists, which lets the waits use it as a condition.
 */
package app.coupon;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** From the coupon tab the member opens the available coupons, collects one and lands on "My coupons" holding it. */
public class CouponAvailableFragmentTest extends JobTest {
    @Test
    public void collectingACouponPutsItAmongMyCoupons() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_coupon);
        await("the coupon tab", () -> screen.findViewById(R.id.cv_available_coupon) != null);
        screen.findViewById(R.id.cv_available_coupon).performClick();
        // seed.json: CPN001-CPN003 run today; CPN004 starts later and CPN005 has ended.
        await("the available coupons", () -> screen.findViewById(R.id.rv_available_coupon) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_available_coupon)).getAdapter().getItemCount() == 3
                && row(screen.findViewById(R.id.rv_available_coupon), "Free coffee") != null);
        // Collecting should move the screen to the member's selected coupons, which the next wait
        // watches for.
        row(screen.findViewById(R.id.rv_available_coupon), "Free coffee").findViewById(R.id.btn_get_coupon).performClick();
        await("my coupons with it", () -> screen.findViewById(R.id.rv_coupon_selected) != null
                && row(screen.findViewById(R.id.rv_coupon_selected), "Free coffee") != null);
        assertNotNull(row(screen.findViewById(R.id.rv_coupon_selected), "Free coffee"));
    }

    /** The row showing the given coupon title, scrolling the list to each position in turn. */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling, idling and forcing a layout make RecyclerView bind a holder for position
            // i; a position off screen has no holder otherwise.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // A null holder or missing title view just skips the position, so the loop never
            // throws on a list still loading.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tv_coupon_title);
            // contentEquals compares the shown CharSequence directly, whatever its span type.
            if (name != null && title.contentEquals(name.getText())) {
                return holder.itemView;
            }
        }
        // Null means no row has the title yet, which the waits read as not ready.
        return null;
    }
}
