/*
 * Handles the OK button of the manual gift card code dialog. It logs the confirmation and closes
 * the dialog. When the typed code is not empty, it stops the scan timeout and the camera, stores
 * the text as the fragment's scannedCode and calls checkGiftCard. An empty entry only logs and
 * closes the dialog, and no check is started.
 */
package app.ui.wallet;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class GiftCardCodeSubmitListener implements View.OnClickListener {
  public final AlertDialog dialog;
  public final EditText codeInput;
  public final GiftCardScanFragment fragment;

  public GiftCardCodeSubmitListener(GiftCardScanFragment giftCardScanFragment, AlertDialog alertDialog, EditText editText) {
    this.fragment = giftCardScanFragment;
    this.dialog = alertDialog;
    this.codeInput = editText;
  }

  @Override
  public final void onClick(View view) {
    GiftCardScanFragment giftCardScanFragment = this.fragment;
    AlertDialog alertDialog = this.dialog;
    EditText editText = this.codeInput;
    Context context = GiftCardScanFragment.mContext;
    Intrinsics.checkNotNullParameter(giftCardScanFragment, "this$0");
    Bundle bundle = new Bundle();
    bundle.putBoolean("gift_card_code_ok", true);
    giftCardScanFragment.getLogger().logEvent("type_gift_card_code", bundle);
    giftCardScanFragment.getFirebaseAnalytics().logEvent("type_gift_card_code", bundle);
    alertDialog.dismiss();
    // Only the exact empty string is rejected. A code made of spaces passes this test and is
    // stored exactly as typed.
    if (!Intrinsics.areEqual(editText.getText().toString(), "")) {
      giftCardScanFragment.cancelTimeout();
      // The fragment's rootView must be set once a non-empty code is submitted, or an
      // uninitialized-property exception is thrown before the camera is stopped.
      View rootView = giftCardScanFragment.rootView;
      if (rootView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
      }
      ((ZXingScannerView) rootView.findViewById(R.id.scannerView)).stopCamera();
      giftCardScanFragment.scannedCode = editText.getText().toString();
      giftCardScanFragment.checkGiftCard();
    }
  }
}
