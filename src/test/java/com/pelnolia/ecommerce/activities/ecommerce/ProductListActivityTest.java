package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** Job 36: a search typed in the shop's toolbar opens the product list with the products that match. */
public class ProductListActivityTest extends JobTest {
    @Test
    public void searchFromTheHomeToolbarListsTheMatchingProducts() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.et_search)).setText("steel");
        home.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), search.getComponent().getClassName());

        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, search).setup().get();
        RecyclerView products = screen.findViewById(R.id.rvProducts);
        // the steel pot, and the trowel of forged steel
        await("the matching products", () -> products.getAdapter().getItemCount() == 2);
    }
}
