/*
 * Repeats the camera permission request when the user presses a dialog button. It does so only on
 * API level 23 (Android M) and above, where runtime permissions exist; on older versions the click
 * does nothing.
 */
package app.ui.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRetryListener implements DialogInterface.OnClickListener {
  public final GiftCardScanFragment fragment;

  public PermissionRetryListener(GiftCardScanFragment giftCardScanFragment) {
    this.fragment = giftCardScanFragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    GiftCardScanFragment giftCardScanFragment = this.fragment;
    Context context = GiftCardScanFragment.mContext;
    Intrinsics.checkNotNullParameter(giftCardScanFragment, "this$0");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      giftCardScanFragment.requestCameraPermission();
    }
  }
}
