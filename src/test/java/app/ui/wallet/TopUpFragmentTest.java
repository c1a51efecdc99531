/*
 * Signs in, opens the top-up screen from the wallet tab, submits 10000 and waits for the QR image
 * and the amount text. It then checks that the amount is shown with a thousands separator. It also
 * checks that the existing balance shown beside it agrees with the seeded transactions.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** From the wallet tab the member asks for a top-up QR for an amount to show at the counter. */
public class TopUpFragmentTest extends JobTest {
    @Test
    public void topUpAmountGivesAQrWithTheAmountAndBalance() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_wallet);
        await("the wallet tab", () -> screen.findViewById(R.id.cv_top_up) != null);
        screen.findViewById(R.id.cv_top_up).performClick();
        // The top-up screen appears only after the click is handled, so the amount field is waited
        // for before text is typed into it.
        await("the top-up screen", () -> screen.findViewById(R.id.et_top_up_amount) != null);
        ((EditText) screen.findViewById(R.id.et_top_up_amount)).setText("10000");
        screen.findViewById(R.id.btn_top_up).performClick();
        // Both a drawable and a non-empty amount are required, since the views exist before the
        // reply fills them.
        await("the top-up QR", () -> ((ImageView) screen.findViewById(R.id.img_qr_code)).getDrawable() != null
                && ((TextView) screen.findViewById(R.id.tv_top_up_amount)).getText().length() > 0);
        // Typed as 10000, shown as 10,000.
        assertEquals("10,000", ((TextView) screen.findViewById(R.id.tv_top_up_amount)).getText().toString());
        // seed.json: the wallet holds 50,000 + 20,000 - 12,500 - 8,000.
        assertEquals("49,500", ((TextView) screen.findViewById(R.id.tv_existing_amount)).getText().toString());
    }
}
