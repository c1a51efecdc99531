/*
 * Watches layout passes to detect the soft keyboard closing while the phone-number field has
 * focus, and then runs the fragment's member lookup by phone.
 */
package app.point.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PointTransferFragment fragment;

    public KeyboardVisibilityListener(PointTransferFragment pointTransferFragment) {
        this.fragment = pointTransferFragment;
    }

    @Override
    public final void onGlobalLayout() {
        PointTransferFragment pointTransferFragment = this.fragment;
        Context context = PointTransferFragment.appContext;
        Intrinsics.checkNotNullParameter(pointTransferFragment, "this$0");
        // The field may be absent from the current layout, in which case the pass is ignored.
        if (pointTransferFragment.rootView.findViewById(R.id.et_point_transfer_phone_no) != null) {
            View rootView = pointTransferFragment.rootView.findViewById(R.id.et_point_transfer_phone_no).getRootView();
            Intrinsics.checkNotNullExpressionValue(rootView, "mView.et_point_transfer_phone_no.rootView");
            Rect rect = new Rect();
            // The visible frame shrinks while the keyboard is open. For example, root bottom
            // 2000px, frame bottom 1200px and density 2.75 give a gap of 800 against a threshold
            // of 275, so nothing runs.
            rootView.getWindowVisibleDisplayFrame(rect);
            DisplayMetrics displayMetrics = rootView.getResources().getDisplayMetrics();
            // The keyboard counts as hidden unless it covers more than 100dp of the root view.
            if (!(rootView.getBottom() - rect.bottom > 100 * displayMetrics.density) && pointTransferFragment.rootView.findViewById(R.id.et_point_transfer_phone_no).hasFocus()) {
                pointTransferFragment.checkMemberByPhone();
                // Clearing focus makes later layout passes skip the lookup until the field is
                // focused again.
                pointTransferFragment.rootView.findViewById(R.id.et_point_transfer_phone_no).clearFocus();
            }
        }
    }
}
