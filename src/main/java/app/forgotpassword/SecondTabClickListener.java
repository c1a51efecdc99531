/*
 * Marks the second recovery option as chosen when its tab is clicked. It sets the fragment's
 * currentStep to stepTwo, the value ConfirmTabClickListener later reads, and gives the clicked tab
 * the outlined background while resetting the other tab to the plain rounded one.
 */
package app.forgotpassword;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class SecondTabClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;
    public final LinearLayout selectedTab;
    public final LinearLayout unselectedTab;

    /**
     * selectedTab receives the outlined highlight on each click, and unselectedTab is reset to the
     * plain style.
     */
    public SecondTabClickListener(ForgotPasswordFragment forgotPasswordFragment, LinearLayout selectedTab, LinearLayout unselectedTab) {
        this.fragment = forgotPasswordFragment;
        this.selectedTab = selectedTab;
        this.unselectedTab = unselectedTab;
    }

    @Override
    public final void onClick(View view) {
        Context context = ForgotPasswordFragment.mContext;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The step is stored before the context checks below, so it changes even if the styling
        // then throws.
        fragment.currentStep = fragment.stepTwo;
        Context selectedContext = ForgotPasswordFragment.mContext;
        if (selectedContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        selectedTab.setBackground(selectedContext.getDrawable(R.drawable.button_rounded_outline));
        Context unselectedContext = ForgotPasswordFragment.mContext;
        if (unselectedContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        unselectedTab.setBackground(unselectedContext.getDrawable(R.drawable.edittext_rounded));
    }
}
