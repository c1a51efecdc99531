package app.login.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.prefs.SessionStore;

/** Job 2: log in to the loyalty part with phone and password, then the SMS code. */
public class LoginFragmentTest extends JobTest {
    private static final int[] OTP = {R.id.et_first_otp, R.id.et_second_otp, R.id.et_third_otp,
            R.id.et_fourth_otp, R.id.et_fifth_otp, R.id.et_sixth_otp};

    private LoginActivity enter(String digitsAfter09, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone_no)).setText(digitsAfter09);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_sign_in).performClick();
        return screen;
    }

    @Test
    public void phonePasswordAndTheTextedCodeOpenTheMemberArea() throws Exception {
        LoginActivity screen = enter("123456789", "aung1234");
        await("the code screen", () -> screen.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LoginOtpFragment);
        assertNotNull(SessionStore.getUser().getMemberCardNo());
        await("the texted code", () -> server.lastOtp() != null);

        String code = server.lastOtp();
        for (int i = 0; i < OTP.length; i++) {
            ((EditText) screen.findViewById(OTP[i])).setText(code.substring(i, i + 1));
        }
        screen.findViewById(R.id.btn_continue).performClick();
        await("the member area", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsAnErrorOnTheFormAndStoresNoMember() throws Exception {
        LoginActivity screen = enter("123456789", "not-the-password");
        LoginFragment form = (LoginFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        await("the error dialog", () -> !form.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LoginFragment);
        assertTrue(SessionStore.getUser() == null || TextUtils.isEmpty(SessionStore.getUser().getMemberCardNo()));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        LoginActivity screen = enter("", "aung1234");
        assertEquals(screen.getString(R.string.phone_required),
                String.valueOf(((EditText) screen.findViewById(R.id.et_phone_no)).getError()));
    }
}
