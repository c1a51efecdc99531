/*
 * Exercises the cart tab against the stub server. The seeded cart has one row, and "+" on it sends
 * a quantity update that the server stores and the fragment then reloads. Deleting goes through
 * selection mode, a row checkbox and a "cart_delete" confirmation held in the fragment's child
 * manager. After the delete the list is empty, the empty-state container is visible and the cached
 * user's cart count is zero. Rows are reached through CategoryFragmentTest.row, which forces a
 * layout so that view holders exist.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.prefs.SessionStore;

/** The cart tab lists the cart; "+" raises the quantity on the server, and a selected row is deleted after confirming. */
public class CartFragmentTest extends JobTest {
    @Test
    public void plusRaisesTheQuantityAndDeleteEmptiesTheCart() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_cart);
        // rv_cart exists only once the cart fragment's view is inflated, so the null check keeps
        // the poll from throwing before that.
        await("the cart", () -> screen.findViewById(R.id.rv_cart) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_cart)).getAdapter().getItemCount() == 1);
        RecyclerView cart = screen.findViewById(R.id.rv_cart);

        CategoryFragmentTest.row(cart, 0).findViewById(R.id.btnAdd).performClick();
        // The fragment is found by type among the attached fragments so the test can read its
        // adapter's items directly.
        CartFragment fragment = (CartFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartFragment).findFirst().get();
        // the cart is reloaded after the update; the reloaded row carries the server's quantity
        await("the reloaded cart", () -> fragment.cartAdapter.items.get(0).getQty() == 2);
        // The server's own cart for customer 101 must hold 2, so the change was stored and not
        // only displayed.
        assertEquals(2, server.store().shop.customer(101).cart.get(0).qty);
        assertEquals("2", ((TextView) CategoryFragmentTest.row(cart, 0).findViewById(R.id.tvQuantity)).getText().toString());

        screen.findViewById(R.id.btn_delete).performClick(); // selection mode
        CategoryFragmentTest.row(cart, 0).findViewById(R.id.cb_select).performClick();
        screen.findViewById(R.id.btn_delete).performClick(); // asks to confirm
        // The confirmation is polled for because it may not be attached to the child manager right
        // after the click.
        await("the confirmation", () -> fragment.getChildFragmentManager().findFragmentByTag("cart_delete") != null);
        ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("cart_delete")).requireView().findViewById(R.id.btn_dialog_yes).performClick();
        await("the empty cart", () -> cart.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.containerEmptyList).getVisibility());
        // The count is read from the locally stored user, so this checks that the cached session
        // was updated after the delete.
        assertEquals(Integer.valueOf(0), SessionStore.getUser().getCartCount());
    }
}
