/*
 * Carries the placement state of a ThumbSeekBar's label, which the owning ThumbSeekBar writes and
 * reads directly: it sets barWidth on every resize and adds this view with the shared layoutParams
 * object.
 */
package com.pelnolia.ecommerce.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The value label of a ThumbSeekBar. barWidth is the width of the bar it sits over, and
 * layoutParams the margins ThumbSeekBarListener moves it with.
 */
public class ThumbTextView extends AppCompatTextView {

    /**
     * Stays 0 until the owning ThumbSeekBar gets its first size.
     */
    public int barWidth;

    public LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    public ThumbTextView(Context context) {
        super(context);
    }

    public ThumbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
