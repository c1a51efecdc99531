/*
 * Closes a dialog and then sends a back press to the hosting MainActivity when the bound view is
 * clicked. The dialog and the TopUpFragment are fixed at construction and read on every click.
 */
package app.ui.wallet;

import android.content.Context;
import android.view.View;

import com.pelnolia.ecommerce.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressListener implements View.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final TopUpFragment giftCardHostFragment;

  public BackPressListener(androidx.appcompat.app.AlertDialog dialog, TopUpFragment giftCardHostFragment) {
    this.dialog = dialog;
    this.giftCardHostFragment = giftCardHostFragment;
  }

  @Override
  public final void onClick(View view) {
    Context context = TopUpFragment.mContext;
    Intrinsics.checkNotNullParameter(giftCardHostFragment, "this$0");
    dialog.cancel();

    // The fragment's mActivity must be set before any click; if it is null, an
    // uninitialized-property exception is thrown after the dialog has already been cancelled.
    MainActivity mainActivity = giftCardHostFragment.mActivity;
    if (mainActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mActivity");
      throw null;
    }
    mainActivity.onBackPressed();
  }
}
