/*
 * Toggles the like on a knowledge-sharing tip. It flips the tip details' like flag and count in
 * place and redraws the like button. It then posts a sticky sync event with the new state and
 * sends a like request through the view model. A click does nothing while the activity's
 * tipDetails is null. The local state and UI change before the request is sent, so the screen
 * shows the toggle without waiting for a reply. A null view model throws only after the UI and
 * event are already updated.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.KnowledgeSharingDetailsActivity;
import com.pelnolia.ecommerce.network.events.SyncLikeEvent;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipLikeRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponseBody;

import app.network.callback.HomeTipLikeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class KnowledgeLikeClickListener implements View.OnClickListener {

    public final KnowledgeSharingDetailsActivity activity;

    public KnowledgeLikeClickListener(KnowledgeSharingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {


        int id = KnowledgeSharingDetailsActivity.defaultId;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        HomeTipDetailsResponseBody details = activity.tipDetails;

        if (details != null) {
            Intrinsics.checkNotNull(details);
            // Toggle the like state locally: 1 = liked, 2 = not liked
            if (details.isAlreadyLike() == 1) {

                // Example: flag 1 with count 5 becomes flag 2 with count 4.
                HomeTipDetailsResponseBody details1 = activity.tipDetails;
                Intrinsics.checkNotNull(details1);
                details1.setAlreadyLike(2);

                HomeTipDetailsResponseBody details2 = activity.tipDetails;
                Intrinsics.checkNotNull(details2);
                details2.setLikeCount(details2.getLikeCount() - 1);
            } else {

                // Any flag other than 1 lands here and becomes 1; flag 2 with count 4 becomes flag
                // 1 with count 5.
                HomeTipDetailsResponseBody details3 = activity.tipDetails;
                Intrinsics.checkNotNull(details3);
                details3.setAlreadyLike(1);

                HomeTipDetailsResponseBody details4 = activity.tipDetails;
                Intrinsics.checkNotNull(details4);
                details4.setLikeCount(details4.getLikeCount() + 1);
            }

            HomeTipDetailsResponseBody details5 = activity.tipDetails;
            Intrinsics.checkNotNull(details5);
            // Id, flag and count are read after the toggle, so the button and the event carry the
            // new state.
            int id1 = details5.getId();

            HomeTipDetailsResponseBody details6 = activity.tipDetails;
            Intrinsics.checkNotNull(details6);
            int isAlreadyLike = details6.isAlreadyLike();

            HomeTipDetailsResponseBody details7 = activity.tipDetails;
            Intrinsics.checkNotNull(details7);
            int likeCount = details7.getLikeCount();

            ((MaterialButton) activity.findCachedView(R.id.btnLike)).setText(String.valueOf(likeCount));

            // The liked state uses ic_like tinted with the facebook color; every other flag uses
            // ic_fb_like tinted black.
            if (isAlreadyLike == 1) {
                ((MaterialButton) activity.findCachedView(R.id.btnLike)).setIconResource(R.drawable.ic_like);
                ((MaterialButton) activity.findCachedView(R.id.btnLike)).setIconTintResource(R.color.facebook);
            } else {
                ((MaterialButton) activity.findCachedView(R.id.btnLike)).setIconResource(R.drawable.ic_fb_like);
                ((MaterialButton) activity.findCachedView(R.id.btnLike)).setIconTintResource(R.color.black);
            }

            // postSticky keeps the latest SyncLikeEvent on the EventBus, so subscribers that
            // register after this post still receive the new flag and count.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new SyncLikeEvent(id1, isAlreadyLike, likeCount));

            HomeTipLikeViewModel viewModel = activity.viewModel;
            if (viewModel != null) {

                HomeTipDetailsResponseBody details8 = activity.tipDetails;
                Intrinsics.checkNotNull(details8);
                int id2 = details8.getId();

                // The request carries only the tip id; the new flag and count travel only in the
                // event.
                HomeTipLikeRequest homeTipLikeRequest = new HomeTipLikeRequest(id2);

                viewModel.submitTipLike(homeTipLikeRequest);
            } else {
                // Reached when the view model is null; the helper throws, so no request is sent.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        }
    }
}
