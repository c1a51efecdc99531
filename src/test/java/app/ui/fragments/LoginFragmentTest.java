package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.AuthenticationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.JobTest;
import app.prefs.SessionStore;

/** Job 60: log in to the shop with a phone number and password; job 61: log in with Google. */
public class LoginFragmentTest extends JobTest {
    private AuthenticationActivity open() {
        // As BaseFragment.startAuthenticationForResult opens it for a screen that waits for the result.
        return Robolectric.buildActivity(AuthenticationActivity.class, AuthenticationActivity.Companion.createIntent(
                AuthenticationActivity.Companion, RuntimeEnvironment.getApplication(), false, 2)).setup().get();
    }

    private static void login(Activity screen, String who, String password) {
        ((EditText) screen.findViewById(R.id.et_email_or_phone)).setText(who);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordStoresTheSessionAndClosesTheScreen() throws Exception {
        AuthenticationActivity screen = open();
        login(screen, "09123456789", "shop1234");
        await("the login reply", SessionStore::isLoggedIn);
        assertTrue(SessionStore.getUser().getSessionId().length() > 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        AuthenticationActivity screen = open();
        login(screen, "09123456789", "wrong-password");
        Fragment login = screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        await("the error dialog", () -> !login.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(login.getChildFragmentManager().getFragments().get(0) instanceof DialogFragment);
        assertFalse(SessionStore.isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        AuthenticationActivity screen = open();
        login(screen, "", "shop1234");
        EditText phone = screen.findViewById(R.id.et_email_or_phone);
        assertEquals(screen.getString(R.string.required), String.valueOf(phone.getError()));
        assertFalse(SessionStore.isLoggedIn());
    }

    @Test
    public void googleSignInLogsInTheCustomerWhoRegisteredWithIt() throws Exception {
        AuthenticationActivity screen = open();
        screen.findViewById(R.id.btn_google_login).performClick();
        ShadowActivity.IntentForResult toGoogle = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), toGoogle.intent.getComponent().getClassName());
        // SignInHubActivity hands back the signed-in account under "googleSignInAccount"; the account is built from
        // play-services' own stored form. seed.json: May Thu registered with this Google account's id.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"google-may-thu\",\"email\":\"may.thu@example.com\","
                + "\"displayName\":\"May Thu\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"may\",\"grantedScopes\":[]}");
        shadowOf(screen).receiveResult(toGoogle.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        await("the login reply", SessionStore::isLoggedIn);
        assertEquals("09777888999", SessionStore.getUser().getPhoneNo());
        assertTrue(screen.isFinishing());
    }
}
