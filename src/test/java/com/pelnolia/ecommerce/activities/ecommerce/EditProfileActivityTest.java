/*
 * Checks the edit-profile screen against the signed-in customer's server record. The screen loads
 * the name and phone, saves an edited name back, and shows the occupation whose id is set in the
 * store before the screen opens.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;

/** The edit-profile screen loads the customer's profile, and saving a new name stores it. */
public class EditProfileActivityTest extends JobTest {
    @Test
    public void savingANewNameStoresItAndClosesTheScreen() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.etName);
        // Waiting on preloadProfile as well as the name makes sure the whole profile reply has
        // been handled before the name is edited.
        await("the profile", () -> name.getText().length() > 0 && screen.preloadProfile != null);
        assertEquals("Aung Aung", name.getText().toString());
        assertEquals("09123456789", ((TextView) screen.findViewById(R.id.tvPhone)).getText().toString());

        name.setText("Aung Aung Ko");
        screen.findViewById(R.id.btnSave).performClick();
        await("the save reply", screen::isFinishing);
        assertEquals("Your profile is saved.", ShadowToast.getTextOfLatestToast());
        // The new name must be in the server record, not only on the screen.
        assertEquals("Aung Aung Ko", server.store().shop.customer(user.getId()).name);
    }

    @Test
    public void theProfileShowsTheCustomersOccupation() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        // The store is changed directly, before the screen is built, so the screen's first load
        // reads occupation 4.
        server.store().shop.customer(user.getId()).occupationId = 4; // seed.json: the last occupation, "Other"
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        await("the profile", () -> ((TextView) screen.findViewById(R.id.tvOccupation)).getText().length() > 0);
        assertEquals("Other", ((TextView) screen.findViewById(R.id.tvOccupation)).getText().toString());
    }
}
