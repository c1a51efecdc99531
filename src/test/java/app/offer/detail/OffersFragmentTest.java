/*
 * Signs in, opens the offers tab and checks that the list holds only the offers running today. The
 * header must show the signed-in member's name and card number.
 */
package app.offer.detail;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The offers tab lists the loyalty offers running today under the member's card. */
public class OffersFragmentTest extends JobTest {
    @Test
    public void offersTabListsTodaysOffers() throws Exception {
        // The header values checked below belong to the member with this phone.
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_offers);
        // seed.json: offers 1 and 2 run today, offer 3 ended last year.
        await("the offers", () -> screen.findViewById(R.id.rv_offers) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_offers)).getAdapter().getItemCount() == 2);
        // The header is read only after the list has loaded, so the member data has arrived as
        // well.
        assertEquals("Aung Aung", ((TextView) screen.findViewById(R.id.tv_name_offer)).getText().toString());
        assertEquals("1000200030004001", ((TextView) screen.findViewById(R.id.tv_member_card_no_offer)).getText().toString());
    }
}
