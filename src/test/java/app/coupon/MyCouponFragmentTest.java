/*
 * Opens "My coupons" and waits for one coupon on the selected tab. It then moves the pager to the
 * third tab and waits for one coupon on the expired tab. Last it checks that the pager has three
 * tabs.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** "My coupons" lists the member's coupons by status, one tab each. */
public class MyCouponFragmentTest extends JobTest {
    @Test
    public void selectedAndExpiredTabsListTheMembersCoupons() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_coupon);
        await("the coupon tab", () -> screen.findViewById(R.id.cv_my_coupon) != null);
        screen.findViewById(R.id.cv_my_coupon).performClick();
        // seed.json: member 1 holds CPN001 (running) and CPN005 (ended two days ago).
        await("the selected coupons", () -> screen.findViewById(R.id.rv_coupon_selected) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_coupon_selected)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.rv_coupon_selected)).getAdapter().getItemCount() == 1);
        ((ViewPager) screen.findViewById(R.id.vp_coupon)).setCurrentItem(2);
        // Index 2 is the third tab; idling lets the pager create that page's fragment so its list
        // can appear.
        shadowOf(Looper.getMainLooper()).idle();
        await("the expired coupons", () -> screen.findViewById(R.id.rv_coupon_expired) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_coupon_expired)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.rv_coupon_expired)).getAdapter().getItemCount() == 1);
        // Three pages, one per status, with the expired list on the last.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.vp_coupon)).getAdapter().getCount());
    }
}
