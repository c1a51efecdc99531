/*
 * Tests the shop home's entry points: the member-area link for a member and for a guest, app links
 * for a product and an offer, and the drawer's notification switch and language buttons. openLink
 * builds an app link, checks that the package manager resolves it to the shop home, and starts the
 * home with it. restarted follows the chain a language change starts, from the finished home
 * through the splash and location screens to a new home. bottomTitle then reads the menu titles in
 * the new language.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.JobTest;
import app.prefs.SessionStore;

/** From the shop home: entering the member area, shop notifications on/off, the language from the drawer and app links. */
public class HomeActivityTest extends JobTest {
    @Test
    public void aMemberIsCheckedWithTheServerAndOpensTheMemberArea() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_member_area).performClick();
        // A member is checked with the server first, so the next activity is only peeked at until
        // it appears, and then taken.
        await("the member area", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestIsSentToLogIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home can start activities on its own at setup, and draining them makes the next
        // intent the one the click starts. A guest gets no server check, so no wait is needed.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the shop home started on its own
        }
        home.findViewById(R.id.tv_member_area).performClick();
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A link of the app's form resolves to the shop home, which opens the product its app-link data names. */
    @Test
    public void anAppLinkOpensTheProductItNames() throws Exception {
        HomeActivity home = openLink("product?productId=1001");
        // The product id 1001 named in the link reaches the product page as productId.
        assertEquals(1001L, started(home, ProductDetailActivity.class).getLongExtra("productId", 0));
    }

    /** A link naming an offer goes on, through the members' log-in, to that offer's detail for a signed-in member. */
    @Test
    public void anOfferLinkOpensThatOfferForAMember() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = openLink("offer?ofid=2");
        // The offer link leads to the members' log-in, which sends a signed-in member on to the
        // member area, where offer 2's detail is shown.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(home, LoginActivity.class)).setup().get();
        MainActivity area = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup().get();
        await("the offer's detail", () -> {
            TextView name = area.findViewById(R.id.tv_offer_detail_name);
            return name != null && "Double points weekend".equals(name.getText().toString());
        });
    }

    /** A link of the app's form, with app-link data whose target URL ends in the given path and query, as the package manager resolves it (to the shop home). */
    private static HomeActivity openLink(String pathAndQuery) {
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", "https://www.pelnolia.example/" + pathAndQuery);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelnolia://open/" + pathAndQuery))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra("al_applink_data", appLinkData);
        // Resolving through the package manager checks the manifest's intent filter. Setting the
        // class name afterwards gives the built activity the same intent a device would deliver.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(HomeActivity.class.getName(), target.activityInfo.name);
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return Robolectric.buildActivity(HomeActivity.class, link).setup().get();
    }

    /** The drawer's notification switch turns the customer's shop push notifications off and on. */
    @Test
    public void drawerSwitchTurnsShopNotificationsOffAndOn() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwitchCompat noti = home.findViewById(R.id.switchNoti);
        assertTrue(noti.isChecked()); // the seed customer has notifications on
        noti.performClick();
        assertFalse(noti.isChecked());
        // Status 2 means off and 1 means on. The session copy changes at once, while the server is
        // updated by a call, which is why the test waits.
        assertEquals(2, (int) SessionStore.getUser().getCustomerNotiStatus());
        await("the server to store off", () -> server.store().shop.byPhoneOrEmail("09123456789").notiStatus == 2);
        noti.performClick();
        await("the server to store on", () -> server.store().shop.byPhoneOrEmail("09123456789").notiStatus == 1);
        assertEquals(1, (int) SessionStore.getUser().getCustomerNotiStatus());
    }

    /** The drawer's Myanmar button restarts the app into the shop home in Myanmar (values-my); English brings English back. */
    @Test
    public void drawerLanguageButtonsRestartTheShopHomeInThatLanguage() throws Exception {
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Home", bottomTitle(home, R.id.menu_home));

        home.findViewById(R.id.rbMyanmar).performClick();
        HomeActivity myanmar = restarted(home);
        // After the restart, the titles come from values-my.
        assertEquals("ပင်မ", bottomTitle(myanmar, R.id.menu_home));
        assertEquals("ဈေးခြင်း", bottomTitle(myanmar, R.id.menu_cart));

        myanmar.findViewById(R.id.rbEng).performClick();
        HomeActivity english = restarted(myanmar);
        assertEquals("Home", bottomTitle(english, R.id.menu_home));
        assertEquals("Cart", bottomTitle(english, R.id.menu_cart));
    }

    private static String bottomTitle(HomeActivity home, int item) {
        return ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getMenu().findItem(item).getTitle().toString();
    }

    /** The restart a language switch makes: the splash, then the location screen, which sends a signed-in customer home. */
    private static HomeActivity restarted(HomeActivity from) {
        // A language button finishes the home and starts the splash through the application, so
        // the intent is read from the application's shadow.
        assertTrue(from.isFinishing());
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity splashScreen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Five seconds of main-looper time get past the logo animation, after which the splash
        // starts the location screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the logo's animation
        Activity location = Robolectric.buildActivity(ChangeLocationActivity.class,
                shadowOf(splashScreen).getNextStartedActivity()).setup().get();
        // The location screen sends a signed-in customer straight to the shop home.
        Intent toHome = shadowOf(location).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
    }
}
