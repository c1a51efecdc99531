/*
 * Shows a terms-and-conditions dialog for a RegisterFragment on click. It inflates a custom layout
 * and fills its title from a string resource and its message from the fragment's termAndCondition
 * text. It then shows the layout as a non-cancelable AlertDialog and wires the agree and cancel
 * buttons to AgreeClickListener and DialogDismissListener. Each time it needs a Context, it takes
 * one from the fragment's rootView, which must be set or the handler throws.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class TermsConditionsClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public TermsConditionsClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterFragment this$0 = this.fragment;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String str = this$0.termAndCondition;
        // A null termAndCondition shows an empty message instead of failing.
        if (str == null) {
            str = "";
        }
        View view2 = this$0.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // The dialog layout is inflated with no parent; it is attached later through setView.
        View mDialogView = LayoutInflater.from(view2.getContext()).inflate(R.layout.dialog_terms_conditions, null);
        View view3 = this$0.rootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        Context mContext = view3.getContext();
        Intrinsics.checkNotNullExpressionValue(mContext, "mView.context");
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullExpressionValue(mDialogView, "mDialogView");
        View view4 = this$0.rootView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        String title = view4.getContext().getString(R.string.terms_conditions);
        Intrinsics.checkNotNullExpressionValue(title, "mView.context.getString(R.string.terms_conditions)");
        Intrinsics.checkNotNullParameter(mDialogView, "mDialogView");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(str, "message");
        View findViewById = mDialogView.findViewById(R.id.tv_message);
        View findViewById2 = mDialogView.findViewById(R.id.tv_title);
        TextView textView = (TextView) findViewById;
        TextView textView2 = (TextView) findViewById2;
        textView.setText(str);
        textView2.setText(title);
        // The CustomAlertDialog style themes the dialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
        builder.setView(mDialogView);
        // show() builds and displays the dialog right away, so the button lookups below can find
        // the custom layout's views.
        androidx.appcompat.app.AlertDialog alertDialog = builder.show();
        // Back presses no longer close the dialog, so it normally closes through its buttons.
        alertDialog.setCancelable(false);
        Intrinsics.checkNotNullExpressionValue(alertDialog, "mAlertDialog");
        Button button = (Button) alertDialog.findViewById(R.id.btn_agree);
        // Each button is checked for null; if the layout lacks one, that action is simply not
        // wired.
        if (button != null) {
            // AgreeClickListener receives both the fragment and the dialog, so agreeing can act on
            // the fragment and close the dialog.
            button.setOnClickListener(new AgreeClickListener(this$0, alertDialog));
        }
        Button button2 = (Button) alertDialog.findViewById(R.id.btn_cancel);
        if (button2 != null) {
            // Cancel gets only the dialog and does not touch the fragment.
            button2.setOnClickListener(new DialogDismissListener(alertDialog));
        }
    }
}
