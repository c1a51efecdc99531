/*
 * Click handler on the account screen that shows the language-change dialog. The dialog is a child
 * of the account fragment, so the account fragment's child fragment manager owns it.
 */
package app.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog.ChangeLanguageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {
    public final AccountFragment settingsFragment;

    public LanguageClickListener(AccountFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.settingsFragment;
        int requestCode = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A new ChangeLanguageFragment is created on each click and shown with the child fragment
        // manager and the tag "language".
        BaseDialogFragment changeLanguageFragment = new ChangeLanguageFragment();
        // Child fragments are destroyed together with their parent, so the dialog does not outlive
        // the account fragment.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The fragment manager does not reject a repeated tag. A second tap while a dialog is open
        // adds another instance, also tagged "language".
        changeLanguageFragment.show(childFragmentManager, "language");
    }
}
