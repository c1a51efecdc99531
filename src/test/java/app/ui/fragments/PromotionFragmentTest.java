/*
 * Opens the shop home on the promotion tab as a signed-in customer and checks its two lists.
 * rv_promotion_category holds four promotion types, and rv_promotion first shows every promoted
 * item, then narrows when a type is tapped. Picking the first type, the flash sale, leaves a
 * single item and shows the countdown row.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The promotion tab lists the promotion types and every item on promotion; the flash-sale type shows its items with the countdown. */
public class PromotionFragmentTest extends JobTest {
    @Test
    public void promotionTabListsTheTypesAndTheFlashSaleShowsItsItems() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_promo);
        // rv_promotion_category is null until the tab's fragment inflates its view, so the null
        // check comes first.
        await("the promotion types", () -> screen.findViewById(R.id.rv_promotion_category) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_promotion_category)).getAdapter().getItemCount() == 4);
        RecyclerView items = screen.findViewById(R.id.rv_promotion);
        // "All" for a member: the flash-sale pan and the members' price pot (the non-member offer is left out)
        await("every promoted item", () -> items.getAdapter().getItemCount() == 2);

        // Tapping a type reloads rv_promotion in place, so the same list reference is polled again
        // for the narrowed count.
        CategoryFragmentTest.row(screen.findViewById(R.id.rv_promotion_category), 0).performClick(); // Flash sale
        await("the flash-sale items", () -> items.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_countdown).getVisibility());
    }
}
