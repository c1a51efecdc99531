/*
 * Builds one item_upcoming_coupon page per UpcomingCoupon, with Glide loading the coupon's image
 * path into img_card and showing the placeholder drawable until the load finishes. Each page's
 * root view serves as its own key, so isViewFromObject compares by equality and destroyItem
 * removes that same view. No adapter state is kept: saveState returns null and restoreState does
 * nothing.
 */
package app.ui.adapters

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.UpcomingCoupon

class UpcomingCouponPagerAdapter(
    private val context: Context,
    private val coupons: List<UpcomingCoupon>
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return coupons.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.item_upcoming_coupon, container, false)!!
        val imageView = view.findViewById<View>(R.id.img_card) as ImageView

        // The request is bound to the adapter's context, and it is issued for every position
        // without checking whether the path is empty.
        Glide.with(context)
            .load(coupons[position].getImagePath())
            .placeholder(R.drawable.placeholder) // Placeholder drawable
            .into(imageView)
        container.addView(view, 0)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * With null saved here, restoreState never receives adapter state to rebuild, and pages are
     * recreated from the coupons list.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // No custom state to restore
    }
}
