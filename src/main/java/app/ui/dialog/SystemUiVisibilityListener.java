/*
 * Copies each system UI visibility value it receives onto the owner's dialog window. It does
 * nothing while the owner has no dialog or the dialog has no window.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Set on the host activity's decor view while a full-screen dialog is created: each change of the
 * host's system UI visibility is copied to the dialog's window, so the dialog hides or shows the
 * system bars together with its host.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseDialogFragment owner;

    public SystemUiVisibilityListener(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // getDialog is null before the dialog is created and after it is torn down, and changes
        // that arrive then are dropped, not queued.
        Dialog dialog = this.owner.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The whole flag value is passed on unchanged, so every bar flag of the host is
                // copied at once.
                window.getDecorView().setSystemUiVisibility(visibility);
            }
        }
    }
}
