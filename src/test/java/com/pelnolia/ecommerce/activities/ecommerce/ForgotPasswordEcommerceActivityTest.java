/*
 * Tests password recovery across three activities: the account lookup by phone, the OTP screen and
 * the new-password screen. setThroughOtp chains them, building each activity from the intent its
 * predecessor started, which nextScreen waits for, and reads the code from the stub server. One
 * test checks that the server stored the new password; the other recreates the last screen and
 * checks that its success dialog comes back.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.JobTest;

/** Recover a forgotten shop password: account lookup, OTP to the phone, new password. */
public class ForgotPasswordEcommerceActivityTest extends JobTest {
    private Intent nextScreen(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // The lambda can only capture effectively final locals, so the intent is kept in a
        // one-slot array; the assignment inside the condition stores the first non-null one.
        await("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void otpToThePhoneLetsTheCustomerSetANewPassword() throws Exception {
        setThroughOtp("found4321");
        // The new password is read back from the stub server's store, not from the app.
        assertEquals("found4321", server.store().shop.customer(101).password);
    }

    /** The success message open when the screen is turned is shown again, with the same text. */
    @Test
    public void theSuccessMessageStaysOpenWhenTheScreenIsTurned() throws Exception {
        ActivityController<SetPasswordEcommerceActivity> set = setThroughOtp("found4321");
        // Idling commits the success dialog before the recreate so it is saved and restored.
        shadowOf(Looper.getMainLooper()).idle();
        set.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // set.get() now returns the recreated instance held by the same controller.
        DialogFragment success = (DialogFragment) set.get().getSupportFragmentManager().findFragmentByTag("set_password_success");
        assertTrue(success.getDialog().isShowing());
        assertEquals("Your password is changed. Please log in.",
                ((TextView) success.requireView().findViewById(R.id.tv_success_description)).getText().toString());
    }

    /** The account of 09123456789 found, its code typed and the new password confirmed, up to the success message. */
    private ActivityController<SetPasswordEcommerceActivity> setThroughOtp(String password) throws Exception {
        ForgotPasswordEcommerceActivity forgot = Robolectric.buildActivity(ForgotPasswordEcommerceActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_email_or_phone)).setText("09123456789");
        forgot.findViewById(R.id.btn_next).performClick();
        Intent toOtp = nextScreen(forgot);
        // Checking the target class first makes a wrong route fail here rather than at a later
        // findViewById.
        assertEquals(SendOtpEcommerceActivity.class.getName(), toOtp.getComponent().getClassName());

        SendOtpEcommerceActivity otpScreen = Robolectric.buildActivity(SendOtpEcommerceActivity.class, toOtp).setup().get();
        TextView masked = otpScreen.findViewById(R.id.tv_phone_number);
        await("the OTP to be sent", () -> masked.getText().length() > 0);
        // The number "09123456789" keeps its first four and last two digits, with the five between
        // masked.
        assertEquals("0912*****89", masked.getText().toString());
        // The code comes from the server, so the test follows whatever code it generated.
        String otp = server.lastOtp();
        typeCode(otpScreen, otp);
        otpScreen.findViewById(R.id.btn_verify).performClick();
        Intent toSet = nextScreen(otpScreen);
        assertEquals(SetPasswordEcommerceActivity.class.getName(), toSet.getComponent().getClassName());

        // The controller is kept, not only the activity, so callers can recreate the screen.
        ActivityController<SetPasswordEcommerceActivity> controller = Robolectric.buildActivity(SetPasswordEcommerceActivity.class, toSet).setup();
        SetPasswordEcommerceActivity set = controller.get();
        ((EditText) set.findViewById(R.id.et_password)).setText(password);
        ((EditText) set.findViewById(R.id.et_confirm_password)).setText(password);
        set.findViewById(R.id.btn_confirm).performClick();
        await("the success dialog", () -> set.getSupportFragmentManager().findFragmentByTag("set_password_success") != null);
        return controller;
    }
}
