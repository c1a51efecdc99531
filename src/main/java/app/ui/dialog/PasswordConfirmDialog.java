/*
 * Asks for a member password. Its close, cancel and apply buttons are wired to three listener
 * classes, each given this dialog. The delegate is stored as given and is not called in this file.
 * Views are found through findCachedView, which searches under getView() and caches by id until
 * onDestroyView clears the map.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import app.ecommerce.listener.PasswordEntryListener;
import app.helpers.CommonUtils;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PasswordConfirmDialog extends BaseDialogFragment {
    public final PasswordEntryListener delegate;
    public View rootView;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public PasswordConfirmDialog(PasswordEntryListener passwordEntryListener) {
        // The delegate must be non-null.
        Intrinsics.checkNotNullParameter(passwordEntryListener, "delegate");
        this.delegate = passwordEntryListener;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

    // Looks a view up under the fragment's root view and caches it by id.
    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // A null result is not cached, so a lookup made before the view exists, or for an
            // absent id, is retried on the next call.
            if (view2 == null || (findViewById = view2.findViewById(i)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflateWithInflater = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_confirm_member_password, viewGroup, false, "inflater.inflate(R.layou\u2026ssword, container, false)");
        // Kept in rootView, which onViewCreated checks before wiring the buttons.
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
        // The three buttons are dereferenced straight after lookup, so their ids must exist in
        // dialog_confirm_member_password.
        if (view2 != null) {
            ((AppCompatImageButton) findCachedView(R.id.btnClose)).setOnClickListener(new PasswordCancelListener(this));
            ((MaterialButton) findCachedView(R.id.btn_dialog_cancel)).setOnClickListener(new PasswordDismissListener(this));
            ((MaterialButton) findCachedView(R.id.btn_apply)).setOnClickListener(new PasswordSubmitListener(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after onDestroyView, so views from an earlier root are not handed out again.
        super.onDestroyView();
        clearCachedViews();
    }
}
