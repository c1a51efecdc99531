/*
 * Drives the tips screen through Robolectric against the test server. `list` waits until a pager
 * page's `RecyclerView` holds the expected rows. `detailsAndReturn` clicks a row, checks which
 * details screen the click started and builds that screen from the same intent. If asked, it likes
 * the tip there and waits until the server store records the like, then stops the details and
 * restarts the list screen. The list controller is paused and stopped while the details run and
 * restarted afterwards, so the like count it returns is what the list shows after coming back.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnolia.ecommerce.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/**
 * A tip's row opens its details (a home tip's or a knowledge article's screen); a like there is
 * counted on the server and shows on the row when the user comes back to the list, until a later like
 * in the list changes it.
 */
public class HomeTipDetailsActivityTest extends JobTest {
    /**
     * Polls until a view with the given id exists and its adapter holds exactly `rows` items; the
     * lookup sits inside the loop because a `ViewPager2` page's list may not exist until the
     * looper has run. The view is looked up again for the return, since the lambda's local is not
     * visible outside it.
     */
    private static RecyclerView list(Activity screen, int id, int rows) throws InterruptedException {
        await("the list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets the pager lay out its page
            RecyclerView list = screen.findViewById(id);
            return list != null && list.getAdapter().getItemCount() == rows;
        });
        return screen.findViewById(id);
    }

    /** Opens the row's details, likes the tip there if asked, goes back and gives the row's like count. */
    private String detailsAndReturn(ActivityController<TipsAndKnowledgeActivity> tips, RecyclerView list, int row,
            Class<? extends Activity> details, boolean like) throws InterruptedException {
        // The title is read before the click so the details screen can be recognised by showing
        // the same title, which also shows its data has loaded.
        String title = ((TextView) CategoryFragmentTest.row(list, row).findViewById(R.id.tvTitle)).getText().toString();
        CategoryFragmentTest.row(list, row).performClick();
        // Robolectric records started activities instead of launching them, so the details
        // activity is built by hand from this intent below.
        Intent open = shadowOf(tips.get()).getNextStartedActivity();
        assertEquals(details.getName(), open.getComponent().getClassName());
        // Pausing and stopping the list before building the details, and restarting it after,
        // follows the lifecycle of a real return, so any reload the list does on restart runs
        // here.
        tips.pause().stop();
        ActivityController<? extends Activity> detail = Robolectric.buildActivity(details, open).setup();
        TextView likeButton = detail.get().findViewById(R.id.btnLike);
        await("the tip's details", () -> title.equals(((TextView) detail.get().findViewById(R.id.tvTitle)).getText().toString()));
        if (like) {
            likeButton.performClick();
            // The tip id comes from the intent extra (0 if missing); the wait is on the server's
            // like set for that id containing 101, so the count read later follows a finished
            // server update.
            int tipId = open.getIntExtra("TIP_ID", 0);
            await("the like on the server", () -> server.store().shop.tipLikes.getOrDefault((long) tipId, java.util.Set.of()).contains(101L));
        }
        detail.pause().stop().destroy();
        tips.restart().resume();
        // Idling the main looper runs what the restart posted, so the row's like text is read
        // after any reload.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) CategoryFragmentTest.row(list, row).findViewById(R.id.btnLike)).getText().toString();
    }

    @Test
    public void aLikeInTheDetailsShowsOnTheRowOnReturn() throws Exception {
        signIn("09123456789", "shop1234");
        ActivityController<TipsAndKnowledgeActivity> tips = Robolectric.buildActivity(TipsAndKnowledgeActivity.class).setup();
        // seed.json: "Seasoning a steel pan" (3 likes) heads the home tips; "Teak care" (7) is the knowledge article.
        assertEquals("4", detailsAndReturn(tips, list(tips.get(), R.id.rvHomeTips, 2), 0, HomeTipDetailsActivity.class, true));

        ((ViewPager2) tips.get().findViewById(R.id.pagerTipsKnowledge)).setCurrentItem(1, false);
        // With the pager switched to page 1 without animation, the knowledge list shows; its
        // single row starts at 7 likes and must read 8 after the like.
        assertEquals("8", detailsAndReturn(tips, list(tips.get(), R.id.rvKnowledgeSharing, 1), 0,
                KnowledgeSharingDetailsActivity.class, true));
    }

    @Test
    public void anUnlikeInTheListStaysAfterAnotherTipsDetails() throws Exception {
        signIn("09123456789", "shop1234");
        ActivityController<TipsAndKnowledgeActivity> tips = Robolectric.buildActivity(TipsAndKnowledgeActivity.class).setup();
        RecyclerView list = list(tips.get(), R.id.rvHomeTips, 2);
        // seed.json: "Keeping rice warm" (no likes) is the second home tip.
        assertEquals("1", detailsAndReturn(tips, list, 1, HomeTipDetailsActivity.class, true));
        // The second row was liked in its details (0 to 1); clicking its like button in the list
        // toggles it off, and the wait confirms 101 left the server's set for tip 2.
        CategoryFragmentTest.row(list, 1).findViewById(R.id.btnLike).performClick();
        await("the like gone from the server", () -> !server.store().shop.tipLikes.get(2L).contains(101L));

        // A visit to the first tip's details without a like keeps its count at 3, and the
        // following restart must not bring back the earlier count 1 on the second row, which has
        // to read 0.
        assertEquals("3", detailsAndReturn(tips, list, 0, HomeTipDetailsActivity.class, false));
        assertEquals("0", ((TextView) CategoryFragmentTest.row(list, 1).findViewById(R.id.btnLike)).getText().toString());
    }
}
