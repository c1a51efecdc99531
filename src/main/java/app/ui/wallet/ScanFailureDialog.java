/*
 * Runs when a gift card scan fails. It logs a scan failure to both loggers, then shows a dialog
 * built from dialog_scan_failure in which the code can be typed. The cancel button gets a
 * GiftCardCodeCancelListener that resumes scanning, and the OK button gets a
 * GiftCardCodeSubmitListener that checks the typed code. Both listeners hold the same AlertDialog
 * so either one can close it.
 */
package app.ui.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFailureDialog implements Runnable {
  public final GiftCardScanFragment fragment;

  public ScanFailureDialog(GiftCardScanFragment giftCardScanFragment) {
    this.fragment = giftCardScanFragment;
  }

  @Override
  public final void run() {
    GiftCardScanFragment giftCardScanFragment = this.fragment;
    Context context = GiftCardScanFragment.mContext;
    Intrinsics.checkNotNullParameter(giftCardScanFragment, "this$0");
    Bundle bundle = new Bundle();
    bundle.putBoolean("scan_failure", true);
    giftCardScanFragment.getLogger().logEvent("gift_card_scan", bundle);
    giftCardScanFragment.getFirebaseAnalytics().logEvent("gift_card_scan", bundle);

    // Let the user type the gift card code by hand
    View view = LayoutInflater.from(giftCardScanFragment.requireContext()).inflate(R.layout.dialog_scan_failure, null);
    EditText codeInput = (EditText) view.findViewById(R.id.et_code);
    // show() builds the dialog, displays it and returns it, so the button listeners below are
    // attached after the dialog is already visible.
    AlertDialog create = new AlertDialog.Builder(
        giftCardScanFragment.requireContext(),
        R.style.CustomAlertDialog
    ).setView(view).show();

    view.findViewById(R.id.btn_cancel).setOnClickListener(new GiftCardCodeCancelListener(create, giftCardScanFragment));
    view.findViewById(R.id.btn_ok).setOnClickListener(new GiftCardCodeSubmitListener(giftCardScanFragment, create, codeInput));
  }
}
