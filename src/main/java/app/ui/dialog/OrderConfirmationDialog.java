/*
 * Order confirmation dialog that back presses and outside touches cannot cancel. onCreateView
 * inflates the layout into rootView. onViewCreated then reads rootView to wire cancel and close to
 * a plain dismiss, and yes to a listener that runs onConfirm before dismissing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OrderConfirmationDialog extends BaseDialogFragment {

    /**
     * May be null, in which case the yes listener just dismisses.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set in onCreateView and read in onViewCreated, which runs after it.
     */
    public View rootView;

    public OrderConfirmationDialog(final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        this.onConfirm = onConfirm;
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
        ((MaterialButton)rootView.findViewById(R.id.btn_dialog_cancel)).setOnClickListener((View.OnClickListener)new OrderConfirmationCancelListener(this));
        ((AppCompatImageButton)rootView.findViewById(R.id.btn_close)).setOnClickListener((View.OnClickListener)new OrderConfirmationCloseListener(this));
        ((MaterialButton)rootView.findViewById(R.id.btn_dialog_yes)).setOnClickListener((View.OnClickListener)new OrderConfirmationConfirmListener(this));
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View onCreateView = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_order_confirmation, viewGroup, false, "inflater.inflate(R.layou…mation, container, false)");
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
        // The cache is emptied after the base class tears the view down.
        clearCachedViews();
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        final Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The fragment flag and the dialog's own flag are both turned off, and outside touches are
        // ignored, so the user closes it through its buttons.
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
