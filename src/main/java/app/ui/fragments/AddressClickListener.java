/*
 * Handles a tap on the home screen's address control by branching on login state. A signed-in user
 * gets a loading indicator and an asynchronous fetch of saved delivery addresses. A guest instead
 * gets the division list loaded. The listener holds only the fragment and reads its view-models at
 * click time.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import app.network.callback.HomeDeliveryAddressListCallback;
import app.network.callback.EcommerceHomeViewModel;
import app.network.callback.TownshipViewModel;
import app.prefs.SessionStore;

import kotlin.jvm.internal.Intrinsics;

public final class AddressClickListener
implements View.OnClickListener {
   public final HomeFragment fragment;

   @Override
   public final void onClick(View view) {
      HomeFragment homeFragment = this.fragment;
      Context context = HomeFragment.appContext;
      Intrinsics.checkNotNullParameter((Object)homeFragment, "this$0");
      if (SessionStore.isLoggedIn()) {
         homeFragment.showLoading();
         EcommerceHomeViewModel viewModel = homeFragment.homeViewModel;
         // If the click arrives before the fragment assigns its view-model, an
         // UninitializedPropertyAccessException is thrown and no fetch starts.
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
         }
         // The call is only queued here. Its result arrives later in the callback, which holds the
         // same view-model.
         viewModel.api.getDeliveryAddressList().enqueue(new HomeDeliveryAddressListCallback(viewModel));
      } else {
         // Guests clear the location-change flag before the divisions are requested. A missing
         // division view-model throws instead of loading.
         homeFragment.isChangingLocation = false;
         TownshipViewModel townshipViewModel = homeFragment.divisionViewModel;
         if (townshipViewModel != null) {
            townshipViewModel.loadDivisions();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDivisionTownshipViewModel");
            throw null;
         }
      }
   }

   public AddressClickListener(HomeFragment homeFragment) {
      this.fragment = homeFragment;
   }
}
