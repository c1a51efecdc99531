/*
 * Walks the two-step phone change. The password screen checks the current password and starts the
 * change screen, and that screen is built from the same intent so it gets the same extras. The new
 * number then asks for an OTP in a dialog tagged otp, where the code the server sent last is typed
 * in and verified. Afterwards the server's record for customer 101, the signed-in account, must
 * hold the new number.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;

/** After the password check, a new phone number is saved once its OTP is confirmed. */
public class ChangePhoneNumberActivityTest extends JobTest {
    @Test
    public void newNumberIsSavedAfterThePasswordCheckAndItsOtp() throws Exception {
        signIn("09123456789", "shop1234");
        TypeYourPasswordActivity check = Robolectric.buildActivity(TypeYourPasswordActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.et_password)).setText("shop1234");
        check.findViewById(R.id.btnNext).performClick();
        await("the password check", check::isFinishing);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(ChangePhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        ChangePhoneNumberActivity screen = Robolectric.buildActivity(ChangePhoneNumberActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone_no)).setText("09765432100");
        screen.findViewById(R.id.btnGetOTP).performClick();
        // The dialog fragment is added before its view exists, so the test waits for both, since
        // typing into a missing view would fail.
        await("the OTP dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("otp") != null
                && screen.getSupportFragmentManager().findFragmentByTag("otp").getView() != null);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("otp")).getView();
        String otp = server.lastOtp();
        typeCode(dialog, otp);
        dialog.findViewById(R.id.btn_verify).performClick();
        await("the screen to close", screen::isFinishing);
        assertEquals("Your phone number is changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("09765432100", server.store().shop.customer(101).phoneNo);
    }
}
