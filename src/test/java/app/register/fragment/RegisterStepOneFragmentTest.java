/*
 * Signs up a member whose card the store holds but who has no password yet, starting from the
 * log-in screen's sign-up button. The sign-up intent is taken from the login activity and used to
 * build RegisterActivity. The test then walks the steps shown in flContainer: card number, phone
 * step, texted code, details form, success dialog and finally the member home. Each step is
 * awaited by its fragment type before its view is used.
 */
package app.register.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.JobTest;
import stub.Store;

/** From the members' launcher entry, sign up with a card the store holds: card, phone, code, details, then the member home. */
public class RegisterStepOneFragmentTest extends JobTest {
    /**
     * Returns the fragment now in flContainer, which is the current sign-up step.
     */
    private static Fragment top(RegisterActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void anUnregisteredCardBecomesAMemberWhoLandsOnTheMemberHome() throws Exception {
        Store.Member member = server.store().memberByCard("1000200030004003");
        LoginActivity login = launchMemberLogin();
        login.findViewById(R.id.btn_sign_up).performClick();
        // Under Robolectric the started activity is only recorded, not launched. RegisterActivity
        // is therefore built from the same intent, with its extras.
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        ((EditText) screen.findViewById(R.id.et_member_id)).setText(member.cardNo);
        screen.findViewById(R.id.btn_next).performClick();
        await("the phone step", () -> top(screen) instanceof RegisterStepTwoFragment
                && ((TextView) top(screen).getView().findViewById(R.id.tv_customer_service_phone_no)).getText().length() > 0);
        top(screen).getView().findViewById(R.id.btn_continue).performClick();

        await("the texted code", () -> top(screen) instanceof RegisterOtpFragment && server.lastOtp() != null);
        View codeStep = top(screen).getView();
        String code = server.lastOtp();
        typeCode(codeStep, code);
        codeStep.findViewById(R.id.btn_continue).performClick();

        await("the details form", () -> top(screen) instanceof RegisterStepFourFragment);
        View form = top(screen).getView();
        // The name must come filled in from the store's record for this card.
        assertEquals(member.name, ((EditText) form.findViewById(R.id.et_register_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_register_password)).setText("kyaw1234");
        ((EditText) form.findViewById(R.id.et_register_confirm_password)).setText("kyaw1234");
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.btn_register).performClick();

        await("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The password is checked on the store's member object itself, the same object that
        // memberHome uses below.
        assertEquals("kyaw1234", member.password);
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        success.findViewById(R.id.btn_ok).performClick();
        // The home opened after OK is checked against this newly registered member.
        memberHome(screen, member);
    }
}
