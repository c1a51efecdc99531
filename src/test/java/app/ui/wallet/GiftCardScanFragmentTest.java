/*
 * Both tests open the wallet tab's gift-card scanner as a signed-in member and feed it a card
 * code. One lets the scan time out and types the code into the manual-entry dialog. The other
 * hands a decoded ZXing result straight to the scanner's result handler. The shared confirm helper
 * checks the card amount on the confirmation screen, confirms, and returns the balance the success
 * screen shows. Each test compares that balance with the stub server's stored wallet balance.
 */
package app.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.JobTest;

/** From the wallet tab the member tops the wallet up with a gift card, typed or scanned, and confirms. */
public class GiftCardScanFragmentTest extends JobTest {
    private MainActivity openScanner() throws Exception {
        signIn("09123456789", "shop1234");
        // The camera permission is granted before the activity is built, so any permission check
        // the scanner screen makes passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_wallet);
        // The tab switch is not done when setSelectedItemId returns, so the test waits for the
        // scan card before clicking it.
        await("the wallet tab", () -> screen.findViewById(R.id.cv_scan_for_top_up) != null);
        screen.findViewById(R.id.cv_scan_for_top_up).performClick();
        await("the scanner", () -> screen.findViewById(R.id.scannerView) != null);
        return screen;
    }

    /** Confirms the card on the confirmation screen and returns the new balance the success screen shows. */
    private String confirm(MainActivity screen, String amount) throws Exception {
        // The amount on the confirmation screen must match the given string exactly, thousands
        // separator included.
        await("the confirmation", () -> screen.findViewById(R.id.btn_confirm) != null
                && screen.findViewById(R.id.tv_top_up_balance) != null);
        assertEquals(amount, ((TextView) screen.findViewById(R.id.tv_top_up_balance)).getText().toString());
        screen.findViewById(R.id.btn_confirm).performClick();
        // The success screen counts as shown only once the balance text is non-empty, because the
        // view can exist before the reply fills it.
        await("the success screen", () -> screen.findViewById(R.id.tv_balance_amount) != null
                && ((TextView) screen.findViewById(R.id.tv_balance_amount)).getText().length() > 0);
        return ((TextView) screen.findViewById(R.id.tv_balance_amount)).getText().toString();
    }

    @Test
    public void typedCodeAfterAFailedScanTopsTheWalletUp() throws Exception {
        MainActivity screen = openScanner();
        // After 20 seconds without a read the scanner offers to type the code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // getLatestDialog returns the most recently shown dialog, here the manual-entry one the
        // timeout opened; it would be null had none appeared.
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.et_code)).setText("GC-5000-0001");
        entry.findViewById(R.id.btn_ok).performClick();
        // seed.json: the wallet holds 49,500; the card holds 5,000.
        assertEquals("54,500", confirm(screen, "5,000"));
        // The stored balance is a plain number, 49,500 + 5,000 = 54,500, while the screen shows it
        // formatted.
        assertEquals(54500, server.store().walletBalance(server.store().memberByPhone("09123456789")));
    }

    @Test
    public void scannedCodeTopsTheWalletUp() throws Exception {
        MainActivity screen = openScanner();
        // The dm7 scanner hands a decoded frame to the result handler it was given, on the main thread.
        ZXingScannerView scanner = screen.findViewById(R.id.scannerView);
        // The handler is held in the scanner's private mResultHandler field, so reflection reads
        // it; the line depends on that field name.
        ZXingScannerView.ResultHandler handler = ReflectionHelpers.getField(scanner, "mResultHandler");
        // The Result carries only the text and the format; raw bytes and result points are null.
        handler.handleResult(new Result("GC-10000-0002", null, null, BarcodeFormat.CODE_128));
        // The 10,000 card on the seeded 49,500 gives 59,500.
        assertEquals("59,500", confirm(screen, "10,000"));
        assertEquals(59500, server.store().walletBalance(server.store().memberByPhone("09123456789")));
    }
}
