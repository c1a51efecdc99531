/*
 * Inflates dialog_member_privilege and keeps the root in rootView. onViewCreated gives each of the
 * three buttons a listener class holding this dialog, then sets tv_dialog_title to the title given
 * at construction. Title and delegate must be non-null, or the constructor throws. This class
 * never calls the delegate itself; it is kept in a public field for those listeners to reach.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.ecommerce.listener.MemberPrivilegeListener;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shown by HomeActivity when the member area is opened by a shop user whom ecommerce/isValidMember
 * does not report as a loyalty member. It tells what member privileges are. The policy button closes
 * it and then runs the delegate's onPolicyClick (HomeActivity opens the application policy page),
 * the cancel button runs onPrivilegeCancelClick and then closes it, and the close icon only closes
 * it.
 */
public final class MemberPrivilegeDialog extends BaseDialogFragment {
    public final String title;
    public final MemberPrivilegeListener delegate;
    public View rootView;

    public MemberPrivilegeDialog(String title, MemberPrivilegeListener delegate) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.title = title;
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // rootView is replaced on each inflation, so it always refers to the latest view, the same
        // one onViewCreated receives.
        this.rootView = inflater.inflate(R.layout.dialog_member_privilege, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.findViewById(R.id.btn_close).setOnClickListener(new MemberPrivilegeDismissClickListener(this));
        view.findViewById(R.id.btn_policy).setOnClickListener(new CloseAndRefreshListener(this));
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new DismissAfterRefreshClickListener(this));
        ((AppCompatTextView) view.findViewById(R.id.tv_dialog_title)).setText(this.title);
    }
}
