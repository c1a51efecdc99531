/*
 * Click handler that hides the fragment's branch info panel with GONE, so the panel also stops
 * taking layout space until it is shown again.
 */
package app.branch.ui;

import android.view.View;


import com.pelnolia.ecommerce.R;

public final class HideBranchInfoListener implements View.OnClickListener {
    public final BranchLocationFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.mView.findViewById(R.id.branchInfoLayout).setVisibility(View.GONE);
    }

    public HideBranchInfoListener(BranchLocationFragment fragment) {
        this.fragment = fragment;
    }
}
