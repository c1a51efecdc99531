/*
 * Checks the brand list against the three brands seeded on the stub server. A search narrows the
 * list to one match or to none. A row click starts the product list with the brand as a Parcelable
 * extra. Scrolling a 25-brand list must show every brand once. Two more tests make the gateway
 * answer with a given status and body and read the title of the error dialog the screen then
 * shows.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.JobTest;
import app.ui.dialog.ErrorDialog;
import app.ui.fragments.CategoryFragmentTest;
import org.robolectric.annotation.Config;

/** The brand list shows the brands, a search narrows it (to none when nothing matches), and a brand opens its products. */
public class BrandListActivityTest extends JobTest {
    @Test
    public void searchNarrowsTheBrandsAndABrandOpensItsProducts() throws Exception {
        signIn("09123456789", "shop1234");
        BrandListActivity screen = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        RecyclerView brands = screen.findViewById(R.id.rv_brand);
        await("the brands", () -> brands.getAdapter().getItemCount() == 3);

        EditText search = screen.findViewById(R.id.et_search_brand);
        search.setText("lotus");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the brands that match", () -> brands.getAdapter().getItemCount() == 1);

        // The row helper from the category test gives the view of the first row.
        CategoryFragmentTest.row(brands, 0).performClick();
        Intent products = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("Golden Lotus", ((BrandVO) products.getParcelableExtra("brand")).getName());

        // The second search runs on the same screen, since the product list start was only
        // recorded and never launched.
        search.setText("zebra");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("no brand", () -> brands.getAdapter().getItemCount() == 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h592dp-xxhdpi") // a 1080x1920 phone less its navigation bar
    public void scrolledToItsEndTheListShowsEveryBrandOnce() throws Exception {
        signIn("09123456789", "shop1234");
        // The 22 extra brands bring the list to 25.
        seedCopies("brands", 0, "name", 101, 22); // with the seeded three, 25
        BrandListActivity screen = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        RecyclerView brands = screen.findViewById(R.id.rv_brand);
        // Only ten brands load at first, so the rest must come in as the list is scrolled.
        await("the first page", () -> brands.getAdapter().getItemCount() == 10);
        // scrollToTheEnd is given the expected total, 25, and BrandVO::getId as the key that tells
        // brands apart.
        scrollToTheEnd(brands, 25, BrandVO::getId);
    }

    @Test
    public void aGatewaysEmptyErrorReplyShowsNoConnection() throws Exception {
        // A 502 status with an empty body must produce the no-connection title.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_active_connection),
                errorTitleBehind(502, ""));
    }

    @Test
    public void fieldErrorsWithoutTheirListShowTheMessage() throws Exception {
        // A 200 status whose body has responseCode 1000 and no field list still counts as an
        // error, titled with responseMessage.
        assertEquals("The request is not valid.",
                errorTitleBehind(200, "{\"responseCode\":1000,\"responseMessage\":\"The request is not valid.\"}"));
    }

    /** The title of the error dialog the brand list shows when a gateway answers its call with the status and body given. */
    private String errorTitleBehind(int status, String body) throws Exception {
        signIn("09123456789", "shop1234");
        // The gateway reply is set before the activity is built, so the screen's first call
        // already gets it.
        gateway(status, body);
        BrandListActivity screen = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        // The dialog is looked up by the tag alert in the activity's own fragment manager.
        await("the error dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("alert") != null);
        return ((ErrorDialog) screen.getSupportFragmentManager().findFragmentByTag("alert")).title;
    }
}
