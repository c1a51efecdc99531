/*
 * Starts a member lookup by phone when the watched view gains focus, but only while the fragment's
 * phone is not yet verified; losing focus, or focusing an already verified phone, does nothing.
 */
package app.point.ui;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FocusGainListener implements View.OnFocusChangeListener {
    public final PointTransferFragment fragment;

    public FocusGainListener(PointTransferFragment pointTransferFragment) {
        this.fragment = pointTransferFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        PointTransferFragment pointTransferFragment = this.fragment;
        Context context = PointTransferFragment.appContext;
        Intrinsics.checkNotNullParameter(pointTransferFragment, "this$0");
        if (z && !pointTransferFragment.phoneVerified) {
            pointTransferFragment.checkMemberByPhone();
        }
    }
}
