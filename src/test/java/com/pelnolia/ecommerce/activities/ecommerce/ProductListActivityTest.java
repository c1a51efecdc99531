/*
 * Covers searching products and narrowing them by brand. The first test types in the home toolbar
 * and follows the intent that the search starts. The second test starts the list directly with the
 * search text, opens FilterActivity from the menu, ticks a brand and hands the filter's result
 * back to the list with receiveResult, because Robolectric does not pass results between
 * activities by itself. The filter is then opened again to check that the brand is still shown as
 * chosen and that a second apply keeps the list narrowed.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.JobTest;
import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.fragments.CategoryFragmentTest;

/** A search typed in the shop's toolbar opens the product list with the products that match; the filter narrows it. */
public class ProductListActivityTest extends JobTest {
    @Test
    public void searchFromTheHomeToolbarListsTheMatchingProducts() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.et_search)).setText("steel");
        home.findViewById(R.id.btn_search).performClick();
        // The started intent is taken from the shadow's queue and reused to build the list, so its
        // extras reach the new screen.
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), search.getComponent().getClassName());

        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, search).setup().get();
        RecyclerView products = screen.findViewById(R.id.rvProducts);
        // the steel pot, and the trowel of forged steel
        await("the matching products", () -> products.getAdapter().getItemCount() == 2);
    }

    /**
     * The filter screen's brand panel: a brand ticked there and applied narrows the list to its products;
     * the filter reopened shows it chosen, and applied again keeps it.
     */
    @Test
    public void aBrandTickedInTheFilterNarrowsTheListAndStaysWhenTheFilterIsReopened() throws Exception {
        signIn("09123456789", "shop1234");
        // Starts the list with the search text extra, without going through the home screen.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("searchText", "steel");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, search).setup().get();
        RecyclerView products = screen.findViewById(R.id.rvProducts);
        await("the matching products", () -> products.getAdapter().getItemCount() == 2);
        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        Intent open = shadowOf(screen).getNextStartedActivity();

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        RecyclerView brands = filter.findViewById(R.id.rv_brand);
        // The brands must be loaded before a row can be ticked.
        await("the brands", () -> brands.getAdapter().getItemCount() == 3);
        filter.findViewById(R.id.btnSelection).performClick();
        // Ticking row 0 and pressing done must write that brand's name into tv_selected_brand.
        CategoryFragmentTest.row(brands, 0).findViewById(R.id.cb_brand).performClick(); // Sunrise
        filter.findViewById(R.id.btn_done).performClick();
        assertEquals("Sunrise", ((TextView) filter.findViewById(R.id.tv_selected_brand)).getText().toString());
        filter.findViewById(R.id.btn_apply).performClick();

        // The filter's result code and data are given to the list with the same intent that
        // started the filter, so the reply matches its request.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await("the brand's products", () -> products.getAdapter().getItemCount() == 1); // the steel pot

        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        Intent again = shadowOf(screen).getNextStartedActivity();
        FilterActivity reopened = Robolectric.buildActivity(FilterActivity.class, again).setup().get();
        TextView chosen = reopened.findViewById(R.id.tv_selected_brand);
        await("the brand chosen before", () -> "Sunrise".equals(chosen.getText().toString()));
        reopened.findViewById(R.id.btn_apply).performClick();
        // The adapter's items reference is taken before the second apply. The count is 1 before
        // and after, so a new list object is the only sign of a reload.
        Object before = ((BaseRecyclerAdapter<?>) products.getAdapter()).items;
        shadowOf(screen).receiveResult(again, Activity.RESULT_OK, shadowOf(reopened).getResultIntent());
        await("the list reloaded", () -> ((BaseRecyclerAdapter<?>) products.getAdapter()).items != before);
        // Still one row: applying the kept brand again neither widens nor empties the list.
        assertEquals(1, products.getAdapter().getItemCount());
    }
}
