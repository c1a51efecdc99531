/*
 * Signs in and selects the wallet tab. Waits until the transaction list holds the four seeded
 * transactions and the balance text is filled. Then checks that the balance reads 49,500, the two
 * top-ups less the two spends.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The wallet tab shows the member's balance and recent cash transactions. */
public class WalletFragmentTest extends JobTest {
    @Test
    public void walletTabShowsBalanceAndRecentTransactions() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_wallet);
        // seed.json: top-ups of 50,000 and 20,000, spending of 12,500 and 8,000.
        await("the wallet", () -> screen.findViewById(R.id.rv_transaction_detail) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_transaction_detail)).getAdapter().getItemCount() == 4
                && ((TextView) screen.findViewById(R.id.tv_current_amount)).getText().length() > 0);
        // 50,000 + 20,000 - 12,500 - 8,000 = 49,500, shown with a comma separator.
        assertEquals("49,500", ((TextView) screen.findViewById(R.id.tv_current_amount)).getText().toString());
    }
}
