/*
 * Robolectric tests of the checkout's information step, each run signed in with the same account
 * and opened from the cart tab by openFromCart. A test clicks on the screen, then builds the next
 * activity (the confirmation or the address picker) from the intent the screen started, and checks
 * that activity's fields or the intent's extras. The last test recreates the screen and finds the
 * new instance through the lifecycle registry to check that the pick-up policy dialog came back.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/** The checkout's information step, opened from the cart tab. */
public class CheckoutInformationActivityTest extends JobTest {
    /**
     * Callers must sign in first, because the cart must already hold exactly one line for the
     * first wait to end.
     */
    private CheckoutInformationActivity openFromCart() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_cart);
        // The null check comes first because rv_cart exists only once the cart tab's view is made,
        // and the && keeps getAdapter from being called on a missing list.
        await("the cart", () -> home.findViewById(R.id.rv_cart) != null
                && ((RecyclerView) home.findViewById(R.id.rv_cart)).getAdapter().getItemCount() == 1);
        home.findViewById(R.id.btn_checkout).performClick();
        // The click only records the intent, so the information screen is built by hand from the
        // intent that started(home, …) returns.
        CheckoutInformationActivity screen = Robolectric.buildActivity(CheckoutInformationActivity.class,
                started(home, CheckoutInformationActivity.class)).setup().get();
        // The callers' assertions read fields filled from the checkout data, so they must wait
        // until it is set.
        await("the checkout details", () -> screen.getCheckoutData() != null);
        return screen;
    }

    /**
     * EditText extends TextView, so this one cast also reads the editable fields such as etName.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home delivery comes first; pick-up finds the shop for the address, and the receiver's details reach the confirmation. */
    @Test
    public void pickUpAndTheReceiversDetailsAreCarriedToTheConfirmation() throws Exception {
        signIn("09123456789", "shop1234");
        CheckoutInformationActivity screen = openFromCart();
        assertEquals("Aung Aung", text(screen, R.id.etName));
        assertEquals("No. 12, Pyay Road", text(screen, R.id.tvAddressDetail));
        // Home delivery is the default method, and it alone shows the delivery-hour checkbox;
        // pick-up hides it (see the check after the switch).
        assertEquals("HOME", screen.getDeliveryMethodCode());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cb_delivery_hour).getVisibility());

        CategoryFragmentTest.row(screen.findViewById(R.id.rvDeliveryMethod), 1).performClick(); // Pick up at a shop
        // The branch name is filled only after the shop for the address is looked up, so the test
        // waits for non-empty text rather than reading it at once.
        await("the pick-up shop", () -> text(screen, R.id.tvBranchName).length() > 0);
        assertEquals("Hledan", text(screen, R.id.tvBranchName)); // the shop of the address's township
        assertEquals(View.GONE, screen.findViewById(R.id.cb_delivery_hour).getVisibility());
        ((EditText) screen.findViewById(R.id.etName)).setText("Su Su");
        ((EditText) screen.findViewById(R.id.etPhone)).setText("09400000001");
        ((EditText) screen.findViewById(R.id.etNote)).setText("I come after work.");
        screen.findViewById(R.id.btn_confirm).performClick();

        CheckoutConfirmationActivity confirm = Robolectric.buildActivity(CheckoutConfirmationActivity.class,
                started(screen, CheckoutConfirmationActivity.class)).setup().get();
        // The pick-up code, the branch found for the address and the default address 501 all
        // travel to the confirmation with the receiver's edited name, phone and note.
        assertEquals("PRO1SHOP", confirm.deliveryMethodCode);
        assertEquals(Long.valueOf(2), confirm.pickupBranchId);
        assertEquals(Long.valueOf(501), confirm.addressId);
        assertEquals("Su Su", confirm.customerName);
        assertEquals("09400000001", confirm.customerPhone);
        assertEquals("I come after work.", confirm.orderNote);
        // One preview row matches the single line in the cart.
        await("the order preview", () -> ((RecyclerView) confirm.findViewById(R.id.rvProducts)).getAdapter().getItemCount() == 1);
    }

    /** Another saved address is chosen for this checkout only, and the confirmation is told so. */
    @Test
    public void anotherSavedAddressIsUsedForThisCheckout() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        // A second address is saved through the API before the screen opens, so the picker lists
        // two: the default one and this one, whose id is read from data.id.
        long office = callAs(user, "saveOrUpdateDeliveryAddress", "{\"name\":\"Office\",\"address\":\"No. 5, Inya Road\","
                + "\"ecTownshipId\":12}").getAsJsonObject("data").get("id").getAsLong();
        CheckoutInformationActivity screen = openFromCart();
        screen.findViewById(R.id.btnChangeAddress).performClick();
        Intent pick = started(screen, ChangeAddressActivity.class);
        // The picker is handed the address currently in use, the default 501.
        assertEquals(Long.valueOf(501), ((DeliveryAddressVO) pick.getSerializableExtra("address")).getId());

        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class, pick).setup().get();
        RecyclerView addresses = change.findViewById(R.id.rv_address);
        await("the saved addresses", () -> addresses.getAdapter().getItemCount() == 2);
        // Row 1 is taken to be the newly saved Office address; its radio button selects it.
        CategoryFragmentTest.row(addresses, 1).findViewById(R.id.rbt_name).performClick();
        change.findViewById(R.id.btn_choose).performClick();
        // The picker's result is passed back by hand with the original request intent, its result
        // code and its result intent, as if the platform had returned it.
        shadowOf(screen).receiveResult(pick, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("Office", text(screen, R.id.tvAddressName));
        assertEquals("No. 5, Inya Road", text(screen, R.id.tvAddressDetail));

        screen.findViewById(R.id.btn_confirm).performClick();
        Intent confirm = started(screen, CheckoutConfirmationActivity.class);
        // The default of 0 makes a missing extra fail the comparison instead of matching.
        assertEquals(office, confirm.getLongExtra("addressId", 0));
        assertTrue(confirm.getBooleanExtra("isChangeAddress", false));
    }

    /** The pick-up policy open when the screen is turned is shown again, with the same text. */
    @Test
    public void thePickUpPolicyStaysOpenWhenTheScreenIsTurned() throws Exception {
        signIn("09123456789", "shop1234");
        CheckoutInformationActivity screen = openFromCart();
        CategoryFragmentTest.row(screen.findViewById(R.id.rvDeliveryMethod), 1).performClick(); // Pick up at a shop
        await("the pick-up shop", () -> text(screen, R.id.tvBranchName).length() > 0);
        screen.findViewById(R.id.btnPickupPolicy).performClick();
        // Idling the main looper commits the dialog fragment before the recreate, otherwise
        // nothing would be saved for restoring.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate replaces the activity, so the old screen reference is stale and the resumed
        // instance is looked up below.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CheckoutInformationActivity turned = (CheckoutInformationActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).stream().filter(CheckoutInformationActivity.class::isInstance).findFirst().get();
        // The restored dialog is found by its tag on the new instance's fragment manager.
        DialogFragment policy = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("pickup_policy");
        assertTrue(policy.getDialog().isShowing());
        assertEquals("Pick up within 7 days with your order number.",
                ((TextView) policy.requireView().findViewById(R.id.tv_desc)).getText().toString());
    }
}
