/*
 * Non-cancelable success message dialog. Title and description are stored in the fragment
 * arguments. onViewCreated reads them back to fill the title, which it sets only when present, and
 * the description, which it hides when blank. The ok button gets a listener that runs onOk and
 * then dismisses. onViewCreated looks up every view in rootView, filled by onCreateView.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;

import app.helpers.CommonUtils;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SuccessDialog extends BaseDialogFragment {

    /**
     * Null when created through the no-argument constructor, so a restored dialog's ok button only
     * dismisses.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onOk;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View rootView;

    /** The fragment manager re-creates a restored dialog through this constructor, without onOk. */
    public SuccessDialog() {
        this.onOk = null;
    }

    /**
     * Only description goes through Intrinsics.checkNotNullParameter. The title may be null. Both
     * are kept in the arguments, which a restored dialog gets back.
     */
    public SuccessDialog(final String title, final String description, final kotlin.jvm.functions.Function0<kotlin.Unit> onOk) {
        Intrinsics.checkNotNullParameter(description, "description");
        final Bundle arguments = new Bundle();
        // putString accepts null, so a missing title is stored as null and later skipped.
        arguments.putString("title", title);
        arguments.putString("description", description);
        setArguments(arguments);
        this.onOk = onOk;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        final View rootView = this.rootView;
        // Throws when onCreateView has not stored a view.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        ((MaterialButton)rootView.findViewById(R.id.btn_ok)).setOnClickListener((View.OnClickListener)new SuccessOkListener(this));
        // requireArguments throws IllegalStateException when no arguments are set.
        final String title = requireArguments().getString("title");
        final String description = requireArguments().getString("description");
        // With a null title, the text view keeps whatever the layout gives it.
        if (title != null) {
            ((TextView)rootView.findViewById(R.id.tv_success_title)).setText((CharSequence)title);
        }
        final TextView textView = (TextView)rootView.findViewById(R.id.tv_success_description);
        textView.setText((CharSequence)description);
        // Example: a description of "Order placed" stays visible, while "   " is blank and the
        // call below hides it.
        Intrinsics.checkNotNullExpressionValue((Object)textView, "");
        // The description is shown only when it is not blank
        ViewExtensionsKt.setVisibilityState(textView, true ^ kotlin.text.StringsKt.isBlank(description), false, 2);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View onCreateView = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_ecommerce_success, viewGroup, false, "inflater.inflate(R.layou…uccess, container, false)");
        this.rootView = onCreateView;
        if (onCreateView != null) {
            return onCreateView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache after the base class has torn down the view.
        this.clearCachedViews();
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        final Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The fragment and the dialog are both made non-cancelable and outside touches are
        // ignored, so back presses and taps outside do not close it.
        this.setCancelable(false);
        onCreateDialog.setCancelable(false);
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

}
