/*
 * Checks the in-store promotions screen. The first test waits for the two seeded promotions and
 * clicks the first row. It asserts that the started intent targets the detail activity with id 1
 * as a long extra, then builds that detail and waits for its toolbar title. The second test adds
 * 23 copies on a fixed phone-sized screen so the list loads in pages, and `scrollToTheEnd` is
 * given the total of 25 and the id getter each row is counted by.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static app.ui.fragments.CategoryFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import org.robolectric.annotation.Config;
import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;

/** The in-store promotions list, and one promotion opened from it. */
public class InStorePromotionActivityTest extends JobTest {
    @Test
    public void listShowsPromotionsAndOpensOne() throws Exception {
        signIn("09123456789", "shop1234");
        InStorePromotionActivity screen = Robolectric.buildActivity(InStorePromotionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvInStorePromotion);
        await("the promotions", () -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InStorePromotionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("id", 0));

        InStorePromotionDetailActivity detail = Robolectric.buildActivity(InStorePromotionDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.tv_toolbarTitle);
        await("the promotion", () -> "Kitchen week at Yangon Main".equals(title.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void scrolledToItsEndTheListShowsEveryPromotionOnce() throws Exception {
        signIn("09123456789", "shop1234");
        // The copies are added before the screen is built, so its first request already sees all
        // 25 promotions.
        seedCopies("instorePromotions", 0, "title", 101, 23); // with the seeded two, 25
        InStorePromotionActivity screen = Robolectric.buildActivity(InStorePromotionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvInStorePromotion);
        // Ten rows before any scrolling shows the first request returns a page, not the whole 25.
        await("the first page", () -> list.getAdapter().getItemCount() == 10);
        scrollToTheEnd(list, 25, InStorePromotionVO::getId);
    }
}
