/*
 * Keeps the thumb label of the filter screen's ThumbSeekBar in step with a seek bar. Each progress
 * change formats the current value as an English grouped integer prefixed with "Ks ", and starting
 * a drag makes the label visible. Stopping a drag changes nothing, so the label stays shown
 * afterwards.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;
import com.pelnolia.ecommerce.utils.widgets.ThumbSeekBar;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final FilterActivity activity;

    public FilterSeekBarListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // The ThumbSeekBar is looked up from the activity on every change instead of being held,
        // so it must exist in the activity's current layout.
        ThumbSeekBar thumbSeekBar = (ThumbSeekBar) (this.activity).findViewById(R.id.thumbTextSeekbar);
        // The progress is read from the bar itself rather than the parameter and widened to long
        // for NumberFormat.
        long value = seekBar.getProgress();
        String formatted;
        try {
            // Grouping uses English commas: a progress of 150000 becomes "150,000" and the label
            // reads "Ks 150,000".
            formatted = NumberFormat.getIntegerInstance(Locale.ENGLISH).format(value);
            Intrinsics.checkNotNullExpressionValue(formatted, "getIntegerInstance(Locale.ENGLISH).format(number)");
        } catch (NumberFormatException e) {
            formatted = "";
        }
        thumbSeekBar.setThumbText(Intrinsics.stringPlus("Ks ", formatted));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        TextView textView = ((ThumbSeekBar) (this.activity).findViewById(R.id.thumbTextSeekbar)).thumbTextView;
        // No visibility change is made when the ThumbSeekBar has no thumb text view yet.
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

}
