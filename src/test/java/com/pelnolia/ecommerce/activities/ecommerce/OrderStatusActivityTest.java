package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/** Job 52: the status screen after an order placed through checkout. */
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

    /** The cart ordered through the cart tab and the two checkout screens, cash on delivery; the status screen it opens. */
    static OrderStatusActivity placeThroughCheckout() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_cart);
        await("the cart", () -> home.findViewById(R.id.rv_cart) != null
                && ((RecyclerView) home.findViewById(R.id.rv_cart)).getAdapter().getItemCount() > 0);
        home.findViewById(R.id.btn_checkout).performClick();
        CheckoutInformationActivity info = Robolectric.buildActivity(CheckoutInformationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await("the receiver", () -> ((EditText) info.findViewById(R.id.etName)).length() > 0);
        info.findViewById(R.id.btn_confirm).performClick();
        CheckoutConfirmationActivity confirm = Robolectric.buildActivity(CheckoutConfirmationActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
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
