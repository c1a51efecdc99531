package app.branch.ui;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import app.JobTest;

/** Job 27: from the loyalty drawer the member opens the branch map and searches the branches. */
public class BranchLocationFragmentTest extends JobTest {
    @Test
    public void searchSendsItsTextAndTheMatchingBranchesReachTheMarkerCode() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.menu_branch).performClick();
        await("the branch map", () -> screen.findViewById(R.id.img_branch_location_search) != null);
        screen.findViewById(R.id.img_branch_location_search).performClick();
        EditText search = screen.findViewById(R.id.et_search_branch);
        search.setText("mandalay");
        ShadowLog.clear();
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // addBranchMarker logs each branch's latitude before it asks the map (none is ready here) for a marker.
        await("the branches", () -> !ShadowLog.getLogsForTag("marker").isEmpty());
        List<String> latitudes = ShadowLog.getLogsForTag("marker").stream().map(log -> log.msg).collect(Collectors.toList());
        // seed.json: only the Mandalay branch (latitude 21.9747) has "mandalay" in its name or address.
        assertEquals(List.of("21.9747"), latitudes);
    }
}
