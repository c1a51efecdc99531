/*
 * Redeems a reward from My point and checks both the screen and the server's store. The first test
 * redeems one of the first item and waits for a QR bitmap. It then pauses, stops, restarts and
 * resumes the activity and waits for a different drawable. Afterwards the store must hold one
 * voucher, the balance must have dropped by the item's 100 points only once, and there must be
 * exactly one "Reward redeemed" notification. The second test types a quantity that does not fit
 * and expects the dialog to stay open with no voucher made. redeemFirstReward is the shared path
 * to the quantity dialog.
 */
package app.point.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.JobTest;
import stub.Store;

/**
 * From "My point" the member opens the rewards, redeems one and gets a redemption QR; leaving
 * the app and coming back shows a new code for the same redemption, with one notification for it.
 */
public class PointRedemptionDetailFragmentTest extends JobTest {
    @Test
    public void redeemingARewardShowsItsQrAndTakesThePointsOnce() throws Exception {
        signIn("09123456789", "shop1234");
        Store.Member member = server.store().memberByPhone("09123456789");
        // The balance is read from the store before anything is redeemed, as the baseline for the
        // deduction check.
        long before = server.store().pointBalance(member);
        // The controller is kept so the test can drive the activity's lifecycle after the QR is
        // shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        Dialog dialog = redeemFirstReward(screen);
        ((EditText) dialog.findViewById(R.id.et_redeem_quantity)).setText("1");
        dialog.findViewById(R.id.btn_redeem).performClick();
        await("the redemption QR", () -> screen.findViewById(R.id.img_point_redemption_qr) != null
                && ((ImageView) screen.findViewById(R.id.img_point_redemption_qr)).getDrawable() instanceof BitmapDrawable);
        // Alpha 1 means the QR is drawn fully opaque. The delta of 0 makes this an exact
        // comparison.
        assertEquals(1.0f, screen.findViewById(R.id.img_point_redemption_qr).getAlpha(), 0f);

        // The old drawable is kept for an identity check. Any new drawable object counts as a
        // redrawn code.
        Drawable first = ((ImageView) screen.findViewById(R.id.img_point_redemption_qr)).getDrawable();
        controller.pause().stop();
        controller.restart().resume();
        await("the new QR", () -> ((ImageView) screen.findViewById(R.id.img_point_redemption_qr)).getDrawable() != first
                && ((ImageView) screen.findViewById(R.id.img_point_redemption_qr)).getDrawable() instanceof BitmapDrawable);
        // A single voucher after the return shows the new code belongs to the same redemption, not
        // a second one.
        assertEquals(1, server.store().vouchers.size());
        // The first item costs 100 points and the quantity was 1, so exactly 100 must be gone.
        assertEquals(before - 100, server.store().pointBalance(member));
        assertEquals(1, server.store().memberNotifications.get(member.id).stream()
                .filter(n -> n.get("title").getAsString().equals("Reward redeemed")).count());
    }

    @Test
    public void aQuantityTooLargeForTheAppLeavesTheDialogOpen() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = redeemFirstReward(screen);
        ((EditText) dialog.findViewById(R.id.et_redeem_quantity)).setText("99999999999");
        dialog.findViewById(R.id.btn_redeem).performClick();
        // This is checked straight after the click, with no wait. An empty voucher list shows the
        // store made no redemption.
        assertTrue(dialog.isShowing());
        assertEquals(0, server.store().vouchers.size());
    }

    /** From "My point" opens the rewards and taps the first one's redeem button; the quantity dialog it shows. */
    private static Dialog redeemFirstReward(MainActivity screen) throws InterruptedException {
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_my_point);
        // The card to open the rewards only exists once My point is shown.
        await("my point", () -> screen.findViewById(R.id.cv_point_redemption) != null);
        screen.findViewById(R.id.cv_point_redemption).performClick();
        // seed.json: three redemption items (shopping bag 100 points, voucher 500, rice cooker 5000).
        await("the rewards", () -> screen.findViewById(R.id.rv_point_redemption) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_point_redemption)).getAdapter().getItemCount() == 3
                && ((RecyclerView) screen.findViewById(R.id.rv_point_redemption)).getChildCount() > 0);
        ((RecyclerView) screen.findViewById(R.id.rv_point_redemption)).getChildAt(0).findViewById(R.id.btn_redeem).performClick();
        // The latest dialog is the quantity dialog opened by the redeem button.
        return ShadowDialog.getLatestDialog();
    }
}
