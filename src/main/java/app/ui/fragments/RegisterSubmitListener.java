/*
 * Validates the register form on submit. If validation passes, it builds a validation request from
 * the fields, the selected township, the register type and the social ids, then sends it
 * asynchronously through the fragment's validation view-model. Checks run in a fixed order and
 * stop at the first failure, so at most one field shows an error per tap. Password fields are
 * checked only for a normal registration, and the agreement checkbox only after every field check
 * passes. Every root-view access throws UninitializedPropertyAccessException if the fragment has
 * not assigned the view.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;
import com.pelnolia.ecommerce.models.ecommerce.RegisterType;
import com.pelnolia.ecommerce.network.request.ecommerce.ValidateRegisterRequest;

import app.helpers.CommonUtils;
import app.network.callback.ValidateRegisterCallback;
import app.network.callback.ValidateRegisterViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterSubmitListener
implements View.OnClickListener {
   /**
    * The fragment whose root view, register type, selected township, social ids and view-model
    * this listener reads. The listener keeps no state of its own.
    */
   public final RegisterFragment fragment;

   @Override
   public final void onClick(View view) {
      RegisterFragment registerFragment = this.fragment;
      RegisterFragment.Companion companion = RegisterFragment.Companion;
      Intrinsics.checkNotNullParameter((Object)registerFragment, "this$0");
      // the request is sent only when every field check below passes
      boolean valid = true;
      View root = registerFragment.rootView;
      if (root == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mView");
         throw null;
      }
      // Name is checked first. An empty name gets the name-required error and ends validation for
      // this tap.
      if (CommonUtils.textEquals((AppCompatEditText)root.findViewById(R.id.et_name), "")) {
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         AppCompatEditText field = (AppCompatEditText)root.findViewById(R.id.et_name);
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         CommonUtils.setAppCompatErrorFromResource(root, R.string.name_required, field);
         valid = false;
      } else {
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         // Phone is checked only once the name holds text. An empty number gets the phone-required
         // error.
         if (CommonUtils.textEquals((AppCompatEditText)root.findViewById(R.id.et_phone_number), "")) {
            root = registerFragment.rootView;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            AppCompatEditText field = (AppCompatEditText)root.findViewById(R.id.et_phone_number);
            root = registerFragment.rootView;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            CommonUtils.setAppCompatErrorFromResource(root, R.string.phone_required, field);
            valid = false;
         } else {
            root = registerFragment.rootView;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mView");
               throw null;
            }
            // Address is the third required field. Reaching its else branch means name, phone and
            // address all hold text.
            if (CommonUtils.textEquals((AppCompatEditText)root.findViewById(R.id.et_address), "")) {
               root = registerFragment.rootView;
               if (root == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mView");
                  throw null;
               }
               AppCompatEditText field = (AppCompatEditText)root.findViewById(R.id.et_address);
               root = registerFragment.rootView;
               if (root == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mView");
                  throw null;
               }
               CommonUtils.setAppCompatErrorFromResource(root, R.string.address_required, field);
               valid = false;
            } else {
               // Only a normal registration asks for passwords. Every other register type goes
               // straight to the agreement check.
               if (registerFragment.registerType == RegisterType.NORMAL_REGISTER) {
                  root = registerFragment.rootView;
                  if (root == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mView");
                     throw null;
                  }
                  // An empty password and an empty confirmation are each reported on their own
                  // field before the two are compared.
                  if (CommonUtils.textEquals((AppCompatEditText)root.findViewById(R.id.et_password), "")) {
                     root = registerFragment.rootView;
                     if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                     }
                     AppCompatEditText field = (AppCompatEditText)root.findViewById(R.id.et_password);
                     root = registerFragment.rootView;
                     if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                     }
                     CommonUtils.setAppCompatErrorFromResource(root, R.string.password_required, field);
                     valid = false;
                  } else {
                     root = registerFragment.rootView;
                     if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                     }
                     if (CommonUtils.textEquals((AppCompatEditText)root.findViewById(R.id.et_confirm_password), "")) {
                        root = registerFragment.rootView;
                        if (root == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("mView");
                           throw null;
                        }
                        AppCompatEditText field = (AppCompatEditText)root.findViewById(R.id.et_confirm_password);
                        root = registerFragment.rootView;
                        if (root == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("mView");
                           throw null;
                        }
                        CommonUtils.setAppCompatErrorFromResource(root, R.string.confirm_password_required, field);
                        valid = false;
                     } else {
                        root = registerFragment.rootView;
                        if (root == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("mView");
                           throw null;
                        }
                        // Both fields are read as strings and compared for equality. For example,
                        // "abc1" and "abc2" differ, so the confirmation field gets the
                        // password-not-match error.
                        String password = String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_password)).getText());
                        root = registerFragment.rootView;
                        if (root == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("mView");
                           throw null;
                        }
                        if (!Intrinsics.areEqual((Object)password, (Object)String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_confirm_password)).getText()))) {
                           root = registerFragment.rootView;
                           if (root == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("mView");
                              throw null;
                           }
                           AppCompatEditText field = (AppCompatEditText)root.findViewById(R.id.et_confirm_password);
                           root = registerFragment.rootView;
                           if (root == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("mView");
                              throw null;
                           }
                           CommonUtils.setAppCompatErrorFromResource(root, R.string.password_not_match, field);
                           valid = false;
                        }
                     }
                  }
               }
               // Runs only when every earlier check passed, so the agreement error never appears
               // together with a field error.
               if (valid) {
                  root = registerFragment.rootView;
                  if (root == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mView");
                     throw null;
                  }
                  // An unchecked agreement shows a short toast and tints the checkbox red. It also
                  // marks the form invalid, which blocks the request.
                  if (!((MaterialCheckBox)root.findViewById(R.id.cb_agree)).isChecked()) {
                     // The toast uses the fragment's static attached context, which throws
                     // UninitializedPropertyAccessException if it was never set.
                     Context context = RegisterFragment.attachedContext;
                     if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                     }
                     root = registerFragment.rootView;
                     if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                     }
                     // The message text is resolved through the root view's context, while the
                     // toast is shown with the attached context.
                     Toast.makeText(context, (CharSequence)root.getContext().getString(R.string.agree_required), Toast.LENGTH_SHORT).show();
                     root = registerFragment.rootView;
                     if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                     }
                     CheckBox checkBox = (MaterialCheckBox)root.findViewById(R.id.cb_agree);
                     root = registerFragment.rootView;
                     if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                     }
                     // This listener never restores the tint, even when a later tap finds the box
                     // checked.
                     checkBox.setButtonTintList(ContextCompat.getColorStateList(root.getContext(), R.color.redText));
                     valid = false;
                  }
               }
            }
         }
      }
      if (valid) {
         // Hides the keyboard before the fields are read and the request is sent.
         registerFragment.hideKeyboard();
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         String name = String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_name)).getText());
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         // E-mail is read but never validated, so it may be sent empty.
         String email = String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_email)).getText());
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         String phone = String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_phone_number)).getText());
         // With no township selected, or with a null division or township id, the matching id
         // falls back to 0. A township with division 3 and id 17 sends 3 and 17.
         EcommerceTownshipVO township = registerFragment.selectedTownship;
         long townshipId = 0L;
         Long divisionIdValue;
         long divisionId;
         if (township != null && (divisionIdValue = township.getDivisionId()) != null) {
            divisionId = divisionIdValue;
         } else {
            divisionId = 0L;
         }
         EcommerceTownshipVO selectedTownship = registerFragment.selectedTownship;
         if (selectedTownship != null) {
            Long id = selectedTownship.getId();
            if (id != null) {
               townshipId = id;
            }
         }
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         // Password and confirmation are read for every register type. When they were not
         // validated, they may be empty.
         String password = String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_password)).getText());
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         String confirmPassword = String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_confirm_password)).getText());
         root = registerFragment.rootView;
         if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         String address = String.valueOf(((AppCompatEditText)root.findViewById(R.id.et_address)).getText());
         // Register type and the Facebook and Google ids come from fragment state. For example,
         // facebookId is set by the Facebook profile callback.
         RegisterType registerType = registerFragment.registerType;
         String facebookId = registerFragment.facebookId;
         String googleId = registerFragment.googleId;
         ValidateRegisterRequest validateRegisterRequest = new ValidateRegisterRequest(name, phone, email, address, divisionId, townshipId, password, confirmPassword, 0, registerType, facebookId, googleId, 256, null);
         // The view-model must be assigned before a valid submit. Otherwise the tap throws after
         // the keyboard has already been hidden.
         ValidateRegisterViewModel validateRegisterViewModel = registerFragment.validateRegisterViewModel;
         if (validateRegisterViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mValidateRegisterViewModel");
            throw null;
         }
         Intrinsics.checkNotNullParameter((Object)validateRegisterRequest, (String)"request");
         // The call is queued, so onClick returns at once. The response goes to
         // ValidateRegisterCallback, which holds the same view-model.
         validateRegisterViewModel.apiService.validateRegister(validateRegisterRequest).enqueue(new ValidateRegisterCallback(validateRegisterViewModel));
      }
   }

   public RegisterSubmitListener(RegisterFragment registerFragment) {
      this.fragment = registerFragment;
   }
}
