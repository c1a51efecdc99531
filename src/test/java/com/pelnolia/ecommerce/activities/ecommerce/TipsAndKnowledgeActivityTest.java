/*
 * Checks the two tabbed lists of the tips screen. The first test reads the first home tip and taps
 * like, expecting the count to rise at once and the server to record user 101's like of tip 1. The
 * second test seeds extra tips so that each tab holds 25, selects each tab in turn, waits for a
 * first page of 10 and scrolls to the end, checking that every id appears once. The lists sit in
 * pager pages, so they may be missing just after setup and are looked up again on every check.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;
import org.robolectric.annotation.Config;
import com.google.android.material.tabs.TabLayout;
import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO;

/** The home-tips tab lists the home tips, and "like" raises the count on the row and on the server. */
public class TipsAndKnowledgeActivityTest extends JobTest {
    @Test
    public void homeTipsAreListedAndALikeIsCounted() throws Exception {
        signIn("09123456789", "shop1234");
        TipsAndKnowledgeActivity screen = Robolectric.buildActivity(TipsAndKnowledgeActivity.class).setup().get();
        await("the home tips", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets the pager lay out its first page
            // Looked up inside the check, because the page may not exist yet and the result is
            // null until it does.
            RecyclerView tips = screen.findViewById(R.id.rvHomeTips);
            return tips != null && tips.getAdapter().getItemCount() == 2;
        });
        View first = CategoryFragmentTest.row(screen.findViewById(R.id.rvHomeTips), 0);
        assertEquals("Seasoning a steel pan", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        TextView like = first.findViewById(R.id.btnLike);
        assertEquals("3", like.getText().toString());

        like.performClick();
        // The row's count changes before the server replies, and the server's side is awaited
        // next.
        assertEquals("4", like.getText().toString());
        // getOrDefault with an empty set keeps the check false instead of failing on null until
        // tip 1 has any likes.
        await("the like on the server", () -> server.store().shop.tipLikes.getOrDefault(1L, java.util.Set.of()).contains(101L));
    }

    /** The home-tips and knowledge-sharing tabs: each tab's list, scrolled to its end, shows each of its tips once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void scrolledToTheirEndBothTabsShowEveryTipOnce() throws Exception {
        signIn("09123456789", "shop1234");
        seedCopies("homeTips", 0, "title", 101, 23); // home tips: with the seeded two, 25
        seedCopies("homeTips", 2, "title", 201, 24); // knowledge sharing: with the seeded one, 25
        TipsAndKnowledgeActivity screen = Robolectric.buildActivity(TipsAndKnowledgeActivity.class).setup().get();
        int[] lists = {R.id.rvHomeTips, R.id.rvKnowledgeSharing};
        for (int tab = 0; tab < 2; tab++) {
            ((TabLayout) screen.findViewById(R.id.tlTipsKnowledge)).getTabAt(tab).select();
            // Copied to a local because the lambda can only read a local that is effectively
            // final, which the loop counter is not.
            int id = lists[tab];
            await("the first page", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets the pager lay out the tab
                RecyclerView tips = screen.findViewById(id);
                return tips != null && tips.getAdapter().getItemCount() == 10;
            });
            RecyclerView tips = screen.findViewById(id);
            // 25 is each tab's total, and getId is the key compared for repeats.
            scrollToTheEnd(tips, 25, HomeTipVO::getId);
        }
    }
}
