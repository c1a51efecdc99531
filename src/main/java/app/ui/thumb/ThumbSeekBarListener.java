/*
 * Relays seek bar events to the listener stored on a ThumbSeekBar, if one is set. On each progress
 * change it also moves the bar's text label so it sits centred over the thumb. The label's left
 * margin is computed from the label's text width, the bar width held by the label and the seek
 * bar's padding. That margin is then clamped so the label stays inside the padded track.
 */
package app.ui.thumb;

import android.text.TextUtils;
import android.widget.SeekBar;

import com.pelnolia.ecommerce.utils.widgets.ThumbSeekBar;
import com.pelnolia.ecommerce.utils.widgets.ThumbTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbSeekBarListener extends Object implements SeekBar.OnSeekBarChangeListener {

	public final ThumbSeekBar thumbBar;

	public ThumbSeekBarListener(ThumbSeekBar thumbSeekBar) {
		super();
		thumbBar = thumbSeekBar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (thumbBar.listener != null) {
			SeekBar.OnSeekBarChangeListener seekBarListener = thumbBar.listener;
			Intrinsics.checkNotNull(seekBarListener);
			seekBarListener.onProgressChanged(seekBar, progress, fromUser);
		}
		ThumbTextView tvThumb = thumbBar.getTvThumb();
		Intrinsics.checkNotNull(tvThumb);
		String str = tvThumb.getText().toString();
		// Empty text leaves the label where it was; the relay above has already run.
		if (TextUtils.isEmpty(str)) {
			return;
		}
		// Centre the label over the thumb, clamped to the bar's padded area.
		float measureText = tvThumb.getPaint().measureText(str);
		// Despite its name, this first holds the track width inside the padding, and later the
		// chosen left margin.
		int paddingLeft =
				tvThumb.barWidth - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
		// The largest left margin that keeps the whole label inside the right padding.
		int paddingRight =
				(int)
						(tvThumb.barWidth
								- measureText
								- seekBar.getPaddingRight());
		// The thumb position minus half the text width. Example: barWidth 500, padding 20 on each
		// side, text 40 wide. Progress 50 of 100 gives 20 + (460 * 0.5 - 20) = 230. Progress 100
		// gives 460, which is clamped to 440. Progress 0 gives 0, which is raised to 20.
		int offset = seekBar.getPaddingLeft() + (int)
				((float) paddingLeft * (float) (1.0 * seekBar.getProgress() / seekBar.getMax())
						- measureText / 2.0);
		if (offset <= seekBar.getPaddingLeft()) {
			paddingLeft =
					seekBar.getPaddingLeft();
		} else {
			offset = offset < paddingRight ? offset : paddingRight;
			paddingLeft = offset;
		}
		tvThumb.layoutParams.setMargins(paddingLeft, 0, 0, 0);
		tvThumb.setLayoutParams(tvThumb.layoutParams);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (thumbBar.listener != null) {
			SeekBar.OnSeekBarChangeListener seekBarListener = thumbBar.listener;
			Intrinsics.checkNotNull(seekBarListener);
			seekBarListener.onStartTrackingTouch(seekBar);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (thumbBar.listener != null) {
			SeekBar.OnSeekBarChangeListener seekBarListener = thumbBar.listener;
			Intrinsics.checkNotNull(seekBarListener);
			seekBarListener.onStopTrackingTouch(seekBar);
		}
	}
}
