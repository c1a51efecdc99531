/*
 * Opens the address list as a signed-in customer and checks it against the single address seeded
 * on the stub server. One test opens the editor for that address and checks that the started
 * intent carries it under DELIVERY_ADDRESS. The other deletes it through DeleteAddressAction and
 * waits until both the server record and the adapter are empty.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.listeners.DeleteAddressAction;

/** Manage delivery addresses: the customer's saved addresses are listed and one opens in the editor. */
public class AddressListActivityTest extends JobTest {
    @Test
    public void savedAddressesAreListedAndARowOpensTheEditor() throws Exception {
        signIn("09123456789", "shop1234");
        AddressListActivity screen = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvAddresses);
        await("the addresses", () -> list.getAdapter().getItemCount() > 0);
        // Waiting for more than zero and then asserting exactly one would catch duplicate rows
        // from a second load.
        assertEquals(1, list.getAdapter().getItemCount());

        DeliveryAddressVO first = screen.addresses.get(0);
        // onAddressEdit is called directly instead of through a row click.
        screen.onAddressEdit(first);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddNewAddressActivity.class.getName(), editor.getComponent().getClassName());
        // Only the ids are compared, not the objects.
        assertEquals(first.getId(), ((DeliveryAddressVO) editor.getSerializableExtra("DELIVERY_ADDRESS")).getId());
    }

    @Test
    public void aDeletedLastAddressLeavesTheList() throws Exception {
        signIn("09123456789", "shop1234");
        AddressListActivity screen = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvAddresses);
        await("the addresses", () -> list.getAdapter().getItemCount() == 1);
        // A swipe picks the address; the confirmation's OK runs this action.
        screen.selectedAddress = screen.addresses.get(0);
        new DeleteAddressAction(screen).invoke();
        // The server is checked before the adapter, since the list only shrinks after the reply.
        await("the deletion", () -> server.store().shop.customer(101).addresses.isEmpty());
        await("the list without it", () -> list.getAdapter().getItemCount() == 0);
    }
}
