/*
 * Drives HomeActivity's home tab against the test store through small helpers. openHome builds the
 * activity and waits for the flash sale, section scrolls the section list to a titled row, dialog
 * waits for a child dialog by tag, and pick chooses a spinner entry once its choices are loaded.
 * reloadWith clicks a change and waits for the home to reload. The tests check the intents and tab
 * changes started from the home, the flash-sale bar, a popular row with no item, and the address
 * pickers for guests and customers.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.BrandListActivity;
import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.prefs.TempAddressPrefs;
import app.ui.adapter.HomePopularAdapter;
import stub.ShopState;

/**
 * The shop home's banners, category tiles, section items and "More" open their screens,
 * and the shopping location is changed from the home's header, as a guest and as a customer.
 * Each waits for the home's last reply (its flash sale, asked for after the home) before it ends.
 */
public class HomeFragmentTest extends JobTest {
    /**
     * Returns whatever fragment flContainer holds: the home, or a tab that was switched to from
     * it.
     */
    private static Fragment shown(HomeActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /**
     * Throws ClassCastException when another tab is shown, so it is only used while the home is
     * up.
     */
    private static HomeFragment home(HomeActivity screen) {
        return (HomeFragment) shown(screen);
    }

    /**
     * Callers get a home whose sections have all arrived, because the flash sale reply comes last.
     */
    private static HomeActivity openHome() throws InterruptedException {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await("the home and its flash sale", () -> home(screen).flashSaleAdapter.getItemCount() > 0);
        return screen;
    }

    /** Clicks a view that changes the address, then waits for the home reloaded for it. */
    private static void reloadWith(HomeActivity screen, View change) throws InterruptedException {
        // The list shown before the click is kept by reference, and the wait ends once the adapter
        // holds a different list object, even one with the same items. A reload that refilled the
        // same list would not end it.
        Object before = home(screen).flashSaleAdapter.items;
        change.performClick();
        await("the home reloaded", () -> home(screen).flashSaleAdapter.items != before);
    }

    /** The home's section row with the given title. */
    private static View section(HomeActivity screen, String title) {
        RecyclerView sections = screen.findViewById(R.id.rv_home_section);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            // scrollToPosition takes effect on the next layout, which row() performs just below,
            // so row i has a holder when it is read.
            sections.scrollToPosition(i); // as the user scrolls down the home
            View row = CategoryFragmentTest.row(sections, i);
            TextView name = row.findViewById(R.id.lbl_title);
            // Rows without a title view are skipped, and the first row whose title matches is
            // returned.
            if (name != null && title.equals(name.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no section " + title);
    }

    @Test
    public void sectionItemsAndTheirMoreOpenTheirScreens() throws Exception {
        // signIn returns the user so that callAs can make a request as that user.
        UserVO user = signIn("09123456789", "shop1234");
        callAs(user, "getProductDetail", "{\"productId\":1002}"); // a product viewed before, for Recently viewed
        HomeActivity screen = openHome();

        // Hot sale: the products on hot sale, grouped by category; a product opens its page.
        RecyclerView groups = section(screen, "Hot sale").findViewById(R.id.rv_flash_sale);
        assertEquals(2, groups.getAdapter().getItemCount()); // Kitchen, Home
        View kitchen = CategoryFragmentTest.row(groups, 0);
        assertEquals("Kitchen", ((TextView) kitchen.findViewById(R.id.tv_category_name)).getText().toString());
        // The Kitchen group holds its own nested product list, and its first product is tapped.
        CategoryFragmentTest.row(kitchen.findViewById(R.id.rv_flash_sale), 0).performClick();
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // A missing productId extra would read as the default 0 and fail against 1001.
        assertEquals(1001L, product.getLongExtra("productId", 0));

        section(screen, "Recommended brands").findViewById(R.id.tv_more).performClick();
        // Each getNextStartedActivity call takes the next intent off the queue, so every check
        // reads only the intent its own click started.
        assertEquals(BrandListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        section(screen, "Popular items").findViewById(R.id.tv_more).performClick();
        Intent popular = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), popular.getComponent().getClassName());
        // A missing extra reads as false and fails this check.
        assertTrue(popular.getBooleanExtra("showPopularItems", false));
        section(screen, "Recently viewed").findViewById(R.id.tv_more).performClick();
        Intent products = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        // "Recently viewed" opens the general product list under the group name "Products".
        assertEquals("Products", products.getStringExtra("groupName"));

        // Promotions: "More" opens the promotion tab on every type (position 0), listing the running promotions.
        section(screen, "Promotions").findViewById(R.id.tv_more).performClick();
        // This "More" switches tabs within the activity instead of starting another one.
        assertEquals(R.id.menu_promo, ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        await("the promotions of every type", () -> screen.findViewById(R.id.rv_promotion) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_promotion)).getAdapter().getItemCount() == 2);
        // Reads the arguments of the fragment now in flContainer, which is the promotion tab.
        assertEquals(0, shown(screen).getArguments().getInt("promotionType"));
    }

    @Test
    public void aBannerOpensItsPromotionsAndACategoryTileItsCategory() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity screen = openHome();
        screen.findViewById(R.id.ivHomeBanner).performClick(); // the flash sale's banner
        assertEquals(R.id.menu_promo, ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        // The promotion tab shows four promotion types and one running item of the flash sale.
        await("the promotion types and the flash sale's items", () -> screen.findViewById(R.id.rv_promotion) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_promotion_category)).getAdapter().getItemCount() == 4
                && ((RecyclerView) screen.findViewById(R.id.rv_promotion)).getAdapter().getItemCount() == 1);
        // The banner passes its own promotion type, 11, where the Promotions "More" passed 0.
        assertEquals(11, shown(screen).getArguments().getInt("promotionType"));

        // A new activity is opened because the first one now shows the promotion tab, where home()
        // would fail; this one comes back to the home with its flash sale loaded.
        HomeActivity again = openHome();
        CategoryFragmentTest.row(again.findViewById(R.id.rv_category), 0).performClick(); // Kitchen
        assertEquals(R.id.menu_category, ((BottomNavigationView) again.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        await("Kitchen's sub-categories", () -> again.findViewById(R.id.rv_sub_category) != null
                && ((RecyclerView) again.findViewById(R.id.rv_sub_category)).getAdapter().getItemCount() == 2);
        // assertEquals(Object, Object) compares with equals, so the argument must be a Long; an
        // Integer 1 would not match 1L.
        assertEquals(1L, shown(again).getArguments().getSerializable("CATEGORY_ID"));
    }

    /** A flash-sale item's bar measures its units sold against its end quantity, past the bar's default 100. */
    @Test
    public void aFlashSaleItemShowsItsSoldCountAgainstItsEndQuantity() throws Exception {
        JsonObject flash = server.store().shop.seed.getAsJsonArray("promotions").get(0).getAsJsonObject(); // seed.json: the flash sale
        // The seed is changed before openHome, so the home's first reply already carries these
        // values.
        flash.addProperty("promoEndQty", 300);
        flash.addProperty("promoSoldCount", 150);
        HomeActivity screen = openHome();
        View item = CategoryFragmentTest.row(screen.findViewById(R.id.layout_flash_sale).findViewById(R.id.rv_flash_sale), 0);
        ProgressBar sold = item.findViewById(R.id.progressBar);
        // A max of 300 with progress 150 shows the bar half full. With the default max of 100,
        // ProgressBar would clamp 150 down to 100.
        assertEquals(300, sold.getMax());
        assertEquals(150, sold.getProgress());
    }

    /** A popular item's row bound with no item: its quantity buttons leave the quantity as it is. */
    @Test
    public void aPopularRowWithNoItemKeepsItsQuantity() throws Exception {
        HomeActivity screen = openHome();
        RecyclerView popular = section(screen, "Popular items").findViewById(R.id.rv_flash_sale);
        HomePopularAdapter items = (HomePopularAdapter) popular.getAdapter();
        // Setting the first item to null and notifying makes the next layout, which row()
        // performs, bind that row with no item.
        items.items.set(0, null);
        items.notifyItemChanged(0);
        View row = CategoryFragmentTest.row(popular, 0);
        // Both taps must run without throwing, and the quantity shown stays "1".
        row.findViewById(R.id.tv_increase).performClick();
        row.findViewById(R.id.tv_decrease).performClick();
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_quantity)).getText().toString());
    }

    /** The home's dialog with the given tag, once it is shown. */
    private static View dialog(HomeActivity screen, String tag) throws InterruptedException {
        // A one-element array lets the lambda keep the fragment it found, because a captured local
        // must be effectively final.
        DialogFragment[] shown = new DialogFragment[1];
        // The wait needs the fragment's view as well as the fragment, because the view is created
        // after the fragment is added.
        await("the dialog " + tag, () -> (shown[0] = (DialogFragment) home(screen).getChildFragmentManager()
                .findFragmentByTag(tag)) != null && shown[0].getView() != null);
        return shown[0].getView();
    }

    /** Picks a spinner's choice once the spinner has the given number of choices. */
    private static void pick(View dialog, int spinner, int choices, int position) throws InterruptedException {
        Spinner list = dialog.findViewById(spinner);
        // Waiting on the count makes sure the choices come from the reply for the current
        // division, not from an earlier list.
        await("the spinner's choices", () -> list.getAdapter().getCount() == choices);
        list.setSelection(position, false); // told to the listener once, on the next layout, as on a device
        // Idling the main looper runs the posted selection callback before pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGuestPicksAnotherTownship() throws Exception {
        // With no sign-in the home runs as a guest, and the stored temporary address sets the
        // starting division 1 and township 11.
        DeliveryAddressVO start = new DeliveryAddressVO();
        start.setDivisionId(1L);
        start.setTownshipId(11L);
        TempAddressPrefs.saveTempAddress(start);
        HomeActivity screen = openHome();
        // A guest gets the "change_location" dialog, while a signed-in customer gets
        // "choose_address" in the tests below.
        screen.findViewById(R.id.tv_change).performClick();
        View dialog = dialog(screen, "change_location");
        // This first pick waits for the stored division's three townships to load, so the division
        // change that follows replaces a list that has finished loading.
        pick(dialog, R.id.spn_township, 3, 0); // Yangon's, the stored address's division
        pick(dialog, R.id.spn_division, 3, 1); // Mandalay
        // After the division changes, the township spinner must drop to that division's two
        // choices before the second one is picked.
        pick(dialog, R.id.spn_township, 2, 1); // Mahaaungmye
        reloadWith(screen, dialog.findViewById(R.id.btn_apply));

        // The cast makes the comparison use assertEquals(long, long).
        assertEquals(22L, (long) TempAddressPrefs.getTempAddress().getTownshipId());
        // The header shows the division, then the township, joined by a comma.
        assertEquals("Mandalay, Mahaaungmye", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aCustomerChoosesASavedAddress() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity screen = openHome();
        screen.findViewById(R.id.tv_change).performClick();
        View dialog = dialog(screen, "choose_address");
        RecyclerView addresses = dialog.findViewById(R.id.rv_address);
        assertEquals(2, addresses.getAdapter().getItemCount()); // Home, and "New address"
        // The radio button in the Home row is tapped rather than the row itself.
        CategoryFragmentTest.row(addresses, 0).findViewById(R.id.rdb_place).performClick();
        reloadWith(screen, dialog.findViewById(R.id.btn_confirm));

        // The temporary address becomes the saved address with id 501, and the header shows its
        // division and township.
        assertEquals(501L, (long) TempAddressPrefs.getTempAddress().getId());
        assertEquals("Yangon, Kamayut", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
    }

    /** A new address pinned on the map from the home's picker is saved for the customer, with no name. */
    @Test
    public void aCustomerPinsANewAddressOnTheMap() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity screen = openHome();
        screen.findViewById(R.id.tv_change).performClick();
        View dialog = dialog(screen, "choose_address");
        // Row 1 is the "New address" entry, and choosing it lets the dialog take a township and a
        // map location.
        CategoryFragmentTest.row(dialog.findViewById(R.id.rv_address), 1).findViewById(R.id.rdb_place).performClick();
        pick(dialog, R.id.spn_township, 3, 1); // Bahan, in Yangon, the first division
        // The map opens as an activity for a result, and receiveResult then returns RESULT_OK with
        // the address text and coordinates.
        dialog.findViewById(R.id.btnGetAddress).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetAddressMapActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent()
                .putExtra("GET_LOCATION_ADDRESS_FROM_MAP", "No. 5, Kaba Aye Pagoda Road")
                .putExtra("GET_LOCATION_LATITUDE_FROM_MAP", 16.85).putExtra("GET_LOCATION_LONGITUDE_FROM_MAP", 96.15));
        // Idling the main looper lets the result reach the dialog before the address is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        reloadWith(screen, dialog.findViewById(R.id.btn_confirm));

        // Index 1 of customer 101's addresses is the one just added, after the existing Home at
        // index 0.
        ShopState.Address saved = server.store().shop.customer(101).addresses.get(1);
        assertEquals("No. 5, Kaba Aye Pagoda Road", saved.address);
        // The saved township id, 12, is the one picked in the dialog.
        assertEquals(12, saved.townshipId);
        // The temporary address now points at the newly saved address's id.
        assertEquals(saved.id, (long) TempAddressPrefs.getTempAddress().getId());
        assertEquals("Yangon, Bahan", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
    }
}
