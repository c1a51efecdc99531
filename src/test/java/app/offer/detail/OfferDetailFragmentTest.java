/*
 * Opens the offers tab as a signed-in member and waits for the two offers the seeded server
 * returns. It then taps the first row and waits until the detail shows that offer's name and
 * terms. Both detail texts are awaited, not asserted at once, because they arrive from the server
 * after the tap.
 */
package app.offer.detail;

import static app.ui.fragments.CategoryFragmentTest.row;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** An offer tapped in the offers tab opens its detail with the text from the server. */
public class OfferDetailFragmentTest extends JobTest {
    @Test
    public void tappingAnOfferShowsItsDetail() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_offers);
        // Waiting for exactly two rows keeps the click from landing before the list is filled.
        await("the offers", () -> screen.findViewById(R.id.rv_offers) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_offers)).getAdapter().getItemCount() == 2);
        // row, shared with CategoryFragmentTest, gives the view of the first row in the list.
        row(screen.findViewById(R.id.rv_offers), 0).performClick();
        await("the offer's detail", () -> {
            TextView name = screen.findViewById(R.id.tv_offer_detail_name);
            return name != null && "Rainy season sale".equals(name.getText().toString());
        });
        // The terms view is read without a null check. By now the detail's name view exists, so
        // the detail layout is already shown.
        await("its terms", () -> "Show your member card at the counter.".equals(
                ((TextView) screen.findViewById(R.id.tv_offer_detail_term_condition)).getText().toString()));
    }
}
