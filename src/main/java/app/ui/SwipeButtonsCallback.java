/*
 * Swipe-to-reveal support for a RecyclerView: rows swiped left draw a strip of image buttons
 * underneath, and a tap on a button calls its listener with the row position. The constructor
 * installs UnderlayTouchListener on the list, a GestureDetector whose single-tap handler hit-tests
 * buttons, and an ItemTouchHelper driven by this callback. onChildDraw builds and caches buttons
 * per position through instantiateUnderlayButtons and records where each one was drawn. onSwiped
 * makes the swiped row's buttons the tappable set, and rows that lose their open state are queued
 * and redrawn with notifyItemChanged.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public abstract class SwipeButtonsCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {

    /**
     * Buttons of the row that is open now, which the tap handler hit-tests; onSwiped replaces or
     * clears this list.
     */
    public List<UnderlayButton> buttons;

    public final Context context;

    /**
     * Returned as the swipe threshold; it starts at 0.5 and is recomputed from the button count on
     * each swipe.
     */
    public float buttonWidth;

    /**
     * Buttons built per adapter position during drawing, so instantiateUnderlayButtons runs once
     * per position until onSwiped clears the map.
     */
    public Map<Integer, List<UnderlayButton>> buttonsCache;

    public GestureDetector gestureDetector;

    public GestureDetector.SimpleOnGestureListener gestureListener;

    /**
     * Positions whose rows must be redrawn to hide their buttons; UniqueIntQueue keeps each
     * position at most once.
     */
    public Queue<Integer> pendingRemovals;

    public final RecyclerView recyclerView;

    /**
     * Adapter position of the open row, or -1 for none; UnderlayTouchListener acts only when it is
     * 0 or more.
     */
    public int swipedPosition;

    public final View.OnTouchListener touchListener;

    public SwipeButtonsCallback(Context context2, RecyclerView recyclerView2) {
        // No drag directions; swipe direction 4 is ItemTouchHelper.LEFT, so rows can only be
        // swiped left.
        super(0, 4);

        this.context = context2;
        this.recyclerView = recyclerView2;
        this.buttons = new ArrayList<>();
        this.swipedPosition = -1;
        this.buttonWidth = 0.5f;
        this.buttonsCache = new LinkedHashMap();
        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                List<UnderlayButton> list = buttons;
                Objects.requireNonNull(list);
                for (UnderlayButton button : list) {
                    float x = e.getX();
                    float y = e.getY();
                    RectF rect = button.rect;
                    if (rect != null && rect.contains(x, y)) {
                        // The position was stored on the button when it was last drawn.
                        button.clickListener.onClick(button.position);
                        break;
                    }
                }
                return true;
            }
        };
        this.touchListener = new UnderlayTouchListener(this);
        List arrayList = new ArrayList();

        this.buttons = arrayList;
        GestureDetector gestureDetector2 = new GestureDetector(context2, this.gestureListener);

        this.gestureDetector = gestureDetector2;
        // A view holds a single OnTouchListener, so this replaces any listener already set on the
        // list.
        recyclerView2.setOnTouchListener(this.touchListener);
        this.buttonsCache = new HashMap();
        this.pendingRemovals = new UniqueIntQueue();

        // Attach a touch helper driven by this callback to the recycler view.
        ItemTouchHelper touchHelper = new ItemTouchHelper(this);
        touchHelper.attachToRecyclerView(recyclerView2);
    }

    /**
     * Subclasses add the buttons for the given row to list. The first button is drawn at the right
     * edge and each later one further left.
     */
    public abstract void instantiateUnderlayButtons(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> list);

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {

        return this.buttonWidth;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView2, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Dragging is disabled (no drag directions), so moves never happen.
        return false;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Lowers the fling speed needed to complete a swipe to a tenth of the default.
        return defaultValue * 0.1f;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Raises the cap on the fling speed ItemTouchHelper takes into account to five times the
        // default.
        return defaultValue * 5.0f;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView2, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean active) {

        int position = viewHolder.getAdapterPosition();
        View view = viewHolder.itemView;

        // A negative position, such as a row being removed, marks nothing as swiped and returns
        // before the default translation, so the row is not moved.
        if (position < 0) {
            swipedPosition = position;
            return;
        }
        // actionState 1 is ItemTouchHelper.ACTION_STATE_SWIPE; only leftward offsets draw buttons.
        if (actionState == 1 && dX < 0.0f) {
            List<UnderlayButton> arrayList = new ArrayList<>();
            if (!buttonsCache.containsKey(Integer.valueOf(position))) {
                instantiateUnderlayButtons(viewHolder, arrayList);
                buttonsCache.put(Integer.valueOf(position), arrayList);
            } else {
                arrayList = buttonsCache.get(Integer.valueOf(position));
            }
            Objects.requireNonNull(arrayList);
            // Rescales the offset to dX * n * 150 / width. Example: width 1000, 2 buttons and a
            // finger offset of -1000 give -300, so the row slides 300 px however far the finger
            // goes.
            dX = (dX * ((float) arrayList.size()) * ((float) 150)) / ((float) view.getWidth());

            float right = (float) view.getRight();

            Objects.requireNonNull(arrayList);
            // Each button gets an equal share of the revealed strip: dX -300 with 2 buttons gives
            // 150 px each.
            float f3 = (((float) -1) * dX) / ((float) arrayList.size());

            for (UnderlayButton underlayButton : arrayList) {
                // The rectangle spans the row's height and ends at the current right edge, which
                // moves left by one share per button.
                RectF rectF = new RectF(right - f3, (float) view.getTop(), right, (float) view.getBottom());

                Paint paint = new Paint();

                paint.setColor(underlayButton.backgroundColor);
                canvas.drawRect(rectF, paint);
                paint.setColor(Color.WHITE);
                Rect rect = new Rect();

                rectF.height();
                rectF.width();
                paint.setTextAlign(Paint.Align.LEFT);
                Context context2 = underlayButton.context;
                Objects.requireNonNull(context2);
                Drawable drawable = ContextCompat.getDrawable(context2, underlayButton.imageResId);
                // Bitmap drawables are scaled to 160x160; other drawables, such as vectors, are
                // drawn into a new bitmap at their intrinsic size.
                Bitmap createScaledBitmap = drawable instanceof BitmapDrawable ? Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), 160, 160, true) : null;
                if (createScaledBitmap == null) {
                    Objects.requireNonNull(drawable);
                    createScaledBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(createScaledBitmap);
                    drawable.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
                    drawable.draw(canvas2);
                }
                float width = ((float) createScaledBitmap.getWidth()) / 2.0f;
                float height = ((float) createScaledBitmap.getHeight()) / 2.0f;
                // Centres the icon: left = centre x - half the bitmap width, and the same for y.
                canvas.drawBitmap(createScaledBitmap, ((rectF.left + rectF.right) / 2.0f) - width, ((rectF.top + rectF.bottom) / 2.0f) - height, paint);
                // Saves the hit-test rectangle and the row position for onSingleTapConfirmed.
                underlayButton.rect = rectF;
                underlayButton.position = position;
                right -= f3;
            }
        }
        // The rescaled dX is passed on, so the row moves only as far as the buttons reach.
        super.onChildDraw(canvas, recyclerView2, viewHolder, dX, dY, actionState, active);

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int e = viewHolder.getAdapterPosition();
        int previousPosition = this.swipedPosition;

        // Swiping a different row queues the row that was open before; a queued -1 is later
        // skipped by processPendingRemovals.
        if (previousPosition != e) {
            Queue<Integer> queue = this.pendingRemovals;
            if (queue != null) {
                queue.add(Integer.valueOf(previousPosition));
            }
        }
        this.swipedPosition = e;
        // Takes the swiped row's cached buttons as the tappable set, or empties the set when none
        // were drawn for that position.
        if (this.buttonsCache.containsKey(Integer.valueOf(this.swipedPosition))) {
            this.buttons = (List) this.buttonsCache.get(Integer.valueOf(this.swipedPosition));
        } else {
            List<UnderlayButton> list = this.buttons;
            Objects.requireNonNull(list);
            list.clear();
        }
        // Clearing the cache makes the next drag rebuild buttons for every position.
        this.buttonsCache.clear();
        List<UnderlayButton> list2 = this.buttons;
        Objects.requireNonNull(list2);
        // The width returned by getSwipeThreshold(): 2 buttons give 2 * 0.5 * 150 = 150.
        float size = (((float) list2.size()) * 0.5f) * ((float) 150);
        this.buttonWidth = size;
        processPendingRemovals();
    }

    /**
     * Drains the queue, calling notifyItemChanged for each non-negative position. It requires
     * pendingRemovals and an adapter to be set, or requireNonNull throws; synchronized keeps two
     * drains from interleaving their polls.
     */
    public final synchronized void processPendingRemovals() {
        while (true) {
            Queue<Integer> queue = this.pendingRemovals;
            Integer num = null;
            Boolean valueOf = queue == null ? null : Boolean.valueOf(queue.isEmpty());
            Objects.requireNonNull(valueOf);
            if (!valueOf.booleanValue()) {
                if (queue != null) {
                    num = (Integer) queue.poll();
                }
                if (num != null && num.intValue() > -1) {
                    RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                    Objects.requireNonNull(adapter);
                    adapter.notifyItemChanged(num.intValue());
                }
            } else {
                return;
            }
        }
    }

    /**
     * One button: image and background colour for drawing, a listener for taps, and rect and
     * position filled in by onChildDraw.
     */
    public static final class UnderlayButton {

        public final int backgroundColor;

        public final UnderlayClickListener clickListener;

        public final Context context;

        public final int imageResId;

        public int position;

        public RectF rect;

        public UnderlayButton(String str, int i, int i2, UnderlayClickListener underlayClickListener, Context context2) {

            this.imageResId = i;
            this.backgroundColor = i2;
            this.clickListener = underlayClickListener;
            this.context = context2;
        }
    }

    public interface UnderlayClickListener {
        /**
         * Receives the adapter position of the row whose button was tapped.
         */
        void onClick(int i);
    }

    // Queue of row positions that ignores a position already waiting in it.
    public final class UniqueIntQueue extends LinkedList<Integer> {

        /**
         * Returns false without adding when the position is already queued, so a row is notified
         * once per drain.
         */
        @Override
        public final boolean add(Integer i) {
            if (contains(Integer.valueOf(i))) {
                return false;
            }
            return super.add(Integer.valueOf(i));
        }

        @Override
        public final boolean contains(Object obj) {
            // Arguments that are not Integer are rejected without searching.
            if (obj instanceof Integer) {
                return super.contains((Integer) obj);
            }
            return false;
        }

        @Override
        public final int indexOf(Object obj) {
            if (obj instanceof Integer) {
                return super.indexOf((Integer) obj);
            }
            return -1;
        }

        @Override
        public final int lastIndexOf(Object obj) {
            if (obj instanceof Integer) {
                return super.lastIndexOf((Integer) obj);
            }
            return -1;
        }

        @Override
        public final boolean remove(Object obj) {
            // Non-Integer arguments return false, while null still reaches LinkedList.remove.
            if (obj == null ? false : !(obj instanceof Integer)) {
                return false;
            }
            return super.remove((Integer) obj);
        }

    }
}
