/*
 * Places an order through the API as the signed-in user, then opens its detail screen with the
 * order id. The order is cancelled through two dialog fragments: a yes/no confirmation tagged
 * `cancel_order`, then a reasons dialog tagged `bank_slip` that lists three reasons and has a
 * comment field. The test then checks the screen's status text and the reason the server stored,
 * which joins the chosen reason and the comment with a colon.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/** An open order's details are shown, and the order is cancelled with a chosen reason and a comment. */
public class OrderDetailActivityTest extends JobTest {
    @Test
    public void openOrderIsShownAndCancelledWithAReason() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        JsonObject order = callAs(user, "makeOrder", CurrentOrderActivityTest.BUY_LAMP).getAsJsonObject("data");
        // The id goes in as a long extra under `orderId`, the key the screen reads to fetch the
        // order.
        Intent intent = new Intent().putExtra("orderId", order.get("id").getAsLong());
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.tvOrderStatus);
        await("the order", () -> "Order received".contentEquals(status.getText()));
        assertEquals(order.get("orderNumber").getAsString(), ((TextView) screen.findViewById(R.id.tvOrderNo)).getText().toString());

        screen.findViewById(R.id.btnCancelOrder).performClick();
        // Idling lets the fragment manager commit the confirmation dialog so it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("cancel_order");
        confirm.getView().findViewById(R.id.btn_dialog_yes).performClick();
        // The reasons dialog is polled for both the fragment and its view, since its view may not
        // exist yet when the fragment is first found.
        await("the reasons", () -> screen.getSupportFragmentManager().findFragmentByTag("bank_slip") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("bank_slip")).getView() != null);
        DialogFragment reasons = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("bank_slip");
        RecyclerView list = reasons.getView().findViewById(R.id.rv_cancel_reason);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1, the second reason, gives the `Delivery takes too long` prefix checked on the
        // server below.
        CategoryFragmentTest.row(list, 1).performClick();
        ((EditText) reasons.getView().findViewById(R.id.et_reason)).setText("two weeks is too long");
        reasons.getView().findViewById(R.id.btn_confirm).performClick();
        await("the cancelled order", () -> "Cancelled".contentEquals(status.getText()));
        assertEquals("Delivery takes too long: two weeks is too long",
                server.store().shop.ordersOf(user.getId()).get(0).cancelReason);
    }
}
