/*
 * Touch listener that SwipeButtonsCallback installs on the RecyclerView; it acts only while a row
 * is swiped open. For down, up and move events it compares the raw touch point with the open row's
 * on-screen rectangle. Outside, the row is queued for redraw, swipedPosition is reset to -1 and
 * the queue is drained. Inside, the event goes to the owner's GestureDetector so that taps reach
 * the buttons.
 */
package app.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Queue;

public final class UnderlayTouchListener implements View.OnTouchListener {

    public final SwipeButtonsCallback owner;

    public UnderlayTouchListener(SwipeButtonsCallback swipeButtonsCallback) {
        this.owner = swipeButtonsCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        View itemView;
        SwipeButtonsCallback swipeButtonsCallback = owner;

        if (swipeButtonsCallback.swipedPosition >= 0) {
            // Raw coordinates are used because the row's rectangle is read in global coordinates
            // below.
            Point point = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            // Returns null when the open row is not laid out; the rect then stays all zeros, so
            // every touch at y 0 or more counts as outside and closes the row.
            RecyclerView.ViewHolder holder = swipeButtonsCallback.recyclerView.findViewHolderForAdapterPosition(swipeButtonsCallback.swipedPosition);
            if (holder == null) {
                itemView = null;
            } else {
                itemView = holder.itemView;
            }
            Rect rect = new Rect();
            if (itemView != null) {
                itemView.getGlobalVisibleRect(rect);
            }
            // Other actions are ignored.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // A touch outside the swiped row closes it; a touch inside goes to the buttons.
                if (rect.top >= point.y || rect.bottom <= point.y) {
                    Queue<Integer> queue = swipeButtonsCallback.pendingRemovals;
                    if (queue != null) {
                        queue.add(Integer.valueOf(swipeButtonsCallback.swipedPosition));
                    }
                    swipeButtonsCallback.swipedPosition = -1;
                    swipeButtonsCallback.processPendingRemovals();
                } else {
                    GestureDetector gestureDetector = swipeButtonsCallback.gestureDetector;
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(motionEvent);
                    }
                }
            }
        }
        // Returning false lets RecyclerView's own onTouchEvent still handle every event.
        return false;
    }
}
