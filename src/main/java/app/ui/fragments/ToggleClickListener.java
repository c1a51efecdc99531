/*
 * On each tap, calls the register fragment's toggleFormVisibility with false. The listener holds
 * only the fragment and reads no view state.
 */
package app.ui.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener
implements View.OnClickListener {
   public final RegisterFragment fragment;

   @Override
   public final void onClick(View view) {
      RegisterFragment registerFragment = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      Intrinsics.checkNotNullParameter((Object)registerFragment, "this$0");
      registerFragment.toggleFormVisibility(false);
   }

   public ToggleClickListener(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
