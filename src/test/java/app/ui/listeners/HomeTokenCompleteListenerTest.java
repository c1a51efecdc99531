/*
 * Gives the completion listeners of the shop home and the member area an already-completed Play
 * services Task holding a fixed token, then waits for the stub server to record it. The home
 * listener must reach both the shop record and the member record. The member area's listener is
 * checked against the member record only, with a second token, so that its own write is visible.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.Tasks;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.base.UpdateTokenListener;

/**
 * The push token FirebaseMessaging hands out reaches the shop and the member back end. The
 * host has no Firebase project, so the token task's result goes to the listeners the screens add to it.
 */
public class HomeTokenCompleteListenerTest extends JobTest {
    @Test
    public void theDeviceTokenIsStoredByBothBackEnds() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tasks.forResult returns a task that is already complete, so the listener runs without
        // any messaging service being contacted.
        Tasks.forResult("token-from-the-shop-home").addOnCompleteListener(new HomeTokenCompleteListener(home));
        await("the shop back end", () -> "token-from-the-shop-home".equals(server.store().shop.byPhoneOrEmail("09123456789").deviceToken));
        await("the member back end", () -> "token-from-the-shop-home".equals(server.store().memberByPhone("09123456789").deviceToken));
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A token different from the first makes the next await pass only if this listener itself
        // updated the member record.
        Tasks.forResult("token-from-the-member-area").addOnCompleteListener(new UpdateTokenListener(member));
        await("the member back end", () -> "token-from-the-member-area".equals(server.store().memberByPhone("09123456789").deviceToken));
    }
}
