/*
 * Applies the same 250 ms fade-out click behaviour as the brand and price chip listeners, this
 * time for sort chips.
 */
package app.ui.listeners

import android.view.View
import android.view.animation.AlphaAnimation
import com.google.android.material.chip.Chip
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity

/**
 * Fades out the clicked chip and hands it to SortChipRemoveAnimationListener.
 */
class SortChipClickListener(private val productListActivity: ProductListActivity, private val chip: Chip) :
    View.OnClickListener {
    override fun onClick(v: View) {
        chip.id
        // The faded chip is the clicked view, cast to Chip; a view of any other type makes the
        // cast throw.
        val chip = v as Chip
        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        // Without fillAfter, the chip is drawn at full opacity again after these 250 ms unless the
        // listener acts on it.
        fadeOutAnimation.duration = 250
        fadeOutAnimation.setAnimationListener(
            SortChipRemoveAnimationListener(
                productListActivity,
                chip
            )
        )
        chip.startAnimation(fadeOutAnimation)
    }
}
