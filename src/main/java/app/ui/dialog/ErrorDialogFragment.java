/*
 * Error dialog whose constructor fills unset arguments from a bit mask, then copies title and
 * message into displayed fields that onViewCreated may change. onCreateView inflates the layout
 * and keeps it in rootView. onViewCreated uses rootView to wire the OK button, hide the error
 * image, color and fill the title, and fill or hide the message. onCreateDialog applies the
 * cancelable flag to both back presses and outside touches.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;

import app.helpers.CommonUtils;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dialog showing an error title and message.
 *
 * @param title        Displayed title of the dialog
 * @param cancelable   If false pressing back button won't work.
 * @param message      To show custom message in dialog.
 * @param onConfirm    Callback stored by the dialog.
 * @param defaultsMask Bits 1, 2 and 4 select the defaults of title, cancelable and message.
 *
 * @default title       = ""
 * @default cancelable  = true
 * @default message     = ""
 */
public final class ErrorDialogFragment extends BaseDialogFragment {

    public final String title;
    public final boolean cancelable;
    public final String message;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;

    public String displayedMessage;
    public String displayedTitle;

    /**
     * For example, mask 5 (bits 1 and 4) replaces the passed title and message with empty strings
     * and keeps the passed cancelable value. Mask 0 keeps all three arguments.
     */
    public ErrorDialogFragment(String title, boolean cancelable, String message, kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            title = "";
        }
        if ((defaultsMask & 2) != 0) {
            cancelable = true;
        }
        if ((defaultsMask & 4) != 0) {
            message = "";
        }
        this.title = title;
        this.cancelable = cancelable;
        this.message = message;
        this.onConfirm = onConfirm;

        // These copies can be changed for display while title and message keep the constructor
        // values.
        displayedMessage = this.message;
        displayedTitle = this.title;
    }

    public View rootView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Searches rootView, not the view parameter. onCreateView sets rootView, and the framework
        // runs it before this method.
        MaterialButton btnOK = rootView.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new CallbackDismissClickListener(this));
        ImageView imgError = rootView.findViewById(R.id.img_error);

        imgError.setVisibility(View.GONE);
        // An empty title puts the str_update string into displayedTitle only; the title field
        // stays empty.
        if (title.length() == 0) {
            displayedTitle = rootView.getContext().getString(R.string.str_update);
        }
        // Context.getColor needs API 23. Older devices keep the title color from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TextView tvDialogErrorTitle = rootView.findViewById(R.id.tv_dialog_error_title);
            tvDialogErrorTitle.setTextColor(rootView.getContext().getColor(R.color.redText));
        }
        TextView tvDialogErrorTitle = rootView.findViewById(R.id.tv_dialog_error_title);
        tvDialogErrorTitle.setText(displayedTitle);
        TextView tvDialogErrorMessage = rootView.findViewById(R.id.tv_dialog_error_message);
        tvDialogErrorMessage.setText(displayedMessage);
        // The message view is visible only when displayedMessage is non-empty. For example, mask 4
        // hides it.
        ViewExtensionsKt.setVisible(tvDialogErrorMessage, displayedMessage.length() > 0, false, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = CommonUtils.inflateWithInflater(inflater, "inflater", R.layout.error_dialog, container, false, "inflater.inflate(R.layou…dialog, container, false)"
        );
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The same flag governs outside touches, so a false value blocks both back presses and
        // taps outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }
}
