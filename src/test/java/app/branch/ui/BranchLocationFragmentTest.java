/*
 * Signs a member in through the stub server and opens the branch map from MainActivity's drawer.
 * It then checks two paths: a search, whose matches are read back from the "marker" log tag, and
 * the location permission, declined on the start prompt and granted on the map's own prompt. Each
 * prompt is answered by replaying the permission screen's result.
 */
package app.branch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;

/** From the loyalty drawer the member opens the branch map and searches the branches. */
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
        // The log is cleared just before searching, so only this search's marker lines are
        // counted.
        ShadowLog.clear();
        // The DONE editor action starts the search, as pressing the keyboard key would.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // addBranchMarker logs each branch's latitude before it asks the map (none is ready here) for a marker.
        await("the branches", () -> !ShadowLog.getLogsForTag("marker").isEmpty());
        // Each log message is one branch's latitude, in the order the markers were added.
        List<String> latitudes = ShadowLog.getLogsForTag("marker").stream().map(log -> log.msg).collect(Collectors.toList());
        // seed.json: only the Mandalay branch (latitude 21.9747) has "mandalay" in its name or address.
        assertEquals(List.of("21.9747"), latitudes);
    }

    @Test
    public void theLocationGrantReachesTheBranchMap() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The member area asks for the location at its start; the member declines there.
        answerPrompt(screen, PackageManager.PERMISSION_DENIED);
        screen.findViewById(R.id.menu_branch).performClick();
        await("the branch map", () -> screen.findViewById(R.id.img_branch_location_search) != null);
        // Granting in the shadow application makes permission checks after the prompt report
        // granted, matching the prompt's answer below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // and allows it on the branch map's own prompt.
        answerPrompt(screen, PackageManager.PERMISSION_GRANTED);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    /** The system's permission screen the app started last answers it: each permission asked, granted or denied. */
    private static void answerPrompt(MainActivity screen, int answer) {
        ShadowActivity.IntentForResult prompt = null;
        // Drains every intent started for a result and keeps the last permission request, passing
        // over anything else the screen started.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                prompt = next;
            }
        }
        // The permission screen's own extras name the asked permissions, and each gets the same
        // answer; two location permissions denied give the results {-1, -1}.
        String[] asked = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] answers = new int[asked.length];
        Arrays.fill(answers, answer);
        // receiveResult hands the result to the screen as if the permission screen had returned
        // RESULT_OK.
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers));
    }
}
