/*
 * Two tests of the address editor as a signed-in customer. The first fills in a new address, sends
 * it to the map picker and hands a map result back by hand. It then saves and checks the entry the
 * stub server stores for customer 101. The second opens the editor on an existing address taken
 * from the address list and switches the division. It checks that the township follows the new
 * division and that the division choice is not reset. The township helper measures and lays out
 * the content view each time it is polled.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;


import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;
import stub.ShopState;

/** A new delivery address, pinned on the map, is saved for the customer. */
public class AddNewAddressActivityTest extends JobTest {
    @Test
    public void newAddressPinnedOnTheMapIsSaved() throws Exception {
        signIn("09123456789", "shop1234");
        AddNewAddressActivity screen = Robolectric.buildActivity(AddNewAddressActivity.class).setup().get();
        View content = screen.findViewById(android.R.id.content);
        await("the division and township lists", () -> {
            // Measure and layout run inside the condition, so each poll lays out whatever lists
            // have loaded since the previous one.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            return screen.getSelectedTownship() != null;
        });
        ((EditText) screen.findViewById(R.id.etName)).setText("Office");
        // getNextStartedActivity returns starts in order, so the earlier request is taken off the
        // queue before the map start is read.
        shadowOf(screen).getNextStartedActivity(); // the location permission request
        screen.findViewById(R.id.btnGetAddress).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetAddressMapActivity.class.getName(), map.getComponent().getClassName());
        // receiveResult delivers the result to the editor as though the map activity had returned
        // it, using the extra keys the editor reads.
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent()
                .putExtra("GET_LOCATION_ADDRESS_FROM_MAP", "No. 5, Kaba Aye Pagoda Road")
                .putExtra("GET_LOCATION_LATITUDE_FROM_MAP", 16.85).putExtra("GET_LOCATION_LONGITUDE_FROM_MAP", 96.15));

        screen.findViewById(R.id.btnSave).performClick();
        // The toast is the reply to the save, so waiting for it waits for the server call.
        await("the save reply", () -> "The address is saved.".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 because the customer already has one saved address at index 0, as the address
        // list test shows.
        ShopState.Address saved = server.store().shop.customer(101).addresses.get(1);
        assertEquals("Office", saved.name);
        assertEquals("No. 5, Kaba Aye Pagoda Road", saved.address);
        // The spinners are never changed, so the saved township is the default selection, 11.
        assertEquals(11, saved.townshipId);
    }

    @Test
    public void anotherDivisionChosenWhileEditingStaysChosen() throws Exception {
        signIn("09123456789", "shop1234");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The list activity is used only to get a saved DeliveryAddressVO to pass to the editor
        // through the intent.
        await("the saved address", () -> !list.addresses.isEmpty());
        AddNewAddressActivity screen = Robolectric.buildActivity(AddNewAddressActivity.class,
                new Intent(list, AddNewAddressActivity.class).putExtra("DELIVERY_ADDRESS", list.addresses.get(0))).setup().get();
        // seed.json: the address is in Kamayut (Yangon, the first division); Mandalay is the second.
        await("the saved township", () -> township(screen) == 11);
        ((Spinner) screen.findViewById(R.id.spn_division)).setSelection(1);
        // The township must move to one of the second division's.
        await("a Mandalay township", () -> township(screen) == 21);
        // Checks that the division spinner was not set back to the saved address's division when
        // the townships reloaded.
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spn_division)).getSelectedItemPosition());
    }

    /** Lays the screen out, so its spinners report their selections, and gives the selected township's id (0 for none). */
    private static long township(AddNewAddressActivity screen) {
        View content = screen.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // Gives 0 when nothing is selected, a value none of the awaits in this class accepts.
        return screen.getSelectedTownship() == null ? 0 : screen.getSelectedTownship().getId();
    }
}
