/*
 * Closes an optional dialog and restarts the fragment's camera so scanning can be tried again. A
 * null dialog is accepted and only skips the dismiss step.
 */
package app.ui.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ScanRetryListener implements View.OnClickListener {
  public final AlertDialog dialog;
  public final GiftCardScanFragment fragment;

  public ScanRetryListener(AlertDialog alertDialog, GiftCardScanFragment giftCardScanFragment) {
    this.dialog = alertDialog;
    this.fragment = giftCardScanFragment;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog alertDialog = this.dialog;
    GiftCardScanFragment giftCardScanFragment = this.fragment;
    Context context = GiftCardScanFragment.mContext;
    Intrinsics.checkNotNullParameter(giftCardScanFragment, "this$0");
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    // The camera restarts even when no dialog was given.
    giftCardScanFragment.startCamera();
  }
}
