/*
 * Shows a dialog with a title, an optional description, yes and close buttons, and a cancel button
 * that appears only when cancelable is true. The mask constructor fills in defaults and forwards
 * to the full constructor. onCreateDialog applies cancelable to both back presses and outside
 * taps. onViewCreated wires the buttons to listener classes that each receive this dialog, sets
 * the title, and hides the description when it is blank.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfirmationDialog extends BaseDialogFragment {
    /**
     * This one flag decides whether the cancel button is shown and whether the dialog closes on
     * back press or on an outside tap.
     */
    public final boolean cancelable;
    /**
     * Starts equal to title. This is the text written to the title view.
     */
    public String currentTitle;
    public final String description;
    public final String title;
    public View rootView;
    /**
     * Held as given. No null check is made, so it may be null.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Bit 2 of mask selects the default for cancelable, bit 4 the default description.
    public ConfirmationDialog(String title, boolean cancelable, String description, kotlin.jvm.functions.Function0 onConfirm, int mask) {
        // For example, mask 6 sets both defaults, so cancelable becomes true and description
        // becomes "" whatever was passed. With mask 2 only cancelable is replaced, and with mask 0
        // both arguments pass through.
        this(title, (mask & 2) != 0 ? true : cancelable, (mask & 4) != 0 ? "" : description, onConfirm);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflateWithInflater = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_confirmation, viewGroup, false, "inflater.inflate(R.layou\u2026mation, container, false)");
        this.rootView = inflateWithInflater;
        if (inflateWithInflater != null) {
            return inflateWithInflater;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = this.rootView;
        if (view2 != null) {
            view2.findViewById(R.id.btn_close).setOnClickListener(new ConfirmCloseListener(this));
            view2.findViewById(R.id.btn_dialog_yes).setOnClickListener(new ConfirmDialogOkListener(this));
            // A cancel button that is hidden gets no listener.
            if (this.cancelable) {
                view2.findViewById(R.id.btn_dialog_cancel).setVisibility(View.VISIBLE);
                view2.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new ConfirmCancelListener(this));
            } else {
                view2.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
            }
            // The check is on title, but the text shown is currentTitle. When title is null the
            // title view keeps its layout text.
            if (this.title != null) {
                ((AppCompatTextView) view2.findViewById(R.id.tv_dialog_title)).setText(this.currentTitle);
            }
            AppCompatTextView appCompatTextView = (AppCompatTextView) view2.findViewById(R.id.tv_dialog_description);
            appCompatTextView.setText(this.description);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "");
            // The description is shown only when it has a non-whitespace character. For example, "
            // " hides it just as "" does.
            ViewExtensionsKt.setVisibilityState$default(appCompatTextView, !kotlin.text.StringsKt.isBlank(this.description), false, 2);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // setCancelable covers the back press and setCanceledOnTouchOutside covers taps outside.
        // Both follow the same flag.
        dialog.setCancelable(this.cancelable);
        dialog.setCanceledOnTouchOutside(this.cancelable);
        return dialog;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

    public ConfirmationDialog(String title, boolean cancelable, String description, kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        // Only description must be non-null. Title and onConfirm may be null.
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.cancelable = cancelable;
        this.description = description;
        this.onConfirm = onConfirm;
        this.currentTitle = title;
    }
}
