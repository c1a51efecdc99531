/*
 * Opens the address-picking map screen from the register form and waits for its result.
 */
package app.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAddressMapListener
implements View.OnClickListener {
   public final RegisterFragment fragment;

   @Override
   public final void onClick(View view) {
      Fragment host = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      Intrinsics.checkNotNullParameter((Object)host, "this$0");
      FragmentActivity activity = host.requireActivity();
      Intrinsics.checkNotNullExpressionValue((Object)activity, (String)"requireActivity()");
      // The fragment's onActivityResult must match request code 1009 to receive this screen's
      // result. requireActivity throws if the fragment is not attached.
      host.startActivityForResult(GetAddressMapActivity.createIntent(activity), 1009);
   }

   public OpenAddressMapListener(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
