/*
 * Runs the FAQ screen inside MainActivity under Robolectric. Each test signs in, builds the
 * activity and taps the drawer's FAQ item. One test checks the number of question groups. One
 * takes the shadowed network offline and then back online. One makes the gateway answer with an
 * empty 502 and checks the error text.
 */
package app.branch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.JobTest;

/** The member opens FAQ from the drawer and sees the question groups. */
public class FaqFragmentTest extends JobTest {
    @Test
    public void drawerFaqShowsTheQuestionGroups() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fills only after the reply, so the wait below guards on the adapter before
        // anything reads its count.
        screen.findViewById(R.id.menu_faq).performClick();
        // seed.json: two groups, "Points" and "Orders".
        await("the FAQ", () -> screen.findViewById(R.id.rv_faq) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_faq)).getAdapter().getItemCount() > 0);
        // The wait only needed a count above zero; asserting exactly two catches a list that shows
        // too many or too few groups.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_faq)).getAdapter().getItemCount());
    }

    @Test
    public void backOnlineTheFaqReplacesTheOfflineLayout() throws Exception {
        signIn("09123456789", "shop1234");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
        // Keeps the active network as it was so it can be put back later; otherwise the shadow
        // would stay disconnected for the rest of the test.
        NetworkInfo online = network.getActiveNetworkInfo();
        // The replacement info reports Wi-Fi in the DISCONNECTED state, so opening FAQ now must
        // show the offline layout instead of the list.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        screen.findViewById(R.id.menu_faq).performClick();
        await("the offline layout", () -> screen.findViewById(R.id.layoutConnectionFailed) != null
                && screen.findViewById(R.id.layoutConnectionFailed).getVisibility() == View.VISIBLE);
        shadowOf(network).setActiveNetworkInfo(online);
        // Restoring the network alone changes nothing on screen; pausing and resuming the activity
        // gives the screen a resume callback, after which the test expects the list of two.
        controller.pause().resume();
        await("the FAQ", () -> ((RecyclerView) screen.findViewById(R.id.rv_faq)).getAdapter().getItemCount() == 2);
        // Both layouts are checked because the offline one must be gone, not just covered by the
        // main layout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_main).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutConnectionFailed).getVisibility());
    }

    @Test
    public void aGatewaysEmptyErrorReplyShowsNoConnection() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 502 reply is set before the tap so the FAQ request gets it; an empty error body must
        // produce the same no-connection text as being offline.
        gateway(502, "");
        screen.findViewById(R.id.menu_faq).performClick();
        await("the error layout", () -> screen.findViewById(R.id.layoutConnectionFailed) != null
                && screen.findViewById(R.id.layoutConnectionFailed).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.no_active_connection),
                ((TextView) screen.findViewById(R.id.tv_error_message)).getText().toString());
    }
}
