/*
 * A no-argument callback for the register fragment. When invoked, it opens the OTP sending screen
 * for the phone number typed in the form and then closes the hosting activity. Both the context
 * and the phone field come from the fragment's root view, so an unset view throws
 * UninitializedPropertyAccessException.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendOtpOnContinueAction
extends Lambda<Unit>
implements Function0<Unit> {
   public final RegisterFragment fragment;

   public SendOtpOnContinueAction(RegisterFragment registerFragment) {
      super(0);
      this.fragment = registerFragment;
   }

   @Override
   public Unit invoke() {
      RegisterFragment registerFragment = this.fragment;
      SendOtpEcommerceActivity.Companion companion = SendOtpEcommerceActivity.Companion;
      View view = registerFragment.rootView;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mView");
         throw null;
      }
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue((Object)context, (String)"mView.context");
      View phoneRoot = this.fragment.rootView;
      if (phoneRoot == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mView");
         throw null;
      }
      // The phone number is passed as the field's current text. The other createIntent arguments
      // are fixed: 6 and two nulls.
      registerFragment.startActivity(companion.createIntent(context, 6, String.valueOf(((AppCompatEditText)phoneRoot.findViewById(R.id.et_phone_number)).getText()), null, null));
      // Finishing comes after startActivity, so the OTP screen is launched before the host
      // activity closes. requireActivity throws if the fragment is already detached.
      this.fragment.requireActivity().finish();
      // Returns Unit because the function type requires a value, even though the action produces
      // none.
      return Unit.INSTANCE;
   }
}
