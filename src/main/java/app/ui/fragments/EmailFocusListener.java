/*
 * Starts the imported-customer check for LoginFragment. checkImportedCustomer runs only when the
 * et_email_or_phone field loses focus while the soft keyboard is visible and the field holds text;
 * gaining focus, a hidden keyboard or an empty field does nothing.
 */
package app.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.pelnolia.ecommerce.R;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public EmailFocusListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginFragment this$0 = this.fragment;
        int defaultCode = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!hasFocus) {
            FragmentActivity activity = this$0.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // hasText starts at 1 and is cleared only when the text is empty. String.valueOf turns
            // a null Editable into the text "null", which counts as text.
            int hasText = 1;
            if (ViewExtensionsKt.isActivityKeyboardVisible$default(activity, 0.0f, 1)) {
                View root = this$0.mView;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                } else if (String.valueOf(((AppCompatEditText) root.findViewById(R.id.et_email_or_phone)).getText()).length() <= 0) {
                    hasText = 0;
                }
                if (hasText != 0) {
                    this$0.checkImportedCustomer();
                }
            }
        }
    }
}
