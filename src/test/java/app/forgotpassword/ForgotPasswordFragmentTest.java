/*
 * Walks a member through the forgotten-password flow and then logs in with the new password. It
 * goes from the login screen's forgot button to ForgotPasswordActivity, then card number, phone
 * step, texted code, new password and success dialog, and back to a fresh LoginActivity. Each step
 * replaces the fragment in flContainer, which top reads. The stub server supplies the code and
 * holds the member record that the test checks for the new password.
 */
package app.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity;
import com.pelnolia.ecommerce.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.login.otp.LoginOtpFragment;
import app.prefs.SessionStore;
import stub.Store;

/** From the members' launcher entry, a member without e-mail sets a new password by phone and logs in with it. */
public class ForgotPasswordFragmentTest extends JobTest {
    /**
     * The fragment in flContainer is the current step, since each step replaces the one before.
     */
    private static Fragment top(ForgotPasswordActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void aNewPasswordSetByPhoneLogsIn() throws Exception {
        // The stub store's own member record; its password field is checked after the save to
        // prove the server side changed.
        Store.Member member = server.store().memberByPhone("09987654321");
        LoginActivity login = launchMemberLogin();
        login.findViewById(R.id.btn_forgot_password).performClick();
        // Robolectric records started intents instead of launching them, so the next activity is
        // built from the recorded intent.
        Intent toForgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), toForgot.getComponent().getClassName());
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, toForgot).setup().get();

        ((EditText) screen.findViewById(R.id.et_member_card_forgot_password)).setText(member.cardNo);
        screen.findViewById(R.id.btn_next).performClick();
        await("the phone screen", () -> top(screen) instanceof ForgotPasswordPhoneFragment);
        View phone = top(screen).getView();
        // The hot line comes from preloadRegister, which forgotPassword follows.
        assertEquals(server.store().list("hotlines").get(0).getAsJsonObject().get("phoneNo").getAsString(),
                ((TextView) phone.findViewById(R.id.tv_customer_service_phone_no)).getText().toString());
        phone.findViewById(R.id.btn_continue).performClick();

        // Waits for both the code step and the stub server having recorded a code, since the code
        // is needed to continue.
        await("the texted code", () -> top(screen) instanceof ForgotPasswordPhoneOtpFragment && server.lastOtp() != null);
        View codeStep = top(screen).getView();
        String code = server.lastOtp();
        typeCode(codeStep, code);
        codeStep.findViewById(R.id.btn_continue).performClick();

        await("the new password screen", () -> top(screen) instanceof SetPasswordFragment);
        SetPasswordFragment newPassword = (SetPasswordFragment) top(screen);
        ((EditText) newPassword.getView().findViewById(R.id.et_new_password)).setText("susu5678");
        ((EditText) newPassword.getView().findViewById(R.id.et_confirm_password)).setText("susu5678");
        newPassword.getView().findViewById(R.id.btn_save).performClick();
        await("the success dialog", () -> newPassword.successDialog.isShowing());
        // The same record object read at the start now holds the new password, set by the stub
        // server on save.
        assertEquals("susu5678", member.password);
        newPassword.successDialog.findViewById(R.id.btn_ok).performClick();
        // Tapping OK on the success dialog must start LoginActivity, which is then built from that
        // intent.
        Intent toLogin = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) again.findViewById(R.id.et_phone_no)).setText("987654321");
        ((EditText) again.findViewById(R.id.et_password)).setText("susu5678");
        again.findViewById(R.id.btn_sign_in).performClick();
        // Reaching the code fragment means the new password was accepted.
        await("the code screen", () -> again.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LoginOtpFragment);
        assertEquals(member.cardNo, SessionStore.getUser().getMemberCardNo());
    }
}
