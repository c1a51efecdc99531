/*
 * Fades a tapped price chip from full to zero opacity and passes it, with the activity, to
 * PriceChipRemoveListener. That listener receives the animation's start, end and repeat callbacks.
 */
package app.ui.listeners

import android.view.View
import android.view.animation.AlphaAnimation
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity

class ChipGroupClickListener(private val productListActivity: ProductListActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        productListActivity.findViewById<ChipGroup>(R.id.chipGroup).id
        // The clicked view must be a Chip, or this cast throws before any animation starts.
        val chip = v as Chip

        // Use a fade-out animation for the clicked chip
        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.duration = 250 // Animation duration in milliseconds
        fadeOutAnimation.setAnimationListener(
            PriceChipRemoveListener(
                productListActivity,
                chip
            )
        )
        // A plain AlphaAnimation without fillAfter snaps back to full opacity once it ends, unless
        // the listener acts on the chip.
        chip.startAnimation(fadeOutAnimation)
    }
}
