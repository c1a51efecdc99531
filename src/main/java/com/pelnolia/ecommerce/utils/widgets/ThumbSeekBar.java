/*
 * Stacks a value label above a SeekBar in a vertical layout and gives the bar one internal change
 * listener for its whole life; an outside listener is only stored in a field for that internal one
 * to use, and the label is told the bar's width on each resize.
 */
package com.pelnolia.ecommerce.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.ui.thumb.ThumbSeekBarListener;

/**
 * A SeekBar with a label above it that follows the thumb (ThumbSeekBarListener places it).
 */
public class ThumbSeekBar extends LinearLayout {

    public final ThumbTextView thumbTextView;

    public final SeekBar seekBar;

    /** The listener set from outside; ThumbSeekBarListener passes each event on to it. */
    public SeekBar.OnSeekBarChangeListener listener;

    public ThumbSeekBar(Context context) {
        this(context, null);
    }

    public ThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        thumbTextView = new ThumbTextView(context);
        // The label is added with its own layoutParams object, so later changes to that object's
        // margins move it inside this layout.
        addView(thumbTextView, thumbTextView.layoutParams);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new ThumbSeekBarListener(this));
    }

    public ThumbTextView getTvThumb() {
        return thumbTextView;
    }

    public void setThumbText(String text) {
        thumbTextView.setText(text);
    }

    public void setMinMax(int max) {
        seekBar.setMax(max);
    }

    /**
     * The bar's internal listener stays in place, so the label keeps following the thumb after a
     * caller sets its own listener.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the bar's first layout its width is 0, so the container's new width w is used
        // instead; a container resized to 720 with an unlaid-out bar gives barWidth 720.
        thumbTextView.barWidth = seekBar.getWidth() > 0 ? seekBar.getWidth() : w;
    }
}
