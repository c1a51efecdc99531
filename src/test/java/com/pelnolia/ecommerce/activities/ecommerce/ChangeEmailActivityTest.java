/*
 * Enters a new e-mail address, asks for an OTP, types the code the stub server last issued into
 * the dialog tagged otp and verifies it. The activity must then finish with a confirmation toast,
 * and customer 101 on the server must hold the new address.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;

/** Change my e-mail address: the new address is checked, its OTP confirmed, and the address saved. */
public class ChangeEmailActivityTest extends JobTest {
    @Test
    public void newAddressIsSavedAfterItsOtp() throws Exception {
        signIn("09123456789", "shop1234");
        ChangeEmailActivity screen = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone_no_email)).setText("aung.new@example.com");
        screen.findViewById(R.id.btnGetOTP).performClick();
        // The test waits for the dialog's view as well as the fragment, because typeCode and the
        // verify button need the view.
        await("the OTP dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("otp") != null
                && screen.getSupportFragmentManager().findFragmentByTag("otp").getView() != null);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("otp")).getView();
        // lastOtp is read only after the dialog is shown, by which time the OTP request has been
        // handled.
        String otp = server.lastOtp();
        typeCode(dialog, otp);
        dialog.findViewById(R.id.btn_verify).performClick();
        await("the screen to close", screen::isFinishing);
        assertEquals("Your e-mail address is changed.", ShadowToast.getTextOfLatestToast());
        // The e-mail is checked on the server record, not on the screen, which is closing.
        assertEquals("aung.new@example.com", server.store().shop.customer(101).email);
    }
}
