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

/**
 * Confirm button of the option dialog. It opens the screen for the chosen recovery option, then
 * dismisses the dialog.
 */
public final class ConfirmTabClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;
    public final AlertDialog dialog;

    public ConfirmTabClickListener(ForgotPasswordFragment forgotPasswordFragment, AlertDialog alertDialog) {
        this.fragment = forgotPasswordFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ForgotPasswordFragment this$0 = this.fragment;
        Context context = ForgotPasswordFragment.mContext;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // If selectedOption matches neither option, no screen opens, but the dialog is still
        // dismissed.
        int selectedOption = this$0.currentStep;
        // Open the screen for the chosen recovery option
        if (selectedOption == this$0.stepOne) {
            Bundle bundle = new Bundle();
            // The next screen gets response, memberId and hotLineNumber under these keys. Both
            // branches pass the same three values.
            bundle.putSerializable("response", this$0.response);
            bundle.putSerializable("memberId", this$0.memberId);
            bundle.putSerializable("hotLineNumber", this$0.hotlinePhoneNo);
            Context fragmentContext = ForgotPasswordFragment.mContext;
            if (fragmentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Intrinsics.checkNotNullParameter(fragmentContext, "context");
            // The static context is set before the fragment is created. A null mContext or
            // mActivity throws before any transaction is built.
            ForgotPasswordEmailFragment.mContext = fragmentContext;
            Fragment nextFragment = new ForgotPasswordEmailFragment();
            nextFragment.setArguments(bundle);
            FragmentActivity activity = this$0.mActivity;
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
            // The fragment goes to flContainer with an empty tag. left_to_right and right_to_left
            // are the animation resources set on the transaction.
            transaction.replace(R.id.flContainer, nextFragment, "");
            transaction.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (selectedOption == this$0.stepTwo) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", this$0.response);
            bundle.putSerializable("memberId", this$0.memberId);
            bundle.putSerializable("hotLineNumber", this$0.hotlinePhoneNo);
            Context fragmentContext = ForgotPasswordFragment.mContext;
            if (fragmentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Intrinsics.checkNotNullParameter(fragmentContext, "context");
            ForgotPasswordPhoneFragment.mContext = fragmentContext;
            Fragment nextFragment = new ForgotPasswordPhoneFragment();
            nextFragment.setArguments(bundle);
            FragmentActivity activity = this$0.mActivity;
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
        dialog.dismiss();
    }
}
