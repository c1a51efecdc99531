/*
 * Builds a one-time code from six single-character input fields. Each field is trimmed and the six
 * are joined in order from first to sixth. The result goes to the dialog delegate's onOtpEntered,
 * and then the dialog is dismissed.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class OtpSubmitListener implements View.OnClickListener {
    /**
     * The view that holds the six fields, supplied by the caller.
     */
    public final View root;
    public final OtpVerifyDialog owner;

    public OtpSubmitListener(View view, OtpVerifyDialog otpVerifyDialog) {
        this.root = view;
        this.owner = otpVerifyDialog;
    }

    @Override
    public final void onClick(View view) {
        OtpVerifyDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(root, "$this_with");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Trimming removes padding, so " 1 " counts as "1". For example, fields 1, 2, 3, 4, 5 and
        // 6 give "123456". An empty field adds nothing, and no length check is made, so the code
        // can be shorter than six characters.
        String first = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) root.findViewById(R.id.et_first_otp)).getText())).toString();
        String second = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) root.findViewById(R.id.et_second_otp)).getText())).toString();
        String third = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) root.findViewById(R.id.et_third_otp)).getText())).toString();
        String fourth = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) root.findViewById(R.id.et_fourth_otp)).getText())).toString();
        String fifth = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) root.findViewById(R.id.et_fifth_otp)).getText())).toString();
        String sixth = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) root.findViewById(R.id.et_sixth_otp)).getText())).toString();
        // The delegate gets the code before dismiss() is called on the dialog.
        dialog.delegate.onOtpEntered(first + second + third + fourth + fifth + sixth);
        dialog.dismiss();
    }
}
