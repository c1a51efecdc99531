package app.point.ui;

import android.view.View;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retry handler for a failed point-history load.
 */
public final class ConnectionRetryListener implements View.OnClickListener {
    public final PointHistoryFragment fragment;

    public ConnectionRetryListener(PointHistoryFragment pointHistoryFragment) {
        this.fragment = pointHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        PointHistoryFragment pointHistoryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pointHistoryFragment, "this$0");
        pointHistoryFragment.mView.findViewById(R.id.layoutConnectionFailed).setVisibility(View.GONE);
        pointHistoryFragment.mView.findViewById(R.id.layout_main).setVisibility(View.VISIBLE);
        // The panels are swapped first (GONE, so the failure panel takes no space), then
        // the history is fetched again.
        pointHistoryFragment.loadPointHistory();
    }
}
