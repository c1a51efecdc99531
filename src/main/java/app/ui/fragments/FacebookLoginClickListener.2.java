package app.ui.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the click straight to facebookLogin. All login state lives in the fragment.
 */
public final class FacebookLoginClickListener
implements View.OnClickListener {
   public final RegisterFragment fragment;

   @Override
   public final void onClick(View view) {
      RegisterFragment registerFragment = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      Intrinsics.checkNotNullParameter((Object)registerFragment, "this$0");
      registerFragment.facebookLogin();
   }

   public FacebookLoginClickListener(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
