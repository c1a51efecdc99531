/*
 * Walks password recovery across three screens, each built from the intent the one before started:
 * the lookup by phone, the OTP screen that sends a code and shows the masked number, and the
 * set-password screen. nextScreen waits for the next started intent and keeps it in a one-element
 * array, because a lambda cannot assign a local variable. The last check is the password the
 * server stores for customer 101.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** Recover a forgotten shop password: account lookup, OTP to the phone, new password. */
public class ForgotPasswordEcommerceActivityTest extends JobTest {
    private Intent nextScreen(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept from the
        // first call that returns one.
        await("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void otpToThePhoneLetsTheCustomerSetANewPassword() throws Exception {
        ForgotPasswordEcommerceActivity forgot = Robolectric.buildActivity(ForgotPasswordEcommerceActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.et_email_or_phone)).setText("09123456789");
        forgot.findViewById(R.id.btn_next).performClick();
        Intent toOtp = nextScreen(forgot);
        assertEquals(SendOtpEcommerceActivity.class.getName(), toOtp.getComponent().getClassName());

        SendOtpEcommerceActivity otpScreen = Robolectric.buildActivity(SendOtpEcommerceActivity.class, toOtp).setup().get();
        TextView masked = otpScreen.findViewById(R.id.tv_phone_number);
        await("the OTP to be sent", () -> masked.getText().length() > 0);
        // Of the eleven digits, the first four and the last two show, and the five between are
        // starred.
        assertEquals("0912*****89", masked.getText().toString());
        String otp = server.lastOtp();
        typeCode(otpScreen, otp);
        otpScreen.findViewById(R.id.btn_verify).performClick();
        Intent toSet = nextScreen(otpScreen);
        assertEquals(SetPasswordEcommerceActivity.class.getName(), toSet.getComponent().getClassName());

        SetPasswordEcommerceActivity set = Robolectric.buildActivity(SetPasswordEcommerceActivity.class, toSet).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("found4321");
        ((EditText) set.findViewById(R.id.et_confirm_password)).setText("found4321");
        set.findViewById(R.id.btn_confirm).performClick();
        // Success shows as a dialog tagged set_password_success rather than as a finish.
        await("the success dialog", () -> set.getSupportFragmentManager().findFragmentByTag("set_password_success") != null);
        assertEquals("found4321", server.store().shop.customer(101).password);
    }
}
