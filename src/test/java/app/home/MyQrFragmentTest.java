/*
 * Taps "My QR" on the dashboard. Signed in, the member's name, phone, address and a QR bitmap must
 * appear. With no session stored, MyQrFragment must instead show an error dialog among its child
 * fragments.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.dialog.ErrorDialog;

/** On the loyalty dashboard the member taps "My QR" and sees the QR code with their name, phone and card. */
public class MyQrFragmentTest extends JobTest {
    @Test
    public void myQrButtonShowsTheMembersQrAndDetails() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the dashboard", () -> screen.findViewById(R.id.btn_my_qr) != null);
        screen.findViewById(R.id.btn_my_qr).performClick();
        // The name and the amount must both be non-empty, so none of the asserts below read a
        // half-filled screen.
        await("the QR data", () -> screen.findViewById(R.id.tv_my_qr_member_name) != null
                && ((TextView) screen.findViewById(R.id.tv_my_qr_member_name)).getText().length() > 0
                && screen.findViewById(R.id.tv_current_amount) != null
                && ((TextView) screen.findViewById(R.id.tv_current_amount)).getText().length() > 0);
        // The expected name, phone and address are the seeded member's data for the number that
        // signed in.
        assertEquals("Aung Aung", ((TextView) screen.findViewById(R.id.tv_my_qr_member_name)).getText().toString());
        assertEquals("09123456789", ((TextView) screen.findViewById(R.id.tv_phone_no)).getText().toString());
        assertEquals("No. 12, Pyay Road, Kamayut", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        // The cast fails if the image still holds a non-bitmap drawable, so this also checks that
        // the QR replaced any placeholder.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap());
    }

    /** Neither a shop session nor a member's own log-in stored: My QR says the session has expired. */
    @Test
    public void withNoSessionMyQrSaysTheSessionExpired() throws Exception {
        // No signIn here, so nothing is stored for the screen to use.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the dashboard", () -> screen.findViewById(R.id.btn_my_qr) != null);
        screen.findViewById(R.id.btn_my_qr).performClick();
        await("the session dialog", () -> {
            // The error dialog is looked for among MyQrFragment's child fragments, not the
            // activity's, so a dialog shown elsewhere does not count.
            Fragment myQr = screen.getSupportFragmentManager().findFragmentById(R.id.flContainer);
            return myQr instanceof MyQrFragment
                    && myQr.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ErrorDialog);
        });
    }
}
