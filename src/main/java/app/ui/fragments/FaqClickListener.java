/*
 * Click handler on the account screen that opens the FAQ screen. It builds an explicit intent from
 * the account fragment's mView context and starts it with startActivity, without waiting for a
 * result.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnolia.ecommerce.activities.ecommerce.FAQNewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FaqClickListener implements View.OnClickListener {
    public final AccountFragment settingsFragment;

    public FaqClickListener(AccountFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // A null mView throws a NullPointerException here before any intent is built.
        Context context = settingsFragment.mView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        Intrinsics.checkNotNullParameter(context, "mContext");
        // The intent names FAQNewActivity directly and carries no extras.
        Intent mIntent = new Intent(context, FAQNewActivity.class);
        Fragment fragment = settingsFragment;
        fragment.startActivity(mIntent);
    }
}
