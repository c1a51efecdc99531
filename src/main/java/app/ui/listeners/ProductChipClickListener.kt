/*
 * Marks the chosen product variation on ProductDetailActivity. A click stores the constructor
 * chip's id as variationId, then recolours every chip in chipGroup. The chip whose id matches gets
 * blue_ecommerce text and stroke, and all others get color_grey_text, so only the chosen one looks
 * selected. The clicked view's id and text are logged.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.core.content.ContextCompat
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity

class ProductChipClickListener(private val productDetailActivity: ProductDetailActivity, private val chip: Chip)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // The stored id comes from the chip given at construction, not from v.
        productDetailActivity.variationId = chip.id
        val chip = v as Chip
        val childCount = productDetailActivity.findViewById<ChipGroup>(R.id.chipGroup).childCount
        // Each child is cast to Chip, so any other kind of child throws. Example: chips with ids
        // 11, 12 and 13 and variationId 12 turn 12 blue and 11 and 13 grey. Chips that share an id
        // are all highlighted.
        for (i in 0 until childCount) {
            val view = productDetailActivity.findViewById<ChipGroup>(R.id.chipGroup)
                .getChildAt(i) as Chip
            if (view.id == productDetailActivity.variationId) {
                view.setTextColor(
                    ContextCompat.getColor(
                        productDetailActivity,
                        R.color.blue_ecommerce
                    )
                )
                view.setChipStrokeColorResource(R.color.blue_ecommerce)
            } else {
                view.setTextColor(
                    ContextCompat.getColor(
                        productDetailActivity,
                        R.color.color_grey_text
                    )
                )
                view.setChipStrokeColorResource(R.color.color_grey_text)
            }
        }
        Log.e("id", chip.id.toString())
        Log.e("name", chip.text.toString())
    }
}
