/*
 * Swipe touch listener that keeps a reference to the zoomable-image adapter that created it.
 */
package app.ui.adapter;

import android.content.Context;

import app.ui.SwipeTouchListener;

public final class SwipeDetector extends SwipeTouchListener {
    public final ZoomableImageAdapter owner;

    public SwipeDetector(ZoomableImageAdapter owner, Context ctx) {
        super(ctx);
        this.owner = owner;
    }
}
