/*
 * Handles the cancel button of the point-transfer dialog. It cancels the dialog and records a
 * point_transfer event with point_transfer_cancel set to true, in both the app logger and Firebase
 * Analytics, without starting any transfer.
 */
package app.point.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.base2.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PointTransferCancelListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final PointTransferFragment fragment;

    public PointTransferCancelListener(androidx.appcompat.app.AlertDialog dialog, PointTransferFragment pointTransferFragment) {
        this.dialog = dialog;
        this.fragment = pointTransferFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        Context context = PointTransferFragment.appContext;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        // The dialog closes before logging, so it is gone even if a logging call throws.
        dialog.cancel();
        Bundle bundle = new Bundle();
        bundle.putBoolean("point_transfer_cancel", true);
        baseFragment.getLogger().logEvent("point_transfer", bundle);
        baseFragment.getFirebaseAnalytics().logEvent("point_transfer", bundle);
    }
}
