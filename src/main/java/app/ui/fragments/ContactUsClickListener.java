/*
 * Click handler on the account screen that opens the contact screen. It builds the intent from the
 * account fragment's mView context and starts it with startActivity, so no result is expected
 * back.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnolia.ecommerce.activities.ecommerce.ContactUsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsClickListener implements View.OnClickListener {
    public final AccountFragment settingsFragment;

    public ContactUsClickListener(AccountFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = AccountFragment.REQUEST_CODE_AUTH;

        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // mView must be set when the click arrives; a null mView throws a NullPointerException
        // here.
        Context context = settingsFragment.mView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        Intent intent = ContactUsActivity.newIntent(context);
        Fragment fragment = settingsFragment;
        fragment.startActivity(intent);
    }
}
