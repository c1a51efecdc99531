/*
 * Drives registration from start to finish under Robolectric. The log-in screen's register button
 * brings in the registration form. The test fills and submits the form, then follows the recorded
 * intent into a freshly built OTP screen. There it types the code the stub server last issued and
 * presses OK on the success dialog. The assertions check both sides: the local SessionStore holds
 * a logged-in user with the typed phone number, and the server's shop store holds an account under
 * that phone with the typed name.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.AuthenticationActivity;
import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.JobTest;
import app.prefs.SessionStore;

/** Register a shop account: the form from the log-in screen, the phone's OTP, then the new session. */
public class RegisterFragmentTest extends JobTest {
    /**
     * Sets the text of a field found by id under the given root. The cast throws
     * ClassCastException if the id names anything but an EditText.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void filledFormAndPhoneOtpCreateTheAccountAndItsSession() throws Exception {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, AuthenticationActivity.Companion
                .createIntent(AuthenticationActivity.Companion, RuntimeEnvironment.getApplication(), false, 2)).setup().get();
        auth.findViewById(R.id.btn_register).performClick();
        // Running the main looper's pending tasks lets the fragment transaction started by the
        // click commit, so findFragmentById below returns the form instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        RegisterFragment form = (RegisterFragment) auth.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // The form fills its township choice asynchronously. Waiting for selectedTownship means
        // the submitted form carries a township.
        await("the townships of the first division", () -> form.selectedTownship != null);
        View root = form.getView();
        type(root, R.id.et_name, "Hla Hla");
        type(root, R.id.et_phone_number, "09450001122");
        type(root, R.id.et_email, "hla.hla@example.com");
        type(root, R.id.et_address, "No. 5, Inya Road");
        type(root, R.id.et_password, "hla12345");
        type(root, R.id.et_confirm_password, "hla12345");
        ((CheckBox) root.findViewById(R.id.cb_agree)).setChecked(true);
        // The form's own register button shares its id with the log-in screen's button, but it is
        // looked up under the fragment's root, so it is the form's button that is clicked.
        root.findViewById(R.id.btn_register).performClick();
        // Acceptance is seen as the log-in activity finishing. After that, getNextStartedActivity
        // returns the OTP screen's start.
        await("the form to be accepted", auth::isFinishing);
        Intent toOtp = shadowOf(auth).getNextStartedActivity();
        assertEquals(SendOtpEcommerceActivity.class.getName(), toOtp.getComponent().getClassName());
        // The extra must read 2; the default 0 would mean the extra is absent.
        assertEquals(2, toOtp.getIntExtra("otpType", 0));

        // Robolectric only records started activities, so the captured intent is used to build the
        // OTP screen by hand.
        SendOtpEcommerceActivity otpScreen = Robolectric.buildActivity(SendOtpEcommerceActivity.class, toOtp).setup().get();
        // The test waits for both an issued code and a filled phone number view, so the code typed
        // belongs to this registration and the screen has its data.
        await("the OTP", () -> server.lastOtp() != null && otpScreen.findViewById(R.id.tv_phone_number) != null
                && ((android.widget.TextView) otpScreen.findViewById(R.id.tv_phone_number)).getText().length() > 0);
        String otp = server.lastOtp();
        typeCode(otpScreen, otp);
        otpScreen.findViewById(R.id.btn_verify).performClick();
        await("the success dialog", () -> otpScreen.getSupportFragmentManager().findFragmentByTag("set_password_success") != null);
        DialogFragment success = (DialogFragment) otpScreen.getSupportFragmentManager().findFragmentByTag("set_password_success");
        // The session, the finish and RESULT_OK are all checked only after this OK click, so the
        // click is what brings them about.
        success.getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(SessionStore.isLoggedIn());
        assertEquals("09450001122", SessionStore.getUser().getPhoneNo());
        assertTrue(otpScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otpScreen).getResultCode());
        assertEquals("Hla Hla", server.store().shop.byPhoneOrEmail("09450001122").name);
    }
}
