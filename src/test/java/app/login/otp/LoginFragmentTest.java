/*
 * Runs the member log-in screens against the test server from JobTest. enter fills the phone and
 * password fields of a freshly launched LoginActivity and taps sign in, and each test then waits
 * on the screen or the server for the outcome. The tests cover a full log-in through the SMS code
 * to the member home, a wrong password, an empty phone and an app link arriving at launch.
 */
package app.login.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.JobTest;
import app.home.MyQrFragment;
import app.prefs.SessionStore;
import app.ui.dialog.ErrorDialog;
import stub.Store;

/** From the members' launcher entry, log in with phone and password, then the SMS code, to the member home. */
public class LoginFragmentTest extends JobTest {
    /**
     * The phone field takes the digits after the 09 prefix, so "123456789" stands for the store's
     * member "09123456789".
     */
    private LoginActivity enter(String digitsAfter09, String password) {
        LoginActivity screen = launchMemberLogin();
        ((EditText) screen.findViewById(R.id.et_phone_no)).setText(digitsAfter09);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        // The click only starts the sign-in, so anything that depends on the server must be
        // awaited, as the tests below do.
        screen.findViewById(R.id.btn_sign_in).performClick();
        return screen;
    }

    @Test
    public void phonePasswordAndTheTextedCodeOpenTheMemberArea() throws Exception {
        LoginActivity screen = enter("123456789", "aung1234");
        // Reaching LoginOtpFragment in flContainer means the phone and password were accepted.
        await("the code screen", () -> screen.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LoginOtpFragment);
        // The card number is already stored at this point, before the code is entered.
        assertNotNull(SessionStore.getUser().getMemberCardNo());
        // The server records the code it texted, so the test types the real code instead of a
        // fixed one.
        await("the texted code", () -> server.lastOtp() != null);

        String code = server.lastOtp();
        typeCode(screen, code);
        screen.findViewById(R.id.btn_continue).performClick();
        // The member calls of the home carry the token the log-in stored.
        Store.Member member = server.store().memberByPhone("09123456789");
        MainActivity area = memberHome(screen, member);

        // The member's own log-in holds for the member area's screens: My QR shows the member, with no "Session Expired".
        area.findViewById(R.id.btn_my_qr).performClick();
        // Waiting until the member's name is filled in shows that the QR data reply arrived. The
        // view is looked up on each check because it appears only after My QR opens.
        await("the QR data", () -> area.findViewById(R.id.tv_my_qr_member_name) != null
                && ((TextView) area.findViewById(R.id.tv_my_qr_member_name)).getText().length() > 0);
        assertEquals(member.name, ((TextView) area.findViewById(R.id.tv_my_qr_member_name)).getText().toString());
        Fragment myQr = area.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(myQr instanceof MyQrFragment);
        // An ErrorDialog among My QR's children would mean the session was refused, so none may be
        // there.
        assertFalse(myQr.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ErrorDialog));
        // The stored card number must now equal the store member's, which is stricter than the
        // non-null check made earlier.
        assertEquals(member.cardNo, SessionStore.getUser().getMemberCardNo());
    }

    @Test
    public void wrongPasswordShowsAnErrorOnTheFormAndStoresNoMember() throws Exception {
        LoginActivity screen = enter("123456789", "not-the-password");
        LoginFragment form = (LoginFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // Any child fragment of the form counts as the error dialog here.
        await("the error dialog", () -> !form.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LoginFragment);
        // Passes whether no user is stored at all or a user without a card number is.
        assertTrue(SessionStore.getUser() == null || TextUtils.isEmpty(SessionStore.getUser().getMemberCardNo()));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyCall() {
        // Checked right after the click with no wait, so the refusal has to happen on the click
        // itself, before any reply.
        LoginActivity screen = enter("", "aung1234");
        assertEquals(screen.getString(R.string.phone_required),
                String.valueOf(((EditText) screen.findViewById(R.id.et_phone_no)).getError()));
    }

    @Test
    public void anAppLinkWithoutAnOfferOpensTheMemberArea() {
        // The activity is launched from the launcher first, so the link arrives through newIntent
        // to an activity that is already running.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // An app link as another app hands it on: its data bundle names the page opened, here one with no offer.
        Bundle appLink = new Bundle();
        appLink.putString("target_url", "https://app.shop.example/offers");
        // The data bundle's target_url matches the link's own data, carried under the
        // "al_applink_data" extra.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.shop.example/offers"))
                .putExtra("al_applink_data", appLink));
        // The next started activity must be MainActivity, the member area, because the link names
        // no offer.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
