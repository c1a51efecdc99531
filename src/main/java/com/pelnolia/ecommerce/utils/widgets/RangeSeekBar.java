/*
 * Draws a grey track with a coloured segment and a circle at each selected value, and drags
 * whichever thumb is nearer the touch. toX and toValue map values linearly onto the padded width,
 * leaving one thumb radius free at each end. The bounds and the step are public fields read on
 * every use; after changing the bounds, call init() to reset the selection.
 */
package com.pelnolia.ecommerce.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs choosing a range between minValue and maxValue, moved in steps of step.
 * Set the bounds, then call init(); the listener hears each change of the chosen range.
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar rangeSeekBar, Number minValue, Number maxValue);
    }

    /**
     * A step of zero or less turns off snapping, so any whole value between the bounds can be
     * chosen.
     */
    public long step = 1L;
    public Long minValue = 0L;
    public Long maxValue = 100L;
    private long selectedMin;
    private long selectedMax;
    private OnRangeChangedListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /** 0 = none, 1 = the minimum thumb, 2 = the maximum thumb */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.parseColor("#1565C0"));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.parseColor("#1565C0"));
        // Runs with the default bounds of 0 to 100, because field initialisers run before the
        // constructor body. Callers that change the bounds must call init() again.
        init();
    }

    /** Selects the whole range between the current bounds. */
    public void init() {
        selectedMin = min();
        selectedMax = max();
        invalidate();
    }

    public void setSelectedMinValue(Long value) {
        if (value != null) {
            // Clamped between the lower bound and the current maximum, so with selectedMax at 80 a
            // value of 90 becomes 80. The listener is not called.
            selectedMin = clamp(value, min(), selectedMax);
            invalidate();
        }
    }

    public void setSelectedMaxValue(Long value) {
        if (value != null) {
            // Clamped between the current minimum and the upper bound. When moving a selection of
            // 50 to 90 down to 10 to 20, set the minimum first; setting the maximum first pulls it
            // up to 50.
            selectedMax = clamp(value, selectedMin, max());
            invalidate();
        }
    }

    public void setOnRangeSeekBarChangeListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private long min() {
        return minValue == null ? 0L : minValue;
    }

    private long max() {
        long max = maxValue == null ? 0L : maxValue;
        // Never below min(), so a swapped pair such as minValue 100 with maxValue 50 gives an
        // empty range at 100.
        return Math.max(max, min());
    }

    private static long clamp(long value, long low, long high) {
        return Math.max(low, Math.min(high, value));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float width() {
        // At least 1, so the division in toValue never divides by zero before layout gives the
        // view a width.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(long value) {
        long range = max() - min();
        // With bounds 0 to 100 and a 200-pixel track, value 25 lands 50 pixels right of left(). An
        // empty range puts every value at left().
        return left() + (range == 0 ? 0f : width() * (value - min()) / range);
    }

    private long toValue(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width()));
        long value = min() + Math.round(fraction * (max() - min()));
        if (step > 0) {
            // With min 0 and step 5, a raw 12 becomes round(2.4) times 5, which is 10. The clamp
            // below catches a snap past max, such as 13 rounding to 15.
            value = min() + Math.round((value - min()) / (double) step) * step;
        }
        return clamp(value, min(), max());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(left(), y, left() + width(), y, trackPaint);
        float minX = toX(selectedMin);
        float maxX = toX(selectedMax);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb; on a tie, including both thumbs at one spot, the minimum
                // thumb wins.
                dragging = Math.abs(x - toX(selectedMin)) <= Math.abs(x - toX(selectedMax)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float x) {
        long value = toValue(x);
        if (dragging == 1) {
            // Capped at the other thumb, so dragging the minimum past the maximum leaves both at
            // the same value.
            selectedMin = Math.min(value, selectedMax);
        } else if (dragging == 2) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            // Fired on every down and move, even when nothing changed. The values are passed as
            // boxed Long values typed as Number.
            listener.onRangeChanged(this, selectedMin, selectedMax);
        }
    }
}
