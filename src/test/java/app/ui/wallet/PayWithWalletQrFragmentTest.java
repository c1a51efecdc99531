/*
 * Signs in, opens the wallet tab's pay-with-wallet screen and waits until it shows the seeded
 * balance, then submits an amount. An amount that fits must produce a QR image and show the amount
 * formatted. An eleven-digit amount must instead open an error dialog titled with the
 * insufficient-amount string, found under the pay fragment's child fragment manager.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.dialog.ErrorDialog;

/** From the wallet tab the member asks for a spend QR for an amount to pay at the counter. */
public class PayWithWalletQrFragmentTest extends JobTest {
    @Test
    public void payAmountGivesASpendQrWithTheAmount() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = openPayWithWallet();
        ((EditText) screen.findViewById(R.id.et_pay_with_wallet)).setText("12000");
        screen.findViewById(R.id.btn_pay_with_wallet).performClick();
        // Both the QR drawable and the amount text are required before the test reads the amount.
        await("the spend QR", () -> ((ImageView) screen.findViewById(R.id.img_qr_code)).getDrawable() != null
                && ((TextView) screen.findViewById(R.id.tv_paid_amount)).getText().length() > 0);
        assertEquals("12,000", ((TextView) screen.findViewById(R.id.tv_paid_amount)).getText().toString());
    }

    @Test
    public void anAmountTooLargeForTheAppIsRefusedAsMoreThanTheBalance() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = openPayWithWallet();
        ((EditText) screen.findViewById(R.id.et_pay_with_wallet)).setText("99999999999");
        screen.findViewById(R.id.btn_pay_with_wallet).performClick();
        // The pay screen is the fragment in flContainer. Its message dialog is looked up through
        // that fragment's child fragment manager, not the activity's.
        Fragment pay = screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        await("the message", () -> pay.getChildFragmentManager().findFragmentByTag("message") != null);
        assertEquals(screen.getString(R.string.str_insufficient_amount),
                ((ErrorDialog) pay.getChildFragmentManager().findFragmentByTag("message")).title);
    }

    /** From the wallet tab opens "pay with wallet" and waits for the balance (seed.json: 49,500). */
    private static MainActivity openPayWithWallet() throws InterruptedException {
        // setup takes the activity through create, start and resume, so its views exist when the
        // tab is selected.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_wallet);
        await("the wallet tab", () -> screen.findViewById(R.id.cv_pay_with_wallet) != null);
        screen.findViewById(R.id.cv_pay_with_wallet).performClick();
        // The test waits for the exact seeded balance, not just any text, so the amount is entered
        // only after the loaded balance is shown.
        await("the balance", () -> screen.findViewById(R.id.et_pay_with_wallet) != null
                && "49,500".equals(((TextView) screen.findViewById(R.id.tv_current_amount)).getText().toString()));
        return screen;
    }
}
