/*
 * Opens the compare screen the way a product page does, with the steel pot 1001 and category 1 as
 * extras, and checks the side-by-side view. The second product is normally chosen on a product
 * list started for a result; the test feeds back a result holding product 1002 instead of driving
 * that list. The comparison list has one row per attribute found in either product, so its row
 * count shows that both products' attributes were merged.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.JobTest;

/** Compare the opened product with a second one picked from the product list. */
public class CompareProductActivityTest extends JobTest {
    @Test
    public void pickingASecondProductShowsBothSideBySide() throws Exception {
        CompareProductActivity screen = openWithPot();
        screen.findViewById(R.id.btn_compare_second_product).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), picker.getComponent().getClassName());
        // RESULT_OK with productId 1002 is what the list returns on a pick, and the screen then
        // loads that product and refills the comparison.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("productId", 1002L));
        TextView second = screen.findViewById(R.id.tvSecond);
        await("the comparison", () -> "Non-stick frying pan".equals(second.getText().toString()));
        assertEquals("Steel cooking pot 24 cm", ((TextView) screen.findViewById(R.id.tvFirst)).getText().toString());
        // Brand, Category, then Capacity and Material (first) and Diameter (second).
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.rvCompare)).getAdapter().getItemCount());
    }

    /** Opened from a product, the second slot empty: the product is shown alone, with no error. */
    @Test
    public void openedWithOneProductShowsIt() throws Exception {
        CompareProductActivity screen = openWithPot();
        TextView first = screen.findViewById(R.id.tvFirst);
        await("the comparison", () -> "Steel cooking pot 24 cm".equals(first.getText().toString()));
        // With no second product, the second title stays empty and only the pot's four attributes
        // become rows.
        assertEquals("", ((TextView) screen.findViewById(R.id.tvSecond)).getText().toString());
        // Brand, Category, Capacity and Material
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.rvCompare)).getAdapter().getItemCount());
        assertTrue(screen.findViewById(R.id.btn_compare_second_product).isShown());
        // No fragment tagged message or alert means the empty second slot raised no dialog.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("message"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("alert"));
    }

    /** The compare screen as a product's page opens it, for the steel pot (1001, category 1), signed in. */
    private CompareProductActivity openWithPot() throws Exception {
        signIn("09123456789", "shop1234");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CompareProductActivity.class)
                .putExtra("firstProductId", 1001L).putExtra("categoryId", 1L);
        return Robolectric.buildActivity(CompareProductActivity.class, open).setup().get();
    }
}
