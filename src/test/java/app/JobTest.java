/*
 * Prepares and tears down the Robolectric world every screen test runs in. startServer readies the
 * platform, clears static state and starts the stub server, then publishes its address in
 * server.url. The helpers sign in, drive screens and poll the main looper while replies arrive
 * from OkHttp threads. stopServer pauses and detaches every screen left open, clears server.url
 * and stops the stub server and any gateway. Helpers that use server need startServer to have run.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import app.network.NotificationViewModel;
import app.prefs.SessionStore;
import app.prefs.TempAddressPrefs;
import app.ui.adapters.BaseRecyclerAdapter;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import stub.Store;
import stub.StubServer;

/**
 * Base of the job tests: the backend stand-in from stubs/ runs in-process on a free port, and the
 * server.url setting points every Retrofit client at it, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /**
     * Started on a free port before each test and stopped after it.
     */
    protected StubServer server;
    /**
     * Set only by gateway(); it stays null in tests that never call it, which stopServer checks.
     */
    private com.sun.net.httpserver.HttpServer gateway;

    @Before
    public void startServer() throws Exception {
        // Retrofit hands replies to the main thread only on Android; it tells by the VM name.
        String vm = System.getProperty("java.vm.name");
        // Class.forName with initialize true runs retrofit2.Platform's static set-up now, while
        // the property reads Dalvik; class set-up runs once per class loader, so the Android
        // choice stays, and finally restores the real name for everything else.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // The host starts the Facebook SDK's and Picasso's providers (from their libraries' manifests) before any screen.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.pelnolia.ecommerce.FacebookInitProvider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelnolia.ecommerce.com.squareup.picasso");
        // As on a device, starting an activity the manifest lacks fails; the system's permission screen is there.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The filter carries ACTION_REQUEST_PERMISSIONS in the permission controller's package,
        // which is where a runtime permission request sends its intent.
        deviceApp(RuntimeEnvironment.getApplication().getPackageManager().getPermissionControllerPackageName(),
                new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS));
        // The stores keep their preferences in static fields, which outlive one test's application.
        SessionStore.clear();
        // commit writes at once, so the cleared preferences are in place before any screen reads
        // them.
        TempAddressPrefs.editor.clear().commit();
        // So does the event bus its sticky events (a tip's last like).
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // So do the view-model factory its first application and the shop notifications' Room
        // database, opened in that application's folder, the ids deleted in earlier tests.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // With these nulled, the next use builds them again for this test's application.
        ReflectionHelpers.setStaticField(NotificationViewModel.class, "database", null);
        // Changing the app language sets the JVM's default locale.
        java.util.Locale.setDefault(java.util.Locale.US);
        // Port 0 lets the system pick a free port, which server.port() then reports.
        server = StubServer.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // A screen left open would go on laying out and ticking its timers in the next test, on
        // that test's replies: each is paused and its window removed.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        // Resumed screens are paused first and so show up in PAUSED, which the next loop covers.
        for (Activity screen : screens.getActivitiesInStage(Stage.RESUMED)) {
            host.callActivityOnPause(screen);
        }
        for (Stage stage : new Stage[] {Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                // peekDecorView is null for a screen whose window was never built, and only
                // attached windows are removed.
                View window = screen.getWindow().peekDecorView();
                if (window != null && window.isAttachedToWindow()) {
                    screen.getWindowManager().removeViewImmediate(window);
                }
            }
        }
        // Cleared before stopping, so nothing built later targets a port that is closing.
        System.clearProperty("server.url");
        server.stop();
        if (gateway != null) {
            // A delay of 0 stops at once, without waiting for exchanges in flight.
            gateway.stop(0);
        }
    }

    /**
     * Points server.url (so each client built from now on) at a gateway that answers every call
     * with the status and body given; one whose backend is down answers 502 with an empty body.
     */
    protected void gateway(int status, String body) throws java.io.IOException {
        // Bound to the loopback address on a free port; the "/" context catches every path.
        gateway = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] out = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer no body follows, so gateway(502, "") sends a bare
            // 502; otherwise the length is the body's UTF-8 byte count.
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        gateway.start();
        // Only server.url moves: the stub server keeps running and post() still reaches it by its
        // port, so signIn and callAs keep working after this.
        System.setProperty("server.url", "http://127.0.0.1:" + gateway.getAddress().getPort());
    }

    /**
     * A shop session for the given account, stored as the app stores it; for a member, the member
     * data from isValidMember (with its token), as entering the member area stores it.
     */
    protected UserVO signIn(String phone, String password) throws Exception {
        // Logs in with loginType "1" and no session headers, then checks membership with the id
        // and sessionId that login returned; phone and password are quoted into the JSON as given.
        JsonObject login = post("ecommerce/login", "{\"emailOrPhoneNo\":\"" + phone + "\",\"password\":\""
                + password + "\",\"loginType\":\"1\"}", null, null);
        JsonObject data = login.getAsJsonObject("data");
        JsonObject valid = post("ecommerce/isValidMember", "{}", data.get("id").getAsString(),
                data.get("sessionId").getAsString());
        // Saving the isValidMember data, token included, lets screens built afterwards find a
        // signed-in member.
        UserVO user = new Gson().fromJson(valid.get("data"), UserVO.class);
        SessionStore.saveUser(user);
        return user;
    }

    /** A shop call made as the signed-in customer (set-up only, e.g. placing an order for the order screens). */
    protected JsonObject callAs(UserVO user, String path, String json) throws Exception {
        // The path gets the ecommerce/ prefix, and the user's id and session id go in as headers.
        return post("ecommerce/" + path, json, String.valueOf(user.getId()), user.getSessionId());
    }

    /**
     * Always posts straight to the stub server's port under /api/, ignoring server.url, with a
     * fresh OkHttpClient; the session headers are added only when customerId is non-null, as for
     * login.
     */
    private JsonObject post(String path, String json, String customerId, String sessionId) throws Exception {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (customerId != null) {
            request.header("customerId", customerId).header("sessionId", sessionId);
        }
        // try-with-resources closes the response; the body is read whole and parsed as one JSON
        // object.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The member area the screen started, once its home shows the member's card number and points. */
    protected MainActivity memberHome(Activity screen, Store.Member member) throws Exception {
        // The intent is only peeked while waiting and taken off the queue afterwards, so a later
        // started() call won't see it.
        await("the member area", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume with the intent the earlier screen sent.
        MainActivity area = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await("the home data", () -> area.findViewById(R.id.tv_member_card_no) != null
                && ((TextView) area.findViewById(R.id.tv_member_card_no)).getText().length() > 0);
        assertEquals(member.cardNo, ((TextView) area.findViewById(R.id.tv_member_card_no)).getText().toString());
        // The expected points use English grouping, so a balance of 12500 must show as "12,500".
        assertEquals(NumberFormat.getIntegerInstance(Locale.ENGLISH).format(server.store().pointBalance(member)),
                ((TextView) area.findViewById(R.id.tv_points_home)).getText().toString());
        return area;
    }

    /** LoginActivity as the host starts it: by the launcher intent of the entry labelled for members. */
    protected static LoginActivity launchMemberLogin() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String label = RuntimeEnvironment.getApplication().getString(R.string.member_app_name);
        // Scans the package's launcher entries for the one labelled member_app_name; contentEquals
        // compares it with the CharSequence that loadLabel returns.
        for (ResolveInfo entry : packages.queryIntentActivities(launcher, 0)) {
            if (label.contentEquals(entry.loadLabel(packages))) {
                assertEquals(LoginActivity.class.getName(), entry.activityInfo.name);
                // Making the intent explicit starts exactly the matched entry.
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
            }
        }
        throw new AssertionError("no launcher entry labelled " + label);
    }

    /** An app of the device that handles the filter's intents (a dialler, a browser, a gallery, a camera ...). */
    protected static void deviceApp(String app, IntentFilter filter) {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // The handler is a component named app + ".Main"; a second call for the same app adds only
        // one more filter to it.
        ComponentName handler = new ComponentName(app, app + ".Main");
        // Implicit startActivity intents resolve only to activities whose filter has the default
        // category, so it is added here, changing the caller's filter object.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(packages).addActivityIfNotPresent(handler);
        shadowOf(packages).addIntentFilterForActivity(handler, filter);
    }

    /** The screen of the given class that the app started next (others it started on the way are passed over). */
    protected static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        // A one-element array lets the lambda hand the match out.
        Intent[] next = new Intent[1];
        await(screen.getSimpleName(), () -> {
            // Each poll drains the started queue: non-matching intents and implicit ones (no
            // component) are dropped for good.
            while ((next[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && screen.getName().equals(next[0].getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Types a texted code, a digit a box, into the six boxes of the app's code screens and dialogs. */
    protected static void typeCode(View screen, String code) {
        // The code must have at least six characters; "482913" puts "4" in the first box through
        // "3" in the sixth.
        int[] boxes = {R.id.et_first_otp, R.id.et_second_otp, R.id.et_third_otp, R.id.et_fourth_otp, R.id.et_fifth_otp, R.id.et_sixth_otp};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * An activity's boxes sit under its decor view; a dialog passes its own view to the other
     * overload.
     */
    protected static void typeCode(Activity screen, String code) {
        typeCode(screen.getWindow().getDecorView(), code);
    }

    /**
     * Scrolls the list to its end again and again, letting each page it asks for land, until it
     * holds the given rows; then once more, and sees that no more rows come and that each row
     * (told by the id the function reads from it) is shown once.
     */
    protected static <T> void scrollToTheEnd(RecyclerView list, int rows, Function<T, Object> id) throws InterruptedException {
        // The || short-circuits, so scrollDown runs only while the adapter holds fewer than rows
        // items.
        await("all " + rows + " rows", () -> list.getAdapter().getItemCount() >= rows
                || com.pelnolia.ecommerce.activities.ecommerce.CurrentOrderActivityTest.scrollDown(list));
        // One scroll past the end asks for a further page if the screen thinks one exists.
        com.pelnolia.ecommerce.activities.ecommerce.CurrentOrderActivityTest.scrollDown(list);
        // Waits until the latest dialog is gone, so any reply to that last scroll has landed.
        await("the last reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(rows, list.getAdapter().getItemCount());
        // The distinct ids catch a repeated page that the count alone misses: with rows 20, ids 1
        // to 10 held twice give 20 items but only 10 distinct ids.
        assertEquals(rows, ((BaseRecyclerAdapter<T>) list.getAdapter()).items.stream().map(id).distinct().count());
    }

    /** Adds copies of the stand-in's seed entry of the kind at the index, numbered from the id given, "name" suffixed with the number. */
    protected void seedCopies(String kind, int index, String name, long firstId, int count) {
        // The copies are appended in place to that kind's array in the store's seed.
        JsonArray all = server.store().shop.seed.getAsJsonArray(kind);
        JsonObject first = all.get(index).getAsJsonObject();
        for (long id = firstId; id < firstId + count; id++) {
            // deepCopy keeps each copy from sharing nested objects with its source; firstId 100
            // and count 3 on an entry named "Tea" give ids 100 to 102, named "Tea 100" to "Tea
            // 102".
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", id);
            copy.addProperty(name, first.get(name).getAsString() + " " + id);
            all.add(copy);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // A 15-second deadline polled every 20 ms gives about 750 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs everything posted to the main thread, replies handed over from OkHttp
            // threads included, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Fails the test with what was awaited in the message.
        assertTrue("timed out waiting for " + what, false);
    }
}
