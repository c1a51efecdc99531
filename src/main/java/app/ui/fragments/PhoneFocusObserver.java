/*
 * Watches a panel state for the register form. When the panel closes while the phone field still
 * has focus and holds text, it runs the fragment's checkImportedCustomer.
 */
package app.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import com.pelnolia.ecommerce.R;

import app.ui.PanelState;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneFocusObserver
implements Observer<PanelState> {
   public final RegisterFragment fragment;

   @Override
   public final void onChanged(PanelState panelState) {
      RegisterFragment registerFragment = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      Intrinsics.checkNotNullParameter((Object)registerFragment, "this$0");
      // Only the CLOSED state acts. Every other state is ignored.
      if (panelState == PanelState.CLOSED) {
         View rootView = registerFragment.rootView;
         if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         if (((AppCompatEditText)rootView.findViewById(R.id.et_phone_number)).hasFocus()) {
            rootView = registerFragment.rootView;
            if (rootView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            // An empty phone field skips the check, so no lookup runs on blank input.
            if (String.valueOf(((AppCompatEditText)rootView.findViewById(R.id.et_phone_number)).getText()).length() > 0) {
               registerFragment.checkImportedCustomer();
            }
         }
      }
   }

   public PhoneFocusObserver(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
