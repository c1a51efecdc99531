/*
 * Signs in, opens MainActivity and checks that bottom navigation starts on home. It then checks
 * that the dashboard shows the signed-in member's card number and a points value once the data
 * arrives.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** A logged-in member opens MainActivity: bottom navigation on home, and the dashboard shows the member's card and points from the server. */
public class HomeFragmentTest extends JobTest {
    @Test
    public void memberAreaOpensOnTheDashboardWithTheCardAndItsPoints() throws Exception {
        UserVO member = signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bottom = screen.findViewById(R.id.bottomNavigation);
        // Home is expected as the selected item right after setup, with no tap.
        assertEquals(R.id.menu_home, bottom.getSelectedItemId());
        // The card number view is empty until the reply arrives, so the wait requires some text
        // first.
        await("the home data", () -> screen.findViewById(R.id.tv_member_card_no) != null
                && ((TextView) screen.findViewById(R.id.tv_member_card_no)).getText().length() > 0);
        assertEquals(member.getMemberCardNo(), ((TextView) screen.findViewById(R.id.tv_member_card_no)).getText().toString());
        // Only that some points text is shown is checked, not its value.
        assertFalse(((TextView) screen.findViewById(R.id.tv_points_home)).getText().toString().isEmpty());
    }
}
