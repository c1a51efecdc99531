package app.branch.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** Job 28: the member opens FAQ from the drawer and sees the question groups. */
public class FaqFragmentTest extends JobTest {
    @Test
    public void drawerFaqShowsTheQuestionGroups() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.menu_faq).performClick();
        // seed.json: two groups, "Points" and "Orders".
        await("the FAQ", () -> screen.findViewById(R.id.rv_faq) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_faq)).getAdapter().getItemCount() > 0);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_faq)).getAdapter().getItemCount());
    }
}
