/*
 * Turns touches on a view into fling gestures: onTouch feeds every event to a GestureDetector, and
 * the listener's onFling compares horizontal and vertical travel between the start and end events.
 * A mostly vertical fling downward of more than 1 px at more than 1 px/s calls onRefresh on the
 * owning SwipeDetector's delegate. That requires the instance to be a SwipeDetector.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.ui.adapter.SwipeDetector;

import java.util.Objects;

public class SwipeTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {

            // Claiming the down event makes onTouch return true for it, which the view needs in
            // order to keep delivering the rest of the gesture, including the fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {

            boolean z;
            try {
                // Positive y means the finger moved down the screen, since screen y grows
                // downward.
                float y = motionEvent2.getY() - motionEvent.getY();
                float x = motionEvent2.getX() - motionEvent.getX();
                if (Math.abs(x) > Math.abs(y)) {
                    // Distance in pixels and velocity in pixels per second must both exceed 1.
                    if (Math.abs(x) > 1.0f && Math.abs(f) > 1.0f) {
                        if (x > 0.0f) {
                            Objects.requireNonNull(SwipeTouchListener.this);
                        } else {
                            Objects.requireNonNull(SwipeTouchListener.this);
                        }
                    }
                } else if (Math.abs(y) > 1.0f && Math.abs(f2) > 1.0f) {
                    if (y > 0.0f) {
                        ((SwipeDetector) SwipeTouchListener.this).owner.delegate.onRefresh();
                    } else {
                        Objects.requireNonNull(SwipeTouchListener.this);
                    }
                }
                z = true;
            } catch (Exception e) {
                e.printStackTrace();
                z = false;
            }
            return z;
        }

    }

    public SwipeTouchListener(Context context) {

        this.gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // True when the detector consumed the event, which includes every down event because
        // onDown returns true.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

}
