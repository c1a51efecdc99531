/*
 * Drives the checkout confirmation screen, reached from the cart with a pot and a lamp, through
 * floor-delivery and coupon changes, and checks that the total it shows is the total the placed
 * order stores. Each change makes a server call. applyCoupon opens the coupon dialog and submits a
 * code, while awaitTotal waits until no progress dialog or HTTP call remains and the total
 * matches. The shared check is the last order in the server's order list, read after place.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import java.util.List;

import org.junit.Test;

import app.JobTest;
import stub.ShopState.Order;

/** The confirmation step of checkout, reached through the cart tab. */
public class CheckoutConfirmationActivityTest extends JobTest {
    @Test
    public void totalShownAfterAFloorPickWithACouponIsWhatTheOrderCosts() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        callAs(user, "addToCart", "{\"itemId\":2005,\"qty\":1}"); // a lamp: with the pot above the coupon's Ks 30,000
        CheckoutConfirmationActivity confirm = OrderStatusActivityTest.confirmationFromCart();
        Spinner floors = confirm.findViewById(R.id.spnLayer);
        // The floor spinner is filled from the server, and all three entries must be present
        // before one is picked: index 1 is the 1st to 3rd floor and index 2 is the 4th floor and
        // above.
        await("the floors", () -> floors.getAdapter() != null && floors.getAdapter().getCount() == 3);
        applyCoupon(confirm, "WELCOME5");
        await("the coupon", () -> ((TextView) confirm.findViewById(R.id.tvCoupon)).length() > 0);

        // delivered up the stairs: the ground floor's charge is asked for (more than once) before a floor is picked
        confirm.findViewById(R.id.rbDeliveryLayer).performClick();
        // All the ground-floor charge requests must finish and the main looper must drain before a
        // floor is picked, so that no ground-floor reply is still pending to overwrite the picked
        // floor's charge.
        await("the ground floor's charge", () -> !confirm.progressHelper.dialog.isShowing() && noCallUnderWay());
        shadowOf(Looper.getMainLooper()).idle();
        TextView charge = confirm.findViewById(R.id.tvLayerCharge);
        // false skips the selection animation, and two products at Ks 1,000 each give Ks 2,000.
        floors.setSelection(1, false); // 1st - 3rd floor, Ks 1,000 for each of the two products
        await("the floor's charge", () -> charge.getText().toString().equals("Ks 2,000"));
        String shown = ((TextView) confirm.findViewById(R.id.tvTotal)).getText().toString();
        OrderStatusActivityTest.place(confirm);
        List<Order> orders = server.store().shop.orders;
        // The text read before placing must equal the order's stored totalAmountText, so what the
        // customer saw is what the order holds.
        assertEquals(orders.get(orders.size() - 1).body.get("totalAmountText").getAsString(), shown);
    }

    @Test
    public void totalShownFollowsEachFloorAndCouponChangeInAnyOrder() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        callAs(user, "addToCart", "{\"itemId\":2005,\"qty\":1}"); // pot and lamp, Ks 55,500
        CheckoutConfirmationActivity confirm = OrderStatusActivityTest.confirmationFromCart();
        Spinner floors = confirm.findViewById(R.id.spnLayer);
        await("the floors", () -> floors.getAdapter() != null && floors.getAdapter().getCount() == 3);
        confirm.findViewById(R.id.rbDeliveryLayer).performClick();
        await("the ground floor's charge", () -> !confirm.progressHelper.dialog.isShowing() && noCallUnderWay());
        shadowOf(Looper.getMainLooper()).idle();
        // Ks 55,500 plus Ks 3,000 for each of the two products gives Ks 61,500, and WELCOME5 then
        // takes Ks 5,000 off, giving Ks 56,500.
        floors.setSelection(2, false); // 4th floor and above, Ks 3,000 for each product
        awaitTotal(confirm, "Ks 61,500");
        applyCoupon(confirm, "WELCOME5");
        awaitTotal(confirm, "Ks 56,500");
        confirm.findViewById(R.id.btnAddCoupon).performClick(); // asks to remove it
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("remove_coupon")).requireView()
                .findViewById(R.id.btn_dialog_yes).performClick();
        awaitTotal(confirm, "Ks 61,500");
        applyCoupon(confirm, "WELCOME5");
        awaitTotal(confirm, "Ks 56,500");
        // Dropping floor delivery removes the Ks 6,000 charge: 56,500 - 6,000 = 50,500.
        confirm.findViewById(R.id.rbNotDeliveryLayer).performClick();
        awaitTotal(confirm, "Ks 50,500");
        OrderStatusActivityTest.place(confirm);
        List<Order> orders = server.store().shop.orders;
        assertEquals("Ks 50,500", orders.get(orders.size() - 1).body.get("totalAmountText").getAsString());
    }

    /**
     * Opens the dialog tagged AddCoupon, which exists only after the main looper idles, then types
     * the code and confirms; it does not wait for the server's reply, so callers wait afterwards.
     */
    private static void applyCoupon(CheckoutConfirmationActivity confirm, String code) {
        confirm.findViewById(R.id.btnAddCoupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View coupon = ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("AddCoupon")).requireView();
        ((EditText) coupon.findViewById(R.id.etCouponCode)).setText(code);
        coupon.findViewById(R.id.btnConfirm).performClick();
    }

    private static void awaitTotal(CheckoutConfirmationActivity confirm, String total) throws Exception {
        await("the total " + total, () -> !confirm.progressHelper.dialog.isShowing() && noCallUnderWay()
                && ((TextView) confirm.findViewById(R.id.tvTotal)).getText().toString().equals(total));
        // After the match the looper is drained and the total is checked again, so a late reply
        // that changes the total still fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total, ((TextView) confirm.findViewById(R.id.tvTotal)).getText().toString());
    }

    /** No call to the stand-in is under way: OkHttp names the thread that runs a call after the call's address. */
    private static boolean noCallUnderWay() {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http"));
    }
}
