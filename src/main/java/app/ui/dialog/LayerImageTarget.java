/*
 * Configures the zoomable image view once Glide delivers the bitmap. It limits how far the view
 * zooms in and keeps panning inside the image, then shows the bitmap whole, with tiling turned off
 * because it is already decoded in memory.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the loaded bitmap and shows it. onLoadCleared leaves the view as it is.
 */
public final class LayerImageTarget extends com.bumptech.glide.request.target.CustomTarget {
    /**
     * Each lookup below calls findViewById on this view. That returns the view itself when its own
     * id is ivLayerCharge, as it is when LayerChargeDialog creates this target.
     */
    public final SubsamplingScaleImageView imageView;

    public LayerImageTarget(SubsamplingScaleImageView subsamplingScaleImageView) {
        this.imageView = subsamplingScaleImageView;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        // The cast relies on the request having been built with asBitmap.
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        ((SubsamplingScaleImageView) this.imageView.findViewById(R.id.ivLayerCharge)).setMinimumDpi(80);
        ((SubsamplingScaleImageView) this.imageView.findViewById(R.id.ivLayerCharge)).setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE);
        ((SubsamplingScaleImageView) this.imageView.findViewById(R.id.ivLayerCharge)).setImage(ImageSource.bitmap(bitmap).tilingDisabled());
    }
}
