/*
 * Tests the authentication screen and the flows around it against the stub server: phone and
 * password login, a wrong password, local validation of an empty phone, Google sign-in through
 * play-services' hub activity, and activation of an imported account. Success shows up as a
 * session in SessionStore, which appears only after the login reply, and as the screen finishing
 * with RESULT_OK. The import test chains four activities, building each one from the intent the
 * previous one started, and reads the OTP from the stub server.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.AuthenticationActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity;
import com.pelnolia.ecommerce.activities.ecommerce.SetPasswordEcommerceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.JobTest;
import app.prefs.SessionStore;

/** Log in to the shop with a phone number and password, log in with Google, and activate an imported account. */
public class LoginFragmentTest extends JobTest {
    private AuthenticationActivity open() {
        // As BaseFragment.startAuthenticationForResult opens it for a screen that waits for the result.
        return Robolectric.buildActivity(AuthenticationActivity.class, AuthenticationActivity.Companion.createIntent(
                AuthenticationActivity.Companion, RuntimeEnvironment.getApplication(), false, 2)).setup().get();
    }

    /**
     * Fills both fields and taps login without waiting, so each caller awaits the outcome it
     * expects.
     */
    private static void login(Activity screen, String who, String password) {
        ((EditText) screen.findViewById(R.id.et_email_or_phone)).setText(who);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordStoresTheSessionAndClosesTheScreen() throws Exception {
        AuthenticationActivity screen = open();
        login(screen, "09123456789", "shop1234");
        // Login is asynchronous, so success is awaited on the stored session instead of asserted
        // right after the click.
        await("the login reply", SessionStore::isLoggedIn);
        assertTrue(SessionStore.getUser().getSessionId().length() > 0);
        assertTrue(screen.isFinishing());
        // The screen was opened for a result, so the waiting caller must receive RESULT_OK after a
        // successful login.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        AuthenticationActivity screen = open();
        login(screen, "09123456789", "wrong-password");
        Fragment login = screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // The error is shown as a dialog in the login fragment's child manager; the first child
        // fragment to appear ends the wait.
        await("the error dialog", () -> !login.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(login.getChildFragmentManager().getFragments().get(0) instanceof DialogFragment);
        assertFalse(SessionStore.isLoggedIn());
        // A refused login stores nothing and leaves the screen open for another attempt.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        AuthenticationActivity screen = open();
        login(screen, "", "shop1234");
        EditText phone = screen.findViewById(R.id.et_email_or_phone);
        // The error is set on the field itself and checked without waiting, because this
        // validation runs before any call; getError returns a CharSequence, so it is converted to
        // a String.
        assertEquals(screen.getString(R.string.required), String.valueOf(phone.getError()));
        assertFalse(SessionStore.isLoggedIn());
    }

    @Test
    public void googleSignInLogsInTheCustomerWhoRegisteredWithIt() throws Exception {
        AuthenticationActivity screen = open();
        screen.findViewById(R.id.btn_google_login).performClick();
        // The Google button starts SignInHubActivity for a result, and the shadow records the
        // intent instead of running that activity.
        ShadowActivity.IntentForResult toGoogle = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), toGoogle.intent.getComponent().getClassName());
        // SignInHubActivity hands back the signed-in account under "googleSignInAccount"; the account is built from
        // play-services' own stored form. seed.json: May Thu registered with this Google account's id.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"google-may-thu\",\"email\":\"may.thu@example.com\","
                + "\"displayName\":\"May Thu\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"may\",\"grantedScopes\":[]}");
        // receiveResult finds the request recorded for that intent and delivers the account to the
        // screen as the hub's result.
        shadowOf(screen).receiveResult(toGoogle.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        await("the login reply", SessionStore::isLoggedIn);
        // The stub server maps the Google id to the customer registered with it, and the stored
        // phone number shows which customer that was.
        assertEquals("09777888999", SessionStore.getUser().getPhoneNo());
        assertTrue(screen.isFinishing());
    }

    /** An account moved from the old system (the server answers 1293) is activated by an OTP and a new password, then logs in. */
    @Test
    public void importedAccountIsActivatedWithAnOtpAndANewPassword() throws Exception {
        // Starts from the shop home's account tab, so the login screen is launched by the app
        // rather than built directly.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_account);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btnLogin).performClick();
        // Each next screen is built from the intent its predecessor started, so extras are carried
        // through the chain as the app set them.
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, started(home, AuthenticationActivity.class)).setup().get();
        login(screen, "09555000111", "forgotten");
        Fragment login = screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // Checking the view as well waits until the dialog has a view to click, not only until it
        // has been added.
        await("the imported-account dialog", () -> login.getChildFragmentManager().findFragmentByTag("imported_customer") != null
                && login.getChildFragmentManager().findFragmentByTag("imported_customer").getView() != null);
        login.getChildFragmentManager().findFragmentByTag("imported_customer").requireView().findViewById(R.id.btn_continue).performClick();

        Intent toOtp = started(screen, SendOtpEcommerceActivity.class);
        // otpType tells the OTP screen which flow it serves; 6 is the value the imported-account
        // path sends.
        assertEquals(6, toOtp.getIntExtra("otpType", 0));
        SendOtpEcommerceActivity otpScreen = Robolectric.buildActivity(SendOtpEcommerceActivity.class, toOtp).setup().get();
        // The phone number is shown once the screen has set up the OTP step, and only then is the
        // code read from the stub.
        await("the OTP", () -> ((TextView) otpScreen.findViewById(R.id.tv_phone_number)).getText().length() > 0);
        // The code comes from the stub server rather than a fixed value, so it matches whatever
        // was generated for this request.
        String otp = server.lastOtp();
        typeCode(otpScreen, otp);
        otpScreen.findViewById(R.id.btn_verify).performClick();

        SetPasswordEcommerceActivity set = Robolectric.buildActivity(SetPasswordEcommerceActivity.class,
                started(otpScreen, SetPasswordEcommerceActivity.class)).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("moved4321");
        ((EditText) set.findViewById(R.id.et_confirm_password)).setText("moved4321");
        set.findViewById(R.id.btn_confirm).performClick();
        // The success dialog is on the activity's manager, and its OK button starts a fresh login
        // screen.
        await("the success dialog", () -> set.getSupportFragmentManager().findFragmentByTag("set_imported_password_success") != null);
        ((DialogFragment) set.getSupportFragmentManager().findFragmentByTag("set_imported_password_success")).requireView()
                .findViewById(R.id.btn_ok).performClick();

        AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class, started(set, AuthenticationActivity.class)).setup().get();
        login(again, "09555000111", "moved4321");
        await("the login reply", SessionStore::isLoggedIn);
        // Logging in with the new password returns the imported customer's profile, so the
        // activation stored that password on the server.
        assertEquals("Old Customer", SessionStore.getUser().getName());
    }
}
