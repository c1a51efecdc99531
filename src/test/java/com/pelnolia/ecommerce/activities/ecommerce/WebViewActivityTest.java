/*
 * Robolectric tests that follow the policy link from the shop home into a web page, and check that
 * the member area's policy page survives a trip to the background. Both tests first wait through
 * JobTest's await until SessionStore holds a non-empty policy link, then click. In the first test,
 * the intent the click records is asserted and then used by hand to build WebViewActivity. In the
 * second test, one MainActivity instance is driven through a full lifecycle cycle before its web
 * view container is checked.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.JobTest;
import app.prefs.SessionStore;

/** The shop drawer's application policy opens the policy link from the shop home in a web page. */
public class WebViewActivityTest extends JobTest {
    @Test
    public void drawerPolicyOpensThePolicyLinkInAWebPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The assertions below expect the link to be set, so the click has to come after the home
        // has stored it.
        await("the shop home", () -> !SessionStore.getApplicationPolicyLink().isEmpty());
        home.findViewById(R.id.btnApplicationPolicy).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://www.pelnolia.example/policy", open.getStringExtra("url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals(home.getString(R.string.application_policy),
                ((TextView) page.findViewById(R.id.tv_toolbarTitle)).getText().toString());
        // Advancing the paused main looper by 600 ms runs any work the page posted with up to that
        // delay before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("https://www.pelnolia.example/policy",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theMembersPolicyPageIsStillShownAfterLeavingTheAppAndComingBack() throws Exception {
        signIn("09123456789", "shop1234");
        Robolectric.buildActivity(HomeActivity.class).setup();
        await("the shop home", () -> !SessionStore.getApplicationPolicyLink().isEmpty());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        screen.findViewById(R.id.menu_policy).performClick();
        await("the policy page", () -> screen.findViewById(R.id.webView) != null);
        // This runs the same instance through leaving the app and coming back, not a new activity.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = screen.findViewById(R.id.webViewContainer);
        // Exactly one child shows that coming back neither dropped the web view nor added a second
        // one.
        assertEquals(1, container.getChildCount());
        assertEquals("https://www.pelnolia.example/policy",
                shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }
}
