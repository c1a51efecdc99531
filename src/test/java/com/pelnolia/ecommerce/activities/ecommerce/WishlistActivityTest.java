/*
 * Robolectric tests of WishlistActivity that sign in, build the screen, wait for its RecyclerView
 * to fill, and check it against the favourites in server.store(). One test removes the only
 * favourite through its row's button and expects both the list and the stored favourites to end
 * empty. The other grows the favourites to 25 and scrolls through them.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;
import org.robolectric.annotation.Config;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

/** The wishlist shows the customer's favourite, and "Remove" takes it off the list. */
public class WishlistActivityTest extends JobTest {
    @Test
    public void wishlistShowsTheFavouriteAndRemoveTakesItOff() throws Exception {
        signIn("09123456789", "shop1234");
        WishlistActivity screen = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWishlist);
        // The adapter fills only after the screen is set up, so await polls the count instead of
        // reading it at once.
        await("the wishlist", () -> list.getAdapter().getItemCount() == 1);
        View row = CategoryFragmentTest.row(list, 0);
        assertEquals("Frying pan 28 cm", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.btnRemove).performClick();
        await("the removal", () -> list.getAdapter().getItemCount() == 0);
        // Reading customer 101's favourites in the store, and not only the adapter, fails the test
        // if the row left the screen without the removal reaching the store.
        assertEquals(0, server.store().shop.customer(101).favourites.size());
    }

    /**
     * The screen qualifier fixes the device size, so how many rows fit, and so the scrolling, does
     * not depend on Robolectric's default device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void scrolledToItsEndTheListShowsEveryFavouriteOnce() throws Exception {
        signIn("09123456789", "shop1234");
        seedCopies("products", 0, "name", 3001, 24);
        for (long id = 3001; id <= 3024; id++) { // with the seeded one, 25
            server.store().shop.customer(101).favourites.add(id);
        }
        WishlistActivity screen = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWishlist);
        // Only 10 of the 25 favourites arrive at first, so scrollToTheEnd can reach 25 only if
        // further pages load as the list scrolls.
        await("the first page", () -> list.getAdapter().getItemCount() == 10);
        scrollToTheEnd(list, 25, ProductVO::getId);
    }
}
