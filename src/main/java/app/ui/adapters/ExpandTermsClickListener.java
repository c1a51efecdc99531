/*
 * Shows or hides a coupon card's terms-and-conditions text when tapped, rotating the arrow through
 * the adapter's animateRotation helper. It records the resulting expanded flag in the adapter's
 * checkedStates under the position captured at construction, so that map is shared state between
 * this listener and CouponAdapter.
 */
package app.ui.adapters;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandTermsClickListener implements View.OnClickListener {

    public final CouponAdapter adapter;
    public final BaseRecyclerAdapter.BaseViewHolder viewHolder;
    public final int position;

    public ExpandTermsClickListener(CouponAdapter adapter, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CouponAdapter owner = adapter;
        BaseRecyclerAdapter.BaseViewHolder holder = viewHolder;
        int pos = position;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$viewHolder");
        // Both views come from the holder's own item view, so the toggle only affects the card
        // this listener was attached to.
        TextView tvTermCondition = holder.itemView.findViewById(R.id.tv_term_condition);
        Intrinsics.checkNotNull(tvTermCondition);
        ImageView imgArrow = holder.itemView.findViewById(R.id.img_arrow);
        Intrinsics.checkNotNull(imgArrow);


        // The direction comes from the text's current visibility, not from checkedStates: VISIBLE
        // collapses with the arrow turning from 180 back to 0, while GONE or INVISIBLE expands
        // with the arrow turning from 0 to 180.
        if (tvTermCondition.getVisibility() == View.VISIBLE) {
            // Collapse the card
            ObjectAnimator rotationAnimator =
                    owner.animateRotation(imgArrow, 180f, 0f);
            rotationAnimator.start();
            tvTermCondition.setVisibility(View.GONE);
            // The stored false and true must match what was just done to the view, or the flag for
            // this position drifts from what the card shows.
            owner.checkedStates.put(pos, false);
        } else {
            // Expand the card
            ObjectAnimator rotationAnimator =
                    owner.animateRotation(imgArrow, 0f, 180f);
            rotationAnimator.start();
            tvTermCondition.setVisibility(View.VISIBLE);
            owner.checkedStates.put(pos, true);
        }
    }

}
