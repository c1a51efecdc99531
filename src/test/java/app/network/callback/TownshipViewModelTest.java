/*
 * Checks how TownshipViewModel's loadDivisions call turns each kind of server reply into one
 * TownshipCallback call. Each test starts a MockWebServer, points the server.url system property
 * at it and then builds the view model. It queues one reply, and load pumps the main looper until
 * the Screen recorder has seen a callback. The assertions then read what Screen recorded and,
 * where needed, the request the server received. After each test the property is cleared and the
 * server shut down, so the next test gets a fresh server.
 */
package app.network.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse;

import app.ecommerce.callback.TownshipCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * TownshipViewModel's division-and-township call against a local server (reached through the
 * server.url setting), with what reaches the screen's TownshipCallback on success and on failure.
 */
@RunWith(RobolectricTestRunner.class)
public class TownshipViewModelTest {
    private MockWebServer server;
    private TownshipViewModel viewModel;
    /**
     * JUnit creates a new test instance for every test, so each test gets its own recorder with
     * its latch at one.
     */
    private final Screen screen = new Screen();

    /** Records the one callback the screen receives for a call. */
    static final class Screen implements TownshipCallback {
        /**
         * Counts down on the first callback of any kind. Later callbacks would overwrite the
         * fields, but the latch stays at zero.
         */
        final CountDownLatch called = new CountDownLatch(1);
        String event;
        String message;
        int code;
        DivisionAndTownshipListResponse divisions;

        /**
         * Every callback goes through here, so event, message and code always describe the last
         * call received. Callbacks that carry no code record 0.
         */
        private void record(String event, String message, int code) {
            this.event = event;
            this.message = message;
            this.code = code;
            called.countDown();
        }

        @Override public void showMessage(String msg) { record("message", msg, 0); }
        @Override public void showError(String msg, int errorCode) { record("error", msg, errorCode); }
        @Override public void showNetworkError() { record("network", null, 0); }
        @Override public void onRequestFailed(String message) { record("failed", message, 0); }
        /**
         * The tag is stored in message, so an assertion on message for a list callback checks the
         * tag that was passed.
         */
        @Override public void onTownshipList(String tag, TownshipListResponse response) { record("townships", tag, 0); }
        @Override public void onDivisionAndTownshipList(String tag, DivisionAndTownshipListResponse response) {
            divisions = response;
            record("divisions", tag, 0);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // The property is set before the view model is constructed, so anything the view model
        // sets up from it sees this server's address.
        System.setProperty("server.url", server.url("/").toString());
        viewModel = new TownshipViewModel(RuntimeEnvironment.getApplication());
        viewModel.setView(screen);
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("server.url");
        server.shutdown();
    }

    /**
     * Queues the reply, starts the call, then waits up to 20 seconds in 20 ms slices. Between
     * slices it idles the main looper, so a reply posted there is delivered. takeRequest then
     * returns the request the server received.
     */
    private RecordedRequest load(MockResponse reply) throws Exception {
        server.enqueue(reply);
        viewModel.loadDivisions();
        // Replies reach the screen on OkHttp's thread, or through the main looper once Retrofit has
        // taken the Android platform (as JobTest makes it do).
        long end = System.currentTimeMillis() + 20000;
        while (!screen.called.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If 20 seconds pass with no callback, this fails with a clear message instead of failing
        // later on empty fields.
        assertTrue("no callback reached the screen", screen.called.getCount() == 0);
        return server.takeRequest();
    }

    /**
     * The JSON content type lets the reply be read as JSON. The unreadable-body tests build their
     * replies without it.
     */
    private static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void successReachesTheScreenWithTheListsFromTheLocalServer() throws Exception {
        RecordedRequest request = load(json(200,
                "{\"responseCode\":1,\"responseMessage\":\"Loaded\",\"divisionList\":[{},{}],\"townshipList\":[{}]}"));

        // The request must reach exactly this path under the server's root URL.
        assertEquals("/api/ecommerce/ecdivisionAndTownshipList", request.getPath());
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals("divisions", screen.event);
        assertEquals("Loaded", screen.message);
        assertEquals(2, screen.divisions.getDivisionList().size());
        assertEquals(1, screen.divisions.getTownshipList().size());
    }

    @Test
    public void httpErrorBodyIsShownAsAnErrorWithCode500() throws Exception {
        load(json(500, "{\"responseCode\":99,\"responseMessage\":\"Server busy\"}"));

        assertEquals("error", screen.event);
        assertEquals("Server busy", screen.message);
        // A body with only a responseMessage keeps the HTTP status, 500, as the error code.
        // Compare this with the field-error case below.
        assertEquals(500, screen.code);
    }

    @Test
    public void httpErrorWithFieldErrorsShowsEveryMessageWithTheBodyCode() throws Exception {
        load(json(422, "{\"responseCode\":1000,\"error\":[{\"errorMessage\":\"A\"},{\"errorMessage\":\"B\"}]}"));

        assertEquals("error", screen.event);
        // Each errorMessage is followed by a newline, so "A" and "B" become "A\nB\n". With field
        // errors, the body's responseCode 1000 is reported instead of the HTTP 422.
        assertEquals("A\nB\n", screen.message);
        assertEquals(1000, screen.code);
    }

    @Test
    public void httpErrorWithAnExpiredSessionShowsItsMessage() throws Exception {
        load(json(401, "{\"responseCode\":1048,\"responseMessage\":\"Session expired\"}"));

        // A body responseCode of 1048 goes to showMessage, not showError, even though the HTTP
        // status is 401.
        assertEquals("message", screen.event);
        assertEquals("Session expired", screen.message);
    }

    @Test
    public void unreadableErrorBodyShowsTheNoConnectionText() throws Exception {
        load(new MockResponse().setResponseCode(502).setBody("<html>Bad gateway</html>"));

        assertEquals("error", screen.event);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_active_connection), screen.message);
        // A non-JSON error body falls back to the no-connection text, and the 502 status is
        // reported as 500.
        assertEquals(500, screen.code);
    }

    @Test
    public void unreadableSuccessBodyIsANetworkError() throws Exception {
        load(new MockResponse().setResponseCode(200).setBody("<html>maintenance</html>"));

        // A 200 reply whose body cannot be read ends in showNetworkError, not in showError or the
        // list callback.
        assertEquals("network", screen.event);
    }
}
