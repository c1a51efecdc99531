/*
 * Exercises two controls of the member area's main activity as a signed-in member. Clicking the
 * notification switch must turn it off. After that, both the stub server's member record and the
 * local SessionStore user must hold notification status 2. Choosing log-out and answering yes in
 * the confirmation dialog must end the session and start the shop's HomeActivity.
 */
package com.pelnolia.ecommerce.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.prefs.SessionStore;

/** The loyalty drawer's notification switch and log-out. */
public class MainActivityTest extends JobTest {
    @Test
    public void notificationSwitchTurnsTheMembersPushMessagesOff() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwitchCompat toggle = screen.findViewById(R.id.switchNotification);
        // seed.json: member 1 has notifications on.
        assertTrue(toggle.isChecked());
        // performClick toggles the switch and fires its listener, as a tap would.
        toggle.performClick();
        // Only once the server record has changed are the switch and the local user checked.
        await("the server to store it", () -> server.store().memberByPhone("09123456789").notiStatus == 2);
        assertFalse(toggle.isChecked());
        assertEquals(2, SessionStore.getUser().getMemberNotiStatus());
    }

    @Test
    public void logoutAfterConfirmingClearsTheSessionAndReturnsToTheShop() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.menu_logout).performClick();
        // Idling the main looper commits the dialog fragment, so findFragmentByTag("logout")
        // returns it instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("logout");
        confirm.getView().findViewById(R.id.btn_dialog_yes).performClick();
        // A second idle runs the work posted by the yes button before the session and the started
        // activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionStore.isLoggedIn());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
