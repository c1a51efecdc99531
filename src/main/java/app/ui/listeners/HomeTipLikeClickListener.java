/*
 * Toggles the like state of the open home tip optimistically. The activity's tip data and the like
 * button are updated first, then other screens are told through a sticky event bus post. Finally
 * the like is submitted through the activity's view model. Nothing happens while the tip data is
 * still null.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeTipDetailsActivity;
import com.pelnolia.ecommerce.network.events.SyncLikeEvent;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipLikeRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponseBody;

import org.greenrobot.eventbus.EventBus;

public final class HomeTipLikeClickListener implements View.OnClickListener {
    public final HomeTipDetailsActivity activity;

    @Override
    public final void onClick(View v) {
        HomeTipDetailsResponseBody tipData = activity.tipData;
        if (tipData != null) {
            // A value of 1 means liked by this user and 2 means not liked; for example, a liked
            // tip with 5 likes becomes 2 with 4, and a second click restores 1 with 5.
            if (activity.tipData.isAlreadyLike() == 1) {
                activity.tipData.setAlreadyLike(2);
                activity.tipData.setLikeCount(activity.tipData.getLikeCount() - 1);
            } else {
                activity.tipData.setAlreadyLike(1);
                activity.tipData.setLikeCount(activity.tipData.getLikeCount() + 1);
            }
            // The values are read back after the toggle, so the button, the event and the request
            // all reflect the new state.
            int id = activity.tipData.getId();
            int like = activity.tipData.isAlreadyLike();
            int count = activity.tipData.getLikeCount();
            ((MaterialButton) activity.findCachedViewById(R.id.btnLike)).setText(String.valueOf(count));
            if (like == 1) { // like by me
                ((MaterialButton) activity.findCachedViewById(R.id.btnLike)).setIconResource(R.drawable.ic_like);
                ((MaterialButton) activity.findCachedViewById(R.id.btnLike)).setIconTintResource(R.color.facebook);
            } else {
                ((MaterialButton) activity.findCachedViewById(R.id.btnLike)).setIconResource(R.drawable.ic_fb_like);
                ((MaterialButton) activity.findCachedViewById(R.id.btnLike)).setIconTintResource(R.color.black);
            }

            // send sticky event
            EventBus.getDefault().postSticky(new SyncLikeEvent(id, like, count));
            // The request carries only the tip id, not the new like state.
            activity.mViewModel.submitTipLike(new HomeTipLikeRequest(activity.tipData.getId()));
        }
    }

    public HomeTipLikeClickListener(HomeTipDetailsActivity activity) {
        this.activity = activity;
    }
}
