/*
 * Drives a guest's first start from end to end. Each step takes the intent the last screen started
 * and builds that screen with Robolectric: splash, then the location picker, then, with a township
 * saved, splash and picker again into the shop home. An optional language switch repeats that
 * restart chain. The final screen's texts are printed and the screen is drawn to a PNG.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ChangeLocationActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.SplashActivity;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.TempAddressPrefs;

/**
 * The start command (README) and a guest's first start: SplashActivity is launched the way the host does, with the
 * stub server running and server.url pointing at it; a guest picks a township, the app restarts into
 * the shop home, whose banners come from the server. With -Dlaunch.language it then switches the language
 * in the shop drawer. Prints the texts of the screen reached and draws it to target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends JobTest {
    /**
     * Idling for 5 seconds of looper time runs posts delayed up to that long before the started
     * queue is read.
     */
    private static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Screens started from the application context land in the application's queue rather than
        // the activity's, so that queue is tried next.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    @Test
    public void launcherLeadsAGuestThroughTheLocationPickerToTheShopHome() throws Exception {
        // ACTION_MAIN with no component builds the splash as a launcher start would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent toLocation = next(splash);
        assertEquals(ChangeLocationActivity.class.getName(), toLocation.getComponent().getClassName());

        ChangeLocationActivity location = Robolectric.buildActivity(ChangeLocationActivity.class, toLocation).setup().get();
        // Apply is clicked only once selectedTownship is set, so it is non-null for the check
        // below.
        await("the townships of the first division", () -> location.selectedTownship != null);
        location.findViewById(R.id.btn_apply).performClick();
        DeliveryAddressVO saved = TempAddressPrefs.getTempAddress();
        assertEquals(location.selectedTownship.getId(), saved.getTownshipId());

        // Applying restarts the app at SplashActivity; with an address now saved, the second pass
        // must end at HomeActivity, which shopHome asserts.
        Intent restart = next(location);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        Activity splashAgain = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        Activity locationAgain = Robolectric.buildActivity(ChangeLocationActivity.class, next(splashAgain)).setup().get();
        Intent toHome = next(locationAgain);

        HomeActivity home = shopHome(toHome);
        // -Dlaunch.language=my (or en) switches the language through the shop drawer's buttons,
        // which restarts the app into the shop home.
        String language = System.getProperty("launch.language");
        if (language != null) {
            // Any other value maps to 0, which the next assert rejects with a message naming the
            // allowed values.
            int button = "my".equals(language) ? R.id.rbMyanmar : "en".equals(language) ? R.id.rbEng : 0;
            assertNotEquals("launch.language is my or en, the shop drawer's languages", 0, button);
            home.findViewById(button).performClick();
            // The click restarts the app, so the same chain of splash, picker and home is followed
            // again.
            Activity splashThen = Robolectric.buildActivity(SplashActivity.class, next(home)).setup().get();
            Activity locationThen = Robolectric.buildActivity(ChangeLocationActivity.class, next(splashThen)).setup().get();
            home = shopHome(next(locationThen));
        }
        show(home);
    }

    private static HomeActivity shopHome(Intent intent) throws Exception {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The home counts as ready once the banner pager has an adapter with at least one page.
        await("the shop home's banners", () -> {
            ViewPager banners = home.findViewById(R.id.vpBanner);
            return banners != null && banners.getAdapter() != null && banners.getAdapter().getCount() > 0;
        });
        return home;
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + "\n  " + String.join("\n  ", texts));
        // A bitmap's sides must be at least 1, so a root that was never laid out still gives a 1×1
        // image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered in depth-first tree order; empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
