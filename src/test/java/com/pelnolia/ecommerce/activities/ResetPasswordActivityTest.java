/*
 * Fills the member area's change-password form with the current password and a matching new one,
 * saves, and waits for a dialog showing the success text. The stub server must then hold the new
 * password, and pressing OK on the dialog must finish the activity.
 */
package com.pelnolia.ecommerce.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.JobTest;

/** A signed-in member changes the loyalty password with the current one, and the screen closes. */
public class ResetPasswordActivityTest extends JobTest {
    @Test
    public void newLoyaltyPasswordIsSavedAfterTheCurrentOne() throws Exception {
        signIn("09123456789", "shop1234");
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_current_password)).setText("aung1234");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("aung5678");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("aung5678");
        screen.findViewById(R.id.btn_save).performClick();
        // An earlier dialog could still be the latest one, so the test waits until the latest
        // dialog has the success description view.
        await("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_description) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.reset_password_success),
                ((TextView) done.findViewById(R.id.tv_success_description)).getText().toString());
        // The stored password is compared directly with the typed new one.
        assertEquals("aung5678", server.store().memberByPhone("09123456789").password);
        done.findViewById(R.id.btn_ok).performClick();
        // isFinishing turns true as soon as finish() is called, before Robolectric destroys the
        // activity.
        assertTrue(screen.isFinishing());
    }
}
