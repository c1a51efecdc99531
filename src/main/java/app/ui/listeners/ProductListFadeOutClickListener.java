package app.ui.listeners;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;

public final class ProductListFadeOutClickListener implements View.OnClickListener {
    public final ProductListActivity activity;

    public ProductListFadeOutClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Fades the tapped view from opaque to transparent over 250 ms. ChipRemoveAnimationListener
        // receives the view and the activity.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(250L);
        animation.setAnimationListener(new ChipRemoveAnimationListener(view, activity));
        view.startAnimation(animation);
    }
}
