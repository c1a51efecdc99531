/*
 * Turns a click into a call to onRedeemPoints on the owning PointRedemptionAdapter's delegate,
 * passing the PointRedemption captured when this listener was created.
 */
package app.ui.adapters;

import android.view.View;

import com.pelnolia.ecommerce.models.PointRedemption;

public final class PointRedemptionClickListener implements View.OnClickListener {
    public final PointRedemptionAdapter owner;
    public final PointRedemption redemption;

    public PointRedemptionClickListener(PointRedemptionAdapter owner, PointRedemption redemption) {
        this.owner = owner;
        this.redemption = redemption;
    }

    @Override
    public final void onClick(View v) {
        this.owner.delegate.onRedeemPoints(redemption);
    }
}
