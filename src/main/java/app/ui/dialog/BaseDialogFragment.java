package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base for the app's dialogs: untitled, full-width windows with a transparent background.
 */
public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int BASE_FLAG;
    public boolean fullScreenEnabled;
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    static {
        BASE_FLAG = 0;
    }

    public BaseDialogFragment() {
    }

    /**
     * Sizes the window after super.onStart, when the dialog exists. Height follows the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Drops the title bar. The transparent window background lets the layout's own background set
     * the visible shape.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    /**
     * Skipped entirely while isStateSaved() is true. Otherwise the fragment is added to the given manager
     * under tag and the transaction is committed.
     */
    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        if (!isStateSaved()) {
            super.show(manager, tag);
        }
    }

    // Watches system UI visibility of the host window when full screen is enabled.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // fullScreenEnabled must be set before this runs. A null activity or window skips the
        // listener.
        if (fullScreenEnabled) {
            Activity activity = getActivity();
            View decorView = null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    decorView = window.getDecorView();
                }
            }

            if (decorView != null) {
                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    /**
     * Subclasses with their own view cache override this, and onDestroyView reaches the override after
     * super.onDestroyView.
     */
    public void clearCachedViews() {
        cachedViews.clear();
    }
}
