/*
 * Checks the rule SessionStore.isLoggedIn applies to the saved user: logged in only when the id is
 * above zero and the session id is not blank. Clearing before each test makes it start logged out.
 */
package app.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
    @Before
    public void clearSession() {
        SessionStore.clear();
    }

    @Test
    public void loggedInNeedsAnIdAboveZeroAndANonBlankSessionId() {
        assertFalse(SessionStore.isLoggedIn());
        UserVO user = new UserVO();
        user.setId(5L);
        // Two spaces count as blank, so a whitespace-only session id is not enough.
        user.setSessionId("  ");
        SessionStore.saveUser(user);
        assertFalse(SessionStore.isLoggedIn());
        user.setSessionId("s-1");
        // The same object is saved again after each change, so each check reflects the latest
        // save.
        SessionStore.saveUser(user);
        assertTrue(SessionStore.isLoggedIn());
        // An id of 0 fails even with a valid session id.
        user.setId(0L);
        SessionStore.saveUser(user);
        assertFalse(SessionStore.isLoggedIn());
    }
}
