/*
 * Receives a Bitmap from a Glide request and shows it in a SubsamplingScaleImageView by wrapping
 * it with ImageSource.bitmap. Built with the no-argument CustomTarget constructor, it asks Glide
 * for the original image size, so the view gets full detail to zoom into.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Glide target that hands the loaded bitmap to a zoomable image view, which is not an ImageView.
 */
public final class ZoomImageTarget extends CustomTarget<Bitmap> {
    public final SubsamplingScaleImageView imageView;
    public final ZoomableImageAdapter owner;

    public ZoomImageTarget(SubsamplingScaleImageView imageView, ZoomableImageAdapter owner) {
        this.imageView = imageView;
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Each ready resource replaces the view's current image, and the transition argument is
        // not used.
        this.imageView.setImage(ImageSource.bitmap(resource));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
