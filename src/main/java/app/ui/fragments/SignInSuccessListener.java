/*
 * Once the location settings request succeeds, the register fragment fetches the last location.
 * OnSuccessListener is not called on failure, so no fetch happens then.
 */
package app.ui.fragments;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class SignInSuccessListener
implements OnSuccessListener<LocationSettingsResponse> {
   public final RegisterFragment fragment;

   @Override
   public final void onSuccess(LocationSettingsResponse locationSettingsResponse) {
      RegisterFragment registerFragment = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      Intrinsics.checkNotNullParameter((Object)registerFragment, "this$0");
      locationSettingsResponse.getLocationSettingsStates();
      registerFragment.fetchLastLocation();
   }

   public SignInSuccessListener(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
