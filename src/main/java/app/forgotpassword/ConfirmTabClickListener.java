/*
 * Opens the next recovery screen when the confirm button of the recovery-option dialog is clicked,
 * then closes the dialog. It reads which option the ForgotPasswordFragment recorded in
 * currentStep, which the tab listeners in this package set, and shows either the email or the
 * phone recovery fragment in place of the current one. Both branches pass the same three values
 * (response, memberId, hotline number) as serializable arguments and copy the shared static
 * context into the next fragment's static mContext. Both then push a replace transaction onto the
 * back stack. If currentStep matches neither step, no screen opens, but the dialog still closes.
 */
package app.forgotpassword;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnolia.ecommerce.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmTabClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;
    public final AlertDialog dialog;

    public ConfirmTabClickListener(ForgotPasswordFragment forgotPasswordFragment, AlertDialog alertDialog) {
        this.fragment = forgotPasswordFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = ForgotPasswordFragment.mContext;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Compared by value against stepOne first, so the email screen wins whenever currentStep
        // equals stepOne.
        int selectedOption = fragment.currentStep;
        // Open the screen for the chosen recovery option
        if (selectedOption == fragment.stepOne) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", fragment.response);
            bundle.putSerializable("memberId", fragment.memberId);
            bundle.putSerializable("hotLineNumber", fragment.hotlinePhoneNo);
            // A null static context stops the click here with
            // UninitializedPropertyAccessException, before any fragment is created or the dialog
            // is dismissed.
            Context fragmentContext = ForgotPasswordFragment.mContext;
            if (fragmentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Intrinsics.checkNotNullParameter(fragmentContext, "context");
            // ForgotPasswordEmailFragment keeps its context in a static field, which is filled
            // here before the fragment is built and shown.
            ForgotPasswordEmailFragment.mContext = fragmentContext;
            Fragment nextFragment = new ForgotPasswordEmailFragment();
            nextFragment.setArguments(bundle);
            // A missing activity also throws at this point, and the dialog then stays open.
            FragmentActivity activity = fragment.mActivity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            Intrinsics.checkNotNullParameter(nextFragment, "fragment");
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter("", "tag");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
            // Removes whatever fragment sits in flContainer and adds the new one under an empty
            // tag.
            transaction.replace(R.id.flContainer, nextFragment, "");
            transaction.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left);
            // Putting the transaction on the back stack lets Back pop the recovery screen and
            // bring back the previous fragment.
            transaction.addToBackStack(null);
            // commit only schedules the transaction, so the screen changes after this click
            // handler returns.
            transaction.commit();
        } else if (selectedOption == fragment.stepTwo) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", fragment.response);
            bundle.putSerializable("memberId", fragment.memberId);
            bundle.putSerializable("hotLineNumber", fragment.hotlinePhoneNo);
            Context fragmentContext = ForgotPasswordFragment.mContext;
            if (fragmentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Intrinsics.checkNotNullParameter(fragmentContext, "context");
            ForgotPasswordPhoneFragment.mContext = fragmentContext;
            Fragment nextFragment = new ForgotPasswordPhoneFragment();
            nextFragment.setArguments(bundle);
            FragmentActivity activity = fragment.mActivity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            }
            Intrinsics.checkNotNullParameter(nextFragment, "fragment");
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter("", "tag");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
            transaction.replace(R.id.flContainer, nextFragment, "");
            transaction.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        // Reached after either branch or after neither, so the dialog closes whenever no exception
        // was thrown above.
        dialog.dismiss();
    }
}
