/*
 * Non-cancelable dialog that shows a pickup policy text and a close button. The text travels in
 * the fragment arguments under "description", so the constructor that stores it and onViewCreated,
 * which writes it into tv_desc, must use the same key. onViewCreated searches rootView, filled by
 * onCreateView, for both views.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PickupPolicyDialog extends BaseDialogFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View rootView;

    /** The fragment manager re-creates a restored dialog through this constructor. */
    public PickupPolicyDialog() {
    }

    /**
     * The description is kept in the arguments, which a restored dialog gets back, and written to
     * the text view each time a view is created.
     */
    public PickupPolicyDialog(final String description) {
        // A null description throws here rather than later in onViewCreated.
        Intrinsics.checkNotNullParameter(description, "description");
        final Bundle arguments = new Bundle();
        arguments.putString("description", description);
        setArguments(arguments);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final View rootView = this.rootView;
        // Throws when onCreateView has not stored a view yet.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // No cast is needed here, since setOnClickListener is declared on View.
        rootView.findViewById(R.id.btnClose).setOnClickListener(new PickupPolicyCloseListener(this));
        ((AppCompatTextView) rootView.findViewById(R.id.tv_desc)).setText(requireArguments().getString("description"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View onCreateView = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_pickup_policy, viewGroup, false, "inflater.inflate(R.layou…policy, container, false)");
        // Stored so onViewCreated can search the inflated layout.
        rootView = onCreateView;
        if (onCreateView != null) return onCreateView;
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches are both turned off, for the fragment and for the
        // dialog, so the close button is how the user leaves.
        this.setCancelable(false);
        onCreateDialog.setCancelable(false);
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }

    @Override
    public void clearCachedViews() {
        // Runs from onDestroyView after the base teardown.
        viewCache.clear();
    }

}
