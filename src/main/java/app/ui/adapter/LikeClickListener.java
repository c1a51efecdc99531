/*
 * Keeps one tip, its owning HomeTipAdapter and the row view together, so a single tap can update
 * the tip data, the button, an event bus subscriber and the delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Like button of one tip card: toggles the like on the tip, redraws the button of this row, posts
 * the new state as the details screens do (so the lists apply the latest like on starting again),
 * then tells the adapter's delegate.
 */
public final class LikeClickListener implements View.OnClickListener {
    public final HomeTipVO tip;
    public final HomeTipAdapter owner;
    public final View itemView;

    public LikeClickListener(HomeTipVO tip, HomeTipAdapter owner, View itemView) {
        this.tip = tip;
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        // Only 1 counts as liked; a liked tip becomes 2 with one like less, any other becomes 1.
        if (this.tip.isAlreadyLike() == 1) {
            this.tip.setAlreadyLike(2);
            this.tip.setLikeCount(this.tip.getLikeCount() - 1);
        } else {
            this.tip.setAlreadyLike(1);
            this.tip.setLikeCount(this.tip.getLikeCount() + 1);
        }
        // The button is redrawn from the values just written, so it matches the tip before the
        // event is posted and the delegate is called.
        this.owner.updateLikeButton(this.itemView, this.tip.isAlreadyLike(), this.tip.getLikeCount());
        // Posted as sticky, so a subscriber that registers later still receives the last
        // SyncLikeEvent, with the tip id, the state and the count.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.pelnolia.ecommerce.network.events.SyncLikeEvent(this.tip.getId(), this.tip.isAlreadyLike(), this.tip.getLikeCount()));
        // The delegate receives the tip after it has already been changed.
        this.owner.delegate.onTipLike(this.tip);
    }
}
