/*
 * Handles the cancel button of the manual gift card code dialog. It dismisses the dialog and logs
 * a cancel event, under the same name and bundle, to both the fragment's logger and Firebase
 * Analytics. It then restarts the camera so scanning resumes.
 */
package app.ui.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GiftCardCodeCancelListener implements View.OnClickListener {
  public final AlertDialog dialog;
  public final GiftCardScanFragment giftCardScanFragment;

  public GiftCardCodeCancelListener(AlertDialog alertDialog, GiftCardScanFragment giftCardScanFragment) {
    this.dialog = alertDialog;
    this.giftCardScanFragment = giftCardScanFragment;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog alertDialog = this.dialog;
    Context context = GiftCardScanFragment.mContext;
    Intrinsics.checkNotNullParameter(giftCardScanFragment, "this$0");
    alertDialog.dismiss();
    // One bundle is shared by both loggers, so each receives the same cancel flag.
    Bundle bundle = new Bundle();
    bundle.putBoolean("type_gift_card_code_cancel", true);
    giftCardScanFragment.getLogger().logEvent("type_gift_card_code", bundle);
    giftCardScanFragment.getFirebaseAnalytics().logEvent("type_gift_card_code", bundle);
    giftCardScanFragment.startCamera();
  }
}
