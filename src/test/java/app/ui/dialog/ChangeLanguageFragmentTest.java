/*
 * Drives the shop home under Robolectric as a signed-in customer, opens the account tab, then the
 * language dialog from that tab, and checks the choice end to end. English starts checked. Picking
 * Myanmar and applying writes "my" under "language_key" in the default preferences, restarts
 * HomeActivity on the home tab and finishes the current one. Each click that adds a fragment is
 * followed by idling the main looper, because fragment transactions run only when that looper
 * drains.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The account tab's language dialog stores the chosen language and reopens the shop home. */
public class ChangeLanguageFragmentTest extends JobTest {
    @Test
    public void choosingMyanmarStoresItAndRestartsTheShopHome() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_account);
        // Selecting the tab only posts the fragment transaction; idling runs it so that
        // flContainer holds the account fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment account = home.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        account.getView().findViewById(R.id.btn_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up in the account fragment's child manager, not the activity's
        // manager, under the tag "language".
        View dialog = ((DialogFragment) account.getChildFragmentManager().findFragmentByTag("language")).getView();
        assertTrue(((RadioButton) dialog.findViewById(R.id.rdb_english)).isChecked());

        ((RadioButton) dialog.findViewById(R.id.rdb_myanmar)).setChecked(true);
        dialog.findViewById(R.id.btnApply).performClick();
        assertEquals("my", PreferenceManager.getDefaultSharedPreferences(home).getString("language_key", null));
        // getNextStartedActivity pops the intent the shadow recorded, which is the restart fired
        // by Apply; if none was started, getComponent throws on null.
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison instead of passing by chance.
        assertEquals(R.id.menu_home, restart.getIntExtra("startDest", 0));
        assertTrue(home.isFinishing());
    }
}
