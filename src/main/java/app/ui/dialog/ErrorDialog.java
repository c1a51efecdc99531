/*
 * Shows an error title and message with an OK button, whose click is handled by
 * ActionDialogOkListener, which receives this dialog. Each onViewCreated recomputes resolvedTitle:
 * it is the given title, or the error_info string when the title is empty. The message view is
 * hidden when the message is empty. onCreateDialog applies cancelable to back presses and to
 * outside taps.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public class ErrorDialog extends BaseDialogFragment {
    public final boolean cancelable;
    public String title;
    public View rootView;
    /**
     * Held as given and may be null, since no check is made.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onOk;
    /**
     * The title actually displayed. The constructor sets it, and onViewCreated sets it again each
     * time the view is rebuilt.
     */
    public String resolvedTitle;
    public String message;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public ErrorDialog(String title, boolean cancelable, String message, kotlin.jvm.functions.Function0<kotlin.Unit> onOk) {
        // Title and message must both be non-null, although either may be empty.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.cancelable = cancelable;
        this.onOk = onOk;
        this.message = message;
        this.resolvedTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflateWithInflater = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.error_dialog, viewGroup, false, "inflater.inflate(R.layou\u2026dialog, container, false)");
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
            // Reset first, so a fallback chosen on an earlier view does not linger when the view
            // is created again.
            this.resolvedTitle = this.title;
            view2.findViewById(R.id.btn_ok).setOnClickListener(new ActionDialogOkListener(this));
            boolean visible = true;
            // Only a zero-length title falls back to error_info. For example, a title of " " has
            // length 1 and is shown as it is.
            if (!(this.title.length() > 0)) {
                View view3 = this.rootView;
                if (view3 != null) {
                    String string = view3.getContext().getString(R.string.error_info);
                    Intrinsics.checkNotNullExpressionValue(string, "mView.context.getString(R.string.error_info)");
                    Intrinsics.checkNotNullParameter(string, "<set-?>");
                    this.resolvedTitle = string;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
            }
            ((TextView) view2.findViewById(R.id.tv_dialog_error_title)).setText(this.resolvedTitle);
            TextView textView = (TextView) view2.findViewById(R.id.tv_dialog_error_message);
            textView.setText(this.message);
            Intrinsics.checkNotNullExpressionValue(textView, "");
            // As with the title, only a zero-length message hides the view. For example, " " keeps
            // it visible.
            if (this.message.length() <= 0) {
                visible = false;
            }
            ViewExtensionsKt.setVisibilityState$default(textView, visible, false, 2);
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
        // Both the back press and outside taps follow the same cancelable flag.
        dialog.setCancelable(this.cancelable);
        dialog.setCanceledOnTouchOutside(this.cancelable);
        return dialog;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }
}
