/*
 * On click, passes the bound tip to the owning adapter's delegate through onTipDetailClick; the
 * clicked view is not used.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTipClickListener implements View.OnClickListener {
    public final HomeTipAdapter owner;
    public final HomeTipVO tip;

    public HomeTipClickListener(HomeTipAdapter owner, HomeTipVO tip) {
        this.owner = owner;
        this.tip = tip;
    }

    @Override
    public final void onClick(View view) {
        // A null owner throws here instead of at the delegate lookup.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.delegate.onTipDetailClick(tip);
    }
}
