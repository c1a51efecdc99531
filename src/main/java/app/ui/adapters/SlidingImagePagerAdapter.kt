/*
 * Supplies ViewPager pages, one per PointRedemptionHome item, each an inflated item_sliding_image
 * layout whose img_card ImageView Picasso fills from the item's image path. The pager calls
 * instantiateItem to build and attach a page and destroyItem to detach it. The inflated root view
 * is itself the page key handed back to the pager, which is why isViewFromObject only compares by
 * equality.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.PointRedemptionHome
import com.squareup.picasso.Picasso

class SlidingImagePagerAdapter(
    private var context: Context,
    private val items: List<PointRedemptionHome>
) : PagerAdapter() {

    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // Inflating with attachToRoot false returns the layout root rather than the container, so
        // it can be added at index 0 below and returned as the page key.
        val imageLayout = inflater.inflate(R.layout.item_sliding_image, view, false)!!
        val imageView = imageLayout
            .findViewById<View>(R.id.img_card) as ImageView

        // An item with a null or empty path gets no Picasso request, so its ImageView keeps the
        // layout's own drawable.
        if (!items[position].getImagePath().isNullOrEmpty()) {
            Picasso.get()
                .load(items[position].getImagePath())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(imageView)
        }

        view.addView(imageLayout, 0)
        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
