/*
 * Hosts a three-tab pager of coupon lists and opens it on a tab chosen by the caller. newInstance
 * stores the tab index and context in companion fields, so the last call wins for every instance.
 * It also puts a coupon string in the arguments, which onCreateView reads only to decide whether
 * to clear the stored top-up value. onViewCreated builds the pager, links the tab layout to it,
 * replaces each tab with a custom view and selects the stored tab.
 */
package app.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.adapters.TabPagerAdapter
import app.base2.BaseFragment
import app.prefs.SessionStore
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import kotlinx.android.synthetic.main.fragment_my_coupon.view.*

class MyCouponFragment : BaseFragment() {

    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var mView: View
    private val title = "My Coupon"

    companion object {
        lateinit var mContext: Context
        /**
         * This defaults to 0, the first tab, when newInstance was never called.
         */
        var selectedTab = 0

        @JvmStatic
        fun newInstance(couponStr: String, context: Context, tab:Int): MyCouponFragment {
            selectedTab = tab
            mContext = context
            val fragment = MyCouponFragment()
            val args = Bundle()
            args.putString("EXPIRE_COUPON_JSON", couponStr)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        val tabTitle = mutableListOf<String>()
        // The order of these titles fixes tab positions 0, 1 and 2. The page shown at each
        // position comes from TabPagerAdapter.
        tabTitle.add(mView.context.getString(R.string.str_selected))
        tabTitle.add(mView.context.getString(R.string.str_used))
        tabTitle.add(mView.context.getString(R.string.str_expired))
        pagerAdapter = TabPagerAdapter(childFragmentManager,mContext)
        pagerAdapter.titles = tabTitle
        mView.vp_coupon.adapter = pagerAdapter
        mView.vp_coupon.currentItem = selectedTab
        // setupWithViewPager creates the tabs from the adapter's titles, so the custom views below
        // must be applied after this call.
        mView.layout_coupon_tab.setupWithViewPager(mView.vp_coupon)
        // Replace each tab with the custom tab layout
        for (i in 0 until mView.layout_coupon_tab.tabCount) {
            val tab = mView.layout_coupon_tab.getTabAt(i)
            val inflater = LayoutInflater.from(mContext)
            val tabCustom: RelativeLayout =
                inflater.inflate(R.layout.layout_tab, mView.layout_coupon_tab, false) as RelativeLayout
            val tabTitleTv = tabCustom.findViewById<View>(R.id.tab_title) as TextView
            // The text is copied from the tab created by setupWithViewPager, so the custom view
            // shows the same title.
            tabTitleTv.text = tab?.text
            tab?.customView = tabCustom
        }
        // Selecting again after the custom views are in place makes the stored tab appear
        // selected. If selectedTab is out of range, getTabAt returns null.
        mView.layout_coupon_tab.selectTab(mView.layout_coupon_tab.getTabAt(selectedTab), true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_my_coupon, container, false)
        MainActivity.backAction = 2
        setHasOptionsMenu(true)
        // The stored top-up value is cleared only when a non-empty coupon string was passed in.
        if (!arguments?.getString("EXPIRE_COUPON_JSON").isNullOrEmpty()) {
            SessionStore.saveTopUp("")
        }
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The refresh item is hidden while this fragment is shown. The safe call skips this when
        // the menu has no such item.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

}
