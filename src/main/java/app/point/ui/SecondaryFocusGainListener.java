/*
 * Behaves like FocusGainListener: on gaining focus it runs the fragment's member lookup by phone
 * unless phoneVerified is already true. Focus loss is ignored, so each new focus on an unverified
 * phone repeats the lookup.
 */
package app.point.ui;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryFocusGainListener implements View.OnFocusChangeListener {
    public final PointTransferFragment fragment;

    public SecondaryFocusGainListener(PointTransferFragment pointTransferFragment) {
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
