/*
 * Shows the signed-in customer's wishlist as a two-column grid and lets the user remove products,
 * open a product's details or start a buy-now checkout. The list is loaded one page at a time:
 * onCreate wires the adapter, scroll listener and two view models, then asks for page 1, and the
 * scroll listener asks for later pages. Answers arrive through the callback methods, such as
 * onWishlist, onFavoriteRemoved, onCheckStock and onAddToCart, and through the shared error
 * methods, each of which first closes the loading dialog. Removal and purchase store their request
 * details in fields before the call, and the matching callback reads them back.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.CartCountEventVO
import com.pelnolia.ecommerce.models.ecommerce.ProductVO
import com.pelnolia.ecommerce.models.ecommerce.UserVO
import com.pelnolia.ecommerce.network.request.ecommerce.CheckStockRequest
import com.pelnolia.ecommerce.network.request.ecommerce.RemoveCustomerFavoriteRequest
import com.pelnolia.ecommerce.network.request.ecommerce.WishlistRequest
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse
import com.pelnolia.ecommerce.network.response.ecommerce.RemoveCustomerFavoriteResponse
import com.pelnolia.ecommerce.network.response.ecommerce.WishlistResponse
import app.ui.adapter.WishListAdapter
import app.base.BaseActivity
import app.ecommerce.listener.WishlistRemoveListener
import app.ecommerce.listener.ProductActionListener
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt
import app.ui.LoadingDialog
import app.ui.ScrollPositionFinder
import app.prefs.SessionStore
import app.network.callback.CheckStockViewModel
import app.network.callback.GetWishlistCallback
import app.network.callback.RemoveFavoriteCallback
import app.network.callback.WishlistViewModel
import app.ecommerce.callback.CartCallback
import app.ecommerce.callback.WishlistCallback
import org.greenrobot.eventbus.EventBus
import java.util.Objects

class WishlistActivity : BaseActivity(), ProductActionListener, WishlistCallback, CartCallback, WishlistRemoveListener {

    /**
     * One loading dialog is shared by every request, and dismissLoading closes it.
     */
    private val progressDialogHelper = LoadingDialog()

    companion object {
        // Used as the starting page value and as the cart badge threshold: the badge shows only
        // for a count above this.
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, WishlistActivity::class.java)
        }
    }

    private lateinit var tvCartItemCount: TextView
    private lateinit var mAdapter: WishListAdapter
    private lateinit var recyclerViewPositionHelper: ScrollPositionFinder
    /**
     * One-based page number. onCreate sets it to 1, the scroll listener increments it before each
     * next-page request, and the error methods step it back when that request fails.
     */
    private var page: Int = DEFAULT_VALUE
    /**
     * Only ever assigned true or false, so the scroll listener's !! unwrap always finds a value.
     * It becomes true when a page returns products and false when a page comes back empty.
     */
    private var hasMoreItems: Boolean? = false
    /** True while a next-page request is pending, so further scroll callbacks wait for it. */
    private var isLoadingPage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wishlist)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        findViewById<AppCompatTextView>(R.id.tv_toolbarTitle).text = getString(R.string.my_wishlist)
        toolbar.title = ""
        toolbar.subtitle = ""
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        mAdapter = WishListAdapter(this, this, this)

        val recyclerViewWishlist = findViewById<RecyclerView>(R.id.rvWishlist)
        recyclerViewWishlist.layoutManager = GridLayoutManager(applicationContext, 2)
        recyclerViewWishlist.adapter = mAdapter
        recyclerViewWishlist.addOnScrollListener(scrollListener)
        val layoutManager = findViewById<RecyclerView>(R.id.rvWishlist).layoutManager
        recyclerViewPositionHelper = ScrollPositionFinder(
            Objects.requireNonNull(findViewById<RecyclerView>(R.id.rvWishlist), "Recycler View is null"),
            layoutManager
        )

        // With page 1 as the first request, onWishlist takes its first-page branch, which replaces
        // the items or shows the empty state instead of appending.
        page = 1

        // Both view models must be assigned before loadWishlistPage runs, because it uses
        // mViewModel.api and the lateinit fields would throw if read earlier.
        mViewModel = ViewModelProvider(this).get(WishlistViewModel::class.java)
        mViewModel.view = this
        mAddToCartViewModel = ViewModelProviders.of(this).get(CheckStockViewModel::class.java)
        mAddToCartViewModel.setView(this)

        loadWishlistPage()

        logScreenView("Wish List", this)
    }

    /**
     * Shows the loading dialog and requests the current value of page. GetWishlistCallback is
     * given the view model, and this activity is that view model's view.
     */
    private fun loadWishlistPage() {
        progressDialogHelper.getDialog(this)
        val request = WishlistRequest(page)
        mViewModel.api.getCustomerFavorite(request).enqueue(GetWishlistCallback(mViewModel))
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // The list counts as scrolled to the bottom when the last adapter item is both visible and
        // completely visible. For example, with 6 items the last index is 5, so a last completely
        // visible position of 5 triggers the next page unless the top check also holds.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstCompletelyVisibleItemPosition =
                recyclerViewPositionHelper.findFirstCompletelyVisibleItemPosition()
            val firstVisibleItemPosition = recyclerViewPositionHelper.findFirstVisibleItemPosition()
            // When every item fits on one screen, the list cannot scroll down, so this is false and
            // a short list triggers the next page.
            val isScrolledTop = firstCompletelyVisibleItemPosition == 0 && firstVisibleItemPosition == 0 &&
                recyclerView.canScrollVertically(1)
            val lastVisibleItemPosition = recyclerViewPositionHelper.findLastVisibleItemPosition()
            val lastCompletelyVisibleItemPosition =
                recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition()
            val lastItemPosition = findViewById<RecyclerView>(R.id.rvWishlist).adapter!!.itemCount - 1
            val isScrolledBottom = ((lastCompletelyVisibleItemPosition == lastItemPosition
                    && lastVisibleItemPosition == lastItemPosition)
                    && !isScrolledTop)
            if (isScrolledBottom) {
                // onScrolled fires many times during one gesture, so isLoadingPage allows only one
                // request at a time, and paging stops once an empty page has set hasMoreItems to
                // false.
                if (hasMoreItems!! && !isLoadingPage) {
                    // Fires the event of scroll to bottom
                    isLoadingPage = true
                    page++
                    loadWishlistPage()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_cart, menu)
        val item = menu?.findItem(R.id.item_menu_cart)
        val actionView = item?.actionView
        // updateCartBadge writes to this field, so it works only after the menu has been created.
        tvCartItemCount = actionView?.findViewById<View>(R.id.tv_cart_count) as TextView
        updateCartBadge()
        // Clicks on a custom action view are not routed to onOptionsItemSelected automatically, so
        // the click is forwarded by hand.
        actionView!!.setOnClickListener { onOptionsItemSelected(item!!) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.item_menu_cart -> {
                // The cart opens HomeActivity at its cart destination in a new task with the old
                // task cleared, which removes this screen from the back stack.
                val intent = Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("startDest", R.id.menu_cart)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Holds the product whose removal is pending. Only the most recent request is remembered, and
     * onFavoriteRemoved clears it.
     */
    private var selectedProduct: ProductVO? = null

    override fun onRemoveFromWishlist(item: ProductVO) {
        selectedProduct = item

        progressDialogHelper.getDialog(this)

        // A product without an id is sent as 0.
        val request = RemoveCustomerFavoriteRequest(item.id ?: 0L)
        mViewModel.api.removeCustomerFavorite(request).enqueue(RemoveFavoriteCallback(mViewModel))
    }

    override fun onFavoriteRemoved(
        message: String, response: RemoveCustomerFavoriteResponse
    ) {
        dismissLoading()

        if (selectedProduct != null) {
            // Removes the product from the adapter's list by equality, then redraws the whole
            // grid.
            mAdapter.items.remove(selectedProduct!!)
            mAdapter.notifyDataSetChanged()
        }

        selectedProduct = null
    }

    /**
     * Pages after the first are appended, and an empty one stops paging. For example, if page 3
     * returns 0 products, hasMoreItems becomes false and page stays at 3, so further scrolling
     * sends no request. A null product list fails the size check, so it sets hasMoreItems to true
     * and appends nothing.
     */
    override fun onWishlist(message: String, response: WishlistResponse) {
        dismissLoading()
        isLoadingPage = false

        if (page > 1) {
            if (response.data?.productList?.size == 0) {
                hasMoreItems = false
            } else {
                hasMoreItems = true
                mAdapter.addItems(response.data?.productList ?: arrayListOf())
            }
        } else {
            dismissLoading()

            val isEmpty = response.data?.productList?.size == 0
            if (isEmpty) {
                hasMoreItems = false
                // A null product list counts as empty when the empty-list container's state is
                // set.
                ViewExtensionsKt.setVisibilityState(
                    findViewById<ConstraintLayout>(R.id.containerEmptyList),
                    response.data?.productList?.isEmpty() ?: true,
                    false, 2
                )
            } else {
                hasMoreItems = true
                mAdapter.setItems(response.data?.productList ?: arrayListOf())
            }
        }
    }

    override fun showMessage(warningMessage: String) {
        dismissLoading()
        // Rolls back the page increment only for a pending next-page request, so the next bottom
        // scroll asks for the same page again. Page 1 is never decremented. The other error
        // methods below follow the same rule.
        if (isLoadingPage && page > 1) page--
        isLoadingPage = false

        showMessageDialog(message = warningMessage)
    }

    override fun showNetworkError() {
        dismissLoading()
        if (isLoadingPage && page > 1) page--
        isLoadingPage = false

        // The no-connection dialog uses fixed string resources instead of a server message.
        val title = getString(R.string.no_active_connection)
        val message = getString(R.string.no_internet)

        showAlertDialog(title, message)
    }

    override fun onRequestFailed(errorMessage: String) {
        dismissLoading()
        if (isLoadingPage && page > 1) page--
        isLoadingPage = false

        showErrorDialog(message = errorMessage)
    }

    override fun showError(errorMessage: String, code: Int) {
        dismissLoading()
        if (isLoadingPage && page > 1) page--
        isLoadingPage = false

        // The server's message is shown as the alert's title.
        val title = errorMessage
        showAlertDialog(title)
    }

    override fun onSessionInvalid(failureMessage: String) {
        dismissLoading()
        if (isLoadingPage && page > 1) page--
        isLoadingPage = false

        showErrorDialog(message = failureMessage)
    }

    /**
     * Only a signed-in user can buy. The stock check is sent, and the product id, quantity and
     * variation are stored for onCheckStock, with a null variation stored as 0. Otherwise the
     * authentication flow starts.
     */
    override fun onBuyProduct(id: Long, count: Int, variationId: Long?) {
        if (SessionStore.isLoggedIn()) {
            progressDialogHelper.getDialog(this)

            val request = CheckStockRequest(id, count)
            mAddToCartViewModel.checkStock(request)

            pendingItemId = id
            pendingVariationId = variationId ?: 0L
            pendingQty = count
        } else {
            startAuthentication(this)
        }
    }

    private lateinit var mViewModel: WishlistViewModel
    private lateinit var mAddToCartViewModel: CheckStockViewModel

    override fun onProductSelected(id: Long) {
        val viewDetail = Intent(applicationContext, ProductDetailActivity::class.java)
            .putExtra("productId", id)
        startActivity(viewDetail)
    }

    private var pendingItemId: Long = 0L
    private var pendingQty: Int = 0
    private var pendingVariationId: Long = 0L

    /**
     * Opens checkout in buy-now mode with the id, variation and quantity saved by onBuyProduct,
     * not with anything read from the stock response.
     */
    override fun onCheckStock(message: String, response: CheckStockResponse) {
        dismissLoading()

        val itemId = pendingItemId
        val qty = pendingQty
        val variationId = pendingVariationId
        val intent = Intent(this, CheckoutInformationActivity::class.java)
            .putExtra("isBuyNow", true)
            .putExtra("itemId", itemId)
            .putExtra("itemVariationId", variationId)
            .putExtra("qty", qty)
        startActivity(intent)
    }

    /**
     * Only when the response carries data: the stored user's cart count is updated and saved, the
     * badge is refreshed, and a cart-count event is posted on the default EventBus so its
     * subscribers can update. A null count is posted as 0.
     */
    override fun onAddToCart(message: String, response: AddToCartResponse) {
        dismissLoading()

        if (response.data != null) {
            Toast.makeText(this, response.responseMessage, Toast.LENGTH_SHORT).show()
            val loggedInUser: UserVO = SessionStore.getUser()
            loggedInUser.cartCount = response.data?.cartCount
            SessionStore.saveUser(loggedInUser)
            updateCartBadge()

            val cartEvent = CartCountEventVO(response.data?.cartCount ?: 0)
            EventBus.getDefault().post(cartEvent)
        }
    }

    /**
     * Closes the dialog only while it is showing, so the second call in onWishlist's first-page
     * branch has no further effect.
     */
    fun dismissLoading() {
        val isShowing = progressDialogHelper.dialog?.isShowing
        if (isShowing!!) {
            progressDialogHelper.dialog!!.dismiss()
        }
    }

    /**
     * Reads the cart count from the stored user. A count of 3 shows "3" on the badge, and 0 hides
     * the badge.
     */
    private fun updateCartBadge() {
        val productCount = SessionStore.getUser().cartCount!!
        if (productCount > DEFAULT_VALUE) {
            tvCartItemCount.visibility = View.VISIBLE
            tvCartItemCount.text = productCount.toString()
        } else {
            tvCartItemCount.visibility = View.GONE
        }
    }
}
