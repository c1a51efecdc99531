/*
 * Share-tap handler for a tip card that holds one HomeTipAdapter and one tip, both fixed at
 * construction.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO;

public final class HomeTipShareClickListener implements View.OnClickListener {
    public final HomeTipAdapter owner;
    public final HomeTipVO tip;

    @Override
    public final void onClick(View view) {
        // Forwards the tip bound when this listener was created to the owning adapter's delegate.
        this.owner.delegate.onTipShare(this.tip);
    }

    /**
     * Neither argument is checked, so a null owner fails only on the first click.
     */
    public HomeTipShareClickListener(HomeTipAdapter homeTipAdapter, HomeTipVO homeTipVO) {
        this.owner = homeTipAdapter;
        this.tip = homeTipVO;
    }
}
