/*
 * Click handler for the register screen's Facebook button that keeps only the RegisterFragment
 * given to its constructor.
 */
package app.ui.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the click straight to loginWithFacebook. All login state lives in the fragment.
 */
public final class RegisterFacebookLoginClickListener
implements View.OnClickListener {
   public final RegisterFragment fragment;

   @Override
   public final void onClick(View view) {
      RegisterFragment registerFragment = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      // Throws, naming this$0, if that fragment is null, so loginWithFacebook is never called on
      // null.
      Intrinsics.checkNotNullParameter((Object)registerFragment, "this$0");
      registerFragment.loginWithFacebook();
   }

   public RegisterFacebookLoginClickListener(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
