/*
 * Opens the coupon tab and waits until the recent-coupon list holds two entries and the upcoming
 * pager has an adapter. It then checks that the pager has one page.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The coupon tab shows the member's recent coupons and the coupons that start later. */
public class CouponFragmentTest extends JobTest {
    @Test
    public void couponTabShowsRecentAndUpcomingCoupons() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_coupon);
        // seed.json: member 1 holds CPN005 and CPN001; only CPN004 starts in the future.
        await("the coupons", () -> screen.findViewById(R.id.rv_recent_coupon) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_recent_coupon)).getAdapter().getItemCount() == 2
                && ((ViewPager) screen.findViewById(R.id.view_pager_coupon)).getAdapter() != null);
        // The pager gets its adapter only after the reply, which is why the wait also requires a
        // non-null adapter before the pager's page count is read.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager_coupon)).getAdapter().getCount());
    }
}
