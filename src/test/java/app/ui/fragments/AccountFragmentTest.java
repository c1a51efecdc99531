/*
 * Checks the shop account tab for a signed-in customer: the profile fields filled from the
 * server's reply, and logout through a confirmation dialog. Both tests use openAccountTab, which
 * builds HomeActivity, switches the bottom navigation to the account item and idles the main
 * looper so the fragment is attached. The profile text arrives asynchronously, so the test polls
 * with await before reading it. Logout is confirmed through the dialog tagged "logout", and the
 * test then checks both the local SessionStore and the stub server's session map.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.prefs.SessionStore;

/** The shop account tab shows the customer's profile, and logs the customer out. */
public class AccountFragmentTest extends JobTest {
    /**
     * Both tests call signIn before this, so the tab is built while a customer session is stored.
     */
    private HomeActivity openAccountTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_account);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void accountTabShowsTheCustomersNamePhoneAndMemberCard() throws Exception {
        UserVO member = signIn("09123456789", "shop1234");
        HomeActivity home = openAccountTab();
        Fragment account = home.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(account instanceof AccountFragment);
        View page = account.getView();
        TextView name = page.findViewById(R.id.tv_name);
        // Polls until the name is non-empty, because the profile is filled after a server reply
        // rather than during setup.
        await("the profile", () -> name.getText().length() > 0);
        assertEquals("Aung Aung", name.getText().toString());
        assertEquals("09123456789", ((TextView) page.findViewById(R.id.tv_phone_no)).getText().toString());
        TextView card = page.findViewById(R.id.tv_member_card_no);
        // The card number is compared with the value on the user that signIn returned, not a
        // literal, so it follows whatever the stub seeds.
        assertEquals(member.getMemberCardNo(), card.getText().toString());
        assertEquals(View.VISIBLE, card.getVisibility());
        // containerAuthUser must be hidden for the signed-in customer, while the member card row
        // stays visible.
        assertEquals(View.GONE, page.findViewById(R.id.containerAuthUser).getVisibility());
    }

    @Test
    public void logoutAfterConfirmingEndsTheSessionAndReopensTheShopHome() throws Exception {
        String sessionId = signIn("09123456789", "shop1234").getSessionId();
        HomeActivity home = openAccountTab();
        View page = home.getSupportFragmentManager().findFragmentById(R.id.flContainer).getView();
        page.findViewById(R.id.btn_logout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Unlike the language dialog, this confirmation is registered on the activity's fragment
        // manager, so a child-manager lookup would return null.
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("logout");
        confirm.getView().findViewById(R.id.btn_dialog_yes).performClick();
        // SessionStore is cleared only after the server answers, so the test waits on it before
        // checking the server side.
        await("the logout reply", () -> !SessionStore.isLoggedIn());
        // The stub server must have dropped the session id captured at sign-in, which shows the
        // logout reached the server and was not only local.
        assertFalse(server.store().shop.sessions.containsKey(sessionId));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(R.id.menu_home, restart.getIntExtra("startDest", 0));
    }
}
