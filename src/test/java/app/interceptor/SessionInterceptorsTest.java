/*
 * Checks the headers that MemberAuthInterceptor and DeliveryAddressInterceptor add. Each test
 * stores a session, address and language and sends one real request through a client holding only
 * that interceptor. Before each test the stored session and address are cleared and a new
 * MockWebServer is started, so no test sees another's state. send pairs each request with one
 * queued reply, and the tests read the headers from the request the server recorded.
 */
package app.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import app.prefs.SessionStore;
import app.prefs.TempAddressPrefs;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The two session interceptors, each run in a real OkHttp call against a local server; the
 * headers are read from the request the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionInterceptorsTest {
    /**
     * A new server per test, started in startServer and shut down in stopServer.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // Clearing the stored user and address lets each test start as a guest; the guest tests
        // rely on it.
        SessionStore.clear();
        TempAddressPrefs.saveTempAddress(null);
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * One reply is queued per call, so each send gets its own; takeRequest then returns the
     * request as it reached the server, after the interceptor ran.
     */
    private RecordedRequest send(Interceptor interceptor) throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        client.newCall(new Request.Builder().url(server.url("/api/member/profile")).build()).execute().close();
        return server.takeRequest();
    }

    /**
     * commit writes at once, so the interceptor sees the language on the very next request.
     */
    private static void language(String key) {
        PreferenceManager.getDefaultSharedPreferences(ProOneApp.getInstance()).edit()
                .putString("language_key", key).commit();
    }

    /**
     * Sets only the id and session id; the tests add member fields where they need them.
     */
    private static UserVO user(long id, String sessionId) {
        UserVO user = new UserVO();
        user.setId(id);
        user.setSessionId(sessionId);
        return user;
    }

    @Test
    public void memberAuthSendsMemberIdBearerTokenAndLanguageOfAMemberEitherWayIn() throws Exception {
        UserVO member = user(7L, "s-7");
        member.setMember(true);
        member.setMemberId(42L);
        member.setMemberJwtToken("jwt-abc");
        SessionStore.saveUser(member);
        language("my");

        RecordedRequest request = send(new MemberAuthInterceptor());

        assertEquals("42", request.getHeader("memberId"));
        assertEquals("Bearer jwt-abc", request.getHeader("Authorization"));
        // The member interceptor sends "my" as "my-MM", while "en" below goes out unchanged.
        assertEquals("my-MM", request.getHeader("langCode"));

        // The member's own log-in stores the member and its token without a shop session.
        UserVO loyaltyLogin = new UserVO();
        loyaltyLogin.setMemberId(43L);
        loyaltyLogin.setMemberJwtToken("jwt-def");
        SessionStore.saveUser(loyaltyLogin);
        RecordedRequest own = send(new MemberAuthInterceptor());
        assertEquals("43", own.getHeader("memberId"));
        assertEquals("Bearer jwt-def", own.getHeader("Authorization"));
    }

    @Test
    public void memberAuthSendsOnlyTheLanguageWithoutAMemberSession() throws Exception {
        language("en");
        RecordedRequest guest = send(new MemberAuthInterceptor());
        assertNull(guest.getHeader("memberId"));
        assertNull(guest.getHeader("Authorization"));
        assertEquals("en", guest.getHeader("langCode"));

        UserVO customer = user(7L, "s-7");
        // With setMember(false) on a shop session, neither member header is sent, even though a
        // member id and token are stored; only the language goes out.
        customer.setMember(false);
        customer.setMemberId(42L);
        customer.setMemberJwtToken("jwt-abc");
        SessionStore.saveUser(customer);
        RecordedRequest notMember = send(new MemberAuthInterceptor());
        assertNull(notMember.getHeader("memberId"));
        assertNull(notMember.getHeader("Authorization"));
        assertEquals("en", notMember.getHeader("langCode"));
    }

    @Test
    public void deliveryAddressSendsCustomerSessionAddressIdsAndLanguageOfAStoredSession() throws Exception {
        // The customer id 7 and session "s-7" come from this stored user and must appear as
        // customerId and sessionId.
        SessionStore.saveUser(user(7L, "s-7"));
        DeliveryAddressVO address = new DeliveryAddressVO();
        address.setId(11L);
        address.setDivisionId(3L);
        address.setTownshipId(5L);
        TempAddressPrefs.saveTempAddress(address);
        language("fr");

        RecordedRequest request = send(new DeliveryAddressInterceptor());

        assertEquals("7", request.getHeader("customerId"));
        assertEquals("s-7", request.getHeader("sessionId"));
        assertEquals("11", request.getHeader("addressId"));
        assertEquals("3", request.getHeader("divisionId"));
        assertEquals("5", request.getHeader("townshipId"));
        // The delivery interceptor sends "my" for the stored key "fr".
        assertEquals("my", request.getHeader("langCode"));
    }

    @Test
    public void deliveryAddressSendsZeroAreaAndNoCustomerHeadersForAGuestWithoutAddress() throws Exception {
        language("my");

        RecordedRequest request = send(new DeliveryAddressInterceptor());

        assertNull(request.getHeader("customerId"));
        assertNull(request.getHeader("sessionId"));
        assertNull(request.getHeader("addressId"));
        // With no stored address, addressId is left out while division and township are both sent
        // as "0".
        assertEquals("0", request.getHeader("divisionId"));
        assertEquals("0", request.getHeader("townshipId"));
        // The same "my" key is sent as "my-MM" here, unlike the "fr" case above, which went out as
        // "my".
        assertEquals("my-MM", request.getHeader("langCode"));
    }
}
