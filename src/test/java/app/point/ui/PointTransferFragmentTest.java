/*
 * Signs in, opens point transfer from My point, looks up the receiver by phone, sends ten points
 * and confirms with the password in a dialog. The test waits for the receiver's name before it
 * enters the amount. It ends when a dialog other than the password dialog shows the server's
 * success text, which names the amount and the receiver.
 */
package app.point.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.JobTest;

/** From "My point" the member sends points to another member's phone and confirms with the password. */
public class PointTransferFragmentTest extends JobTest {
    @Test
    public void transferToAnotherMemberShowsTheServersConfirmation() throws Exception {
        signIn("09123456789", "shop1234");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_my_point);
        await("my point", () -> screen.findViewById(R.id.cv_point_transfer) != null);
        screen.findViewById(R.id.cv_point_transfer).performClick();
        // Waiting for both the phone field and the balance makes sure the transfer form has loaded
        // before typing.
        await("the balance", () -> screen.findViewById(R.id.et_point_transfer_phone_no) != null
                && ((TextView) screen.findViewById(R.id.tv_member_current_points)).getText().length() > 0);
        // seed.json: Su Su (09987654321) is a member; the app adds the "09" itself.
        EditText phone = screen.findViewById(R.id.et_point_transfer_phone_no);
        phone.setText("987654321");
        // The done action is what the test relies on to start the receiver lookup. Setting the
        // text alone is not followed by a wait.
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("the receiver", () -> "Su Su".equals(((TextView) screen.findViewById(R.id.tv_from_contact_number)).getText().toString()));
        ((EditText) screen.findViewById(R.id.et_point_transfer_point_amount)).setText("10");
        screen.findViewById(R.id.btn_submit).performClick();
        // Right after submit, the latest dialog is the password dialog.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_point_transfer_password)).setText("aung1234");
        password.findViewById(R.id.btn_transfer).performClick();
        // The password dialog may still be the latest one, so a different dialog with the success
        // text must appear.
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != password
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_description) != null);
        // The expected text is built from the amount entered, 10, and the receiver's name from the
        // lookup.
        assertEquals("You transferred 10 points to Su Su.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_description)).getText().toString());
    }
}
