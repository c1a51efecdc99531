/*
 * Signs in, opens My point and waits until the current-points text is filled from the server. It
 * only checks that the text holds at least one digit, so it passes for any balance and any
 * formatting around the number.
 */
package app.point.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** A member opens "My point" and sees the balance the server holds. */
public class PointFragmentTest extends JobTest {
    @Test
    public void myPointTabShowsTheBalanceFromTheServer() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_my_point);
        await("the balance", () -> {
            TextView points = screen.findViewById(R.id.tv_member_current_points);
            return points != null && points.getText().length() > 0;
        });
        String shown = ((TextView) screen.findViewById(R.id.tv_member_current_points)).getText().toString();
        // Removing every non-digit turns, for example, "1,250 Points" into "1250". An empty result
        // means no number was shown. The shown text is used as the failure message.
        assertTrue(shown, shown.replaceAll("[^0-9]", "").length() > 0);
    }
}
