/*
 * Drives the category tab of HomeActivity against the test store. The first test signs in, waits
 * for the three seeded categories, switches between categories and follows a sub-category to
 * ProductListActivity. The second test seeds an empty category list. row lays a list out at a
 * phone-sized 1080 by 1920 so its view holders exist, and HomeFragmentTest reuses it.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The category tab lists the categories; tapping one lists its sub-categories, and a sub-category opens its products. */
public class CategoryFragmentTest extends JobTest {
    @Test
    public void tappingACategoryListsItsSubCategories() throws Exception {
        signIn("09123456789", "shop1234");
        // setup() takes the activity through create, start and resume, and the tab is then chosen
        // through the bottom navigation, as a tap would choose it.
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_category);
        // Each view is looked up on every check, because the category tab's views exist only once
        // its fragment is shown.
        await("the categories", () -> screen.findViewById(R.id.rv_main_category) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_main_category)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.rv_main_category)).getAdapter().getItemCount() == 3);
        RecyclerView main = screen.findViewById(R.id.rv_main_category);
        RecyclerView subs = screen.findViewById(R.id.rv_sub_category);
        // With no tap yet, Kitchen, the first category, is already selected, so its two
        // sub-categories show first.
        await("Kitchen's sub-categories", () -> subs.getAdapter().getItemCount() == 2);

        row(main, 2).performClick(); // Garden
        await("Garden's sub-categories", () -> subs.getAdapter().getItemCount() == 1);
        // This is the name view of Garden's only sub-category; it is tapped below.
        TextView tools = row(subs, 0).findViewById(R.id.tv_category_name);
        assertEquals("Tools", tools.getText().toString());

        tools.performClick();
        // Robolectric records the intent the tap started instead of launching it, so it is read
        // from the queue here.
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void aShopWithNoCategoriesShowsAnEmptyList() throws Exception {
        // The seed is replaced before the activity opens, so the first category reply already has
        // no categories.
        server.store().shop.seed.add("categories", new JsonArray());
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_category);
        // Only an adapter is awaited, because a zero count is the expected result and cannot by
        // itself tell loaded from loading.
        await("the empty category list", () -> screen.findViewById(R.id.rv_main_category) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_main_category)).getAdapter() != null);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_main_category)).getAdapter().getItemCount());
    }

    /** The row at a position, after a layout pass of the list. */
    public static View row(RecyclerView list, int position) {
        // A list that has not been measured or laid out has no view holders, and these two calls
        // create holders for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A holder exists only for a position that has been laid out, so an off-screen position
        // gives null and this line throws NullPointerException; callers scroll first when needed.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
