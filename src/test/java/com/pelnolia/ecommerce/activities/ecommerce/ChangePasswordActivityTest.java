/*
 * Signs in, changes the shop password on the change-password screen, and checks both the screen's
 * reply and the password the server now stores. The same new password goes into the new and
 * confirm fields, so the save is accepted.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;

/** Change my shop password. */
public class ChangePasswordActivityTest extends JobTest {
    @Test
    public void newPasswordIsSavedAndTheScreenCloses() throws Exception {
        signIn("09123456789", "shop1234");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etCurrentPassword)).setText("shop1234");
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText("newpass99");
        ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText("newpass99");
        screen.findViewById(R.id.btnSave).performClick();
        // The save goes through the server, so the test waits for the screen to finish before it
        // reads the toast.
        await("the screen to close", screen::isFinishing);
        assertEquals("Your password is changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass99", server.store().shop.byPhoneOrEmail("09123456789").password);
    }
}
