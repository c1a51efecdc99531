package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonPrimitive;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;
import stub.ShopState.Customer;

/** The status screen after an order placed through checkout, and the member form it offers a non-member. */
public class OrderStatusActivityTest extends JobTest {
    @Test
    public void listsTheOrdersDeliveryInformationPaymentAndCosts() throws Exception {
        signIn("09123456789", "shop1234");
        OrderStatusActivity screen = placeThroughCheckout();
        assertEquals(List.of("Name: Aung Aung", "City: Yangon", "Township: Kamayut", "Address: No. 12, Pyay Road, floor 3",
                "Phone number: 09123456789", "Email: aung.aung@example.com"), rows(screen, R.id.rvBillingInfo));
        assertEquals(List.of("Payment method: Cash on delivery"), rows(screen, R.id.rvOrderSummary));
        // the members' price of the pot takes Ks 4,000 off; below Ks 100,000 delivery costs Ks 2,500
        assertEquals(List.of("Steel pot 24 cm: Ks 21,000", "Sub total: Ks 25,000", "Total discount: - Ks 4,000",
                "Delivery charges: Ks 2,500", "Total amount: Ks 23,500"), rows(screen, R.id.rvCostSummary));
    }

    @Test
    public void aNonMembersOrderOffersTheMemberFormAndSendsIt() throws Exception {
        UserVO user = signIn("09777888999", "shop5678");
        OrderStatusActivity screen = orderWithMemberForm(user);
        View form = screen.memberDialog.requireView();
        // filled from what the customer gave: her date of birth and gender, a Myanmar national (NRC, no passport)
        assertEquals("07 Jul 1998", ((EditText) form.findViewById(R.id.etDOB)).getText().toString());
        assertTrue(((RadioButton) form.findViewById(R.id.rbFemale)).isChecked());
        assertEquals(View.GONE, form.findViewById(R.id.etPassport).getVisibility());

        // the names follow the NRC number: first those of 9 (hers is none yet), then of 12 once chosen
        Spinner names = form.findViewById(R.id.spNRCName);
        await("the names of NRC number 9", () -> names.getAdapter().getCount() == 2);
        // (Robolectric's one-argument setSelection reports the choice at once and again on layout)
        ((Spinner) form.findViewById(R.id.spNRCNo)).setSelection(1, false);
        await("the names of NRC number 12", () -> names.getAdapter().getCount() == 3);
        names.setSelection(1);
        ((EditText) form.findViewById(R.id.etNRCNo)).setText("654321");
        ((Spinner) form.findViewById(R.id.spOccupation)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_send).performClick();
        await("the reply", () -> screen.getSupportFragmentManager().findFragmentByTag("message") != null);
        assertEquals("Your member card request is sent.", ((TextView) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("message")).requireView().findViewById(R.id.tv_dialog_error_title)).getText().toString());
        Customer stored = server.store().shop.customer(user.getId());
        assertEquals(screen.orderResponse.getId().longValue(), stored.memberRequestOrderId);
        assertEquals(List.of("07 Jul 1998", "12", "PABATA", "654321"), List.of(stored.dob, stored.nrcNo, stored.nrcName, stored.nrcNumber));
        assertEquals(List.of(2, 1, 1, 3L), List.of(stored.gender, stored.nationality, stored.nrcType, stored.occupationId));
    }

    /** A server failure while the member form loads the names of another NRC number is shown with the server's message. */
    @Test
    public void aServerFailureLoadingTheNrcNamesIsShown() throws Exception {
        UserVO user = signIn("09777888999", "shop5678");
        OrderStatusActivity screen = orderWithMemberForm(user);
        View form = screen.memberDialog.requireView();
        await("the names of NRC number 9", () -> ((Spinner) form.findViewById(R.id.spNRCName)).getAdapter().getCount() == 2);
        // a broken record in the server's NRC names: it answers 500 with a message and no error list
        server.store().list("nrcNames").add(new JsonPrimitive("broken"));
        ((Spinner) form.findViewById(R.id.spNRCNo)).setSelection(1, false);
        await("the error", () -> screen.getSupportFragmentManager().findFragmentByTag("error_dialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("error_dialog")).requireView()
                .findViewById(R.id.tv_dialog_error_message)).getText().toString().startsWith("Server error"));
    }

    /** The non-member's order of a pot to her new address; its status screen, once it offers the member form. */
    private OrderStatusActivity orderWithMemberForm(UserVO user) throws Exception {
        callAs(user, "addToCart", "{\"itemId\":2005,\"qty\":1}");
        callAs(user, "saveOrUpdateDeliveryAddress", "{\"name\":\"Home\",\"address\":\"No. 5, Inya Road\",\"ecTownshipId\":11}");
        OrderStatusActivity screen = placeThroughCheckout();
        await("the member form", () -> screen.memberDialog != null && screen.memberDialog.getView() != null);
        return screen;
    }

    /** The cart ordered through the cart tab and the two checkout screens, cash on delivery; the status screen it opens. */
    static OrderStatusActivity placeThroughCheckout() throws Exception {
        return place(confirmationFromCart());
    }

    /** The cart tab's checkout and the information step's confirm: the confirmation step. */
    static CheckoutConfirmationActivity confirmationFromCart() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_cart);
        await("the cart", () -> home.findViewById(R.id.rv_cart) != null
                && ((RecyclerView) home.findViewById(R.id.rv_cart)).getAdapter().getItemCount() > 0);
        home.findViewById(R.id.btn_checkout).performClick();
        CheckoutInformationActivity info = Robolectric.buildActivity(CheckoutInformationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await("the receiver", () -> ((EditText) info.findViewById(R.id.etName)).length() > 0);
        info.findViewById(R.id.btn_confirm).performClick();
        return Robolectric.buildActivity(CheckoutConfirmationActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    /** The confirmation step's order placed, cash on delivery; the status screen it opens. */
    static OrderStatusActivity place(CheckoutConfirmationActivity confirm) throws Exception {
        RecyclerView payments = confirm.findViewById(R.id.rvPaymentMethod);
        await("the payment methods", () -> payments.getAdapter().getItemCount() > 0);
        CategoryFragmentTest.row(payments, 0).performClick();
        confirm.findViewById(R.id.btn_place_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("place_order")).requireView()
                .findViewById(R.id.btn_dialog_yes).performClick();
        await("the placed order", confirm::isFinishing);
        return Robolectric.buildActivity(OrderStatusActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
    }

    /** A list's rows as "title: description". */
    static List<String> rows(OrderStatusActivity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView title = CategoryFragmentTest.row(rows, i).findViewById(R.id.lbTitle);
            TextView description = CategoryFragmentTest.row(rows, i).findViewById(R.id.tvDescription);
            texts.add(title.getText() + ": " + description.getText());
        }
        return texts;
    }
}
