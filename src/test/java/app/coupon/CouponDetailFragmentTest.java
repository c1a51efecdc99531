/*
 * Opens "My coupons", taps redeem on the one selected coupon and checks the QR screen. It waits
 * until the placeholder is replaced by a bitmap and the countdown text appears. It then advances
 * the main looper's clock by a minute and checks the remaining time and the QR's opacity.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/** "Redeem" on a selected coupon shows its QR code, which counts down from five minutes. */
public class CouponDetailFragmentTest extends JobTest {
    @Test
    public void redeemShowsTheQrCountingDownFromFiveMinutes() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_coupon);
        await("the coupon tab", () -> screen.findViewById(R.id.cv_my_coupon) != null);
        screen.findViewById(R.id.cv_my_coupon).performClick();
        // seed.json: member 1's selected coupon is CPN001, which is not redeemed at once.
        await("the selected coupon", () -> screen.findViewById(R.id.rv_coupon_selected) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_coupon_selected)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.rv_coupon_selected)).getAdapter().getItemCount() == 1);
        // The single selected coupon is at position 0, so that row's redeem button is tapped.
        CategoryFragmentTest.row(screen.findViewById(R.id.rv_coupon_selected), 0).findViewById(R.id.btn_coupon_redeem).performClick();
        // The layout's placeholder stands in the QR's place until the reply; the countdown starts with the QR.
        await("the coupon QR", () -> screen.findViewById(R.id.img_coupon_detail_qr) != null
                && ((ImageView) screen.findViewById(R.id.img_coupon_detail_qr)).getDrawable() instanceof BitmapDrawable
                && ((TextView) screen.findViewById(R.id.tv_coupon_detail_expired_message)).length() > 0);

        // Running the main looper for 60 simulated seconds runs the countdown's posted ticks
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        String expiry = ((TextView) screen.findViewById(R.id.tv_coupon_detail_expired_message)).getText().toString();
        // From five minutes, a minute later reads 04:00, or 03:5x if a tick landed just past the
        // minute, so both leading digits are accepted; the text is the failure message.
        assertTrue(expiry, expiry.matches("The QR code expires in 0[34]:\\d\\d left"));
        // A zero delta makes this an exact check that the QR is still fully opaque while time
        // remains.
        assertEquals(1.0f, screen.findViewById(R.id.img_coupon_detail_qr).getAlpha(), 0f);
    }
}
