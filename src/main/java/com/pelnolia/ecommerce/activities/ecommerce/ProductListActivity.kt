/*
 * Shows a paged two-column grid of products for a group, category, subcategory, brand or search
 * text, with filter chips and buy-now and cart actions. onCreate reads the intent extras, may seed
 * a search request from a brand or a popularity sort, sets up the grid and requests page 1.
 * loadProducts sends a ProductListRequest through the view model's API, and the answer or error
 * comes back through the callback methods, which hide the progress dialog and clear isLoading. A
 * filter screen result replaces the search state and reloads from page 1. Buy-now stores the
 * chosen item, checks stock, and opens checkout once the stock check answers.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.listeners.ChipFadeClickListener
import app.ui.listeners.ChipGroupClickListener
import app.ui.listeners.ProductListMenuItemClickListener
import app.ui.listeners.ProductListCloseClickListener
import app.ui.listeners.ProductListFadeOutClickListener
import app.ui.listeners.SortChipClickListener
import app.ecommerce.callback.CartCallback
import app.ecommerce.callback.ProductListCallback
import app.ecommerce.listener.ProductActionListener
import app.ecommerce.listener.setVisibilityState
import app.network.callback.CheckStockViewModel
import app.network.callback.ProductListApiCallback
import app.network.callback.ProductListViewModel
import app.ui.adapter.ProductListAdapter
import app.ui.LoadingDialog
import app.ui.ScrollPositionFinder
import app.prefs.SessionStore
import app.prefs.TempAddressPrefs
import com.google.android.material.chip.Chip
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.BrandVO
import com.pelnolia.ecommerce.models.ecommerce.CartCountEventVO
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO
import com.pelnolia.ecommerce.network.request.ecommerce.CheckStockRequest
import com.pelnolia.ecommerce.network.request.ecommerce.ProductListRequest
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListResponse
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import kotlinx.android.synthetic.main.ecommence_activity_product_list.*
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own list callback, product action listener and cart callback, so the view models and
 * the adapter report straight back into this activity.
 */
class ProductListActivity: BaseActivity(), ProductListCallback, ProductActionListener, CartCallback {

    /**
     * Each extra falls back to its default when the key is absent, and the value is nullable
     * because the intent is read with a safe call; createIntent always writes every key.
     */
    private val groupId by lazy { intent?.getLongExtra("groupId", -1L) }
    private val categoryId by lazy { intent?.getLongExtra("categoryId", -1L) }
    private val subCategoryId by lazy { intent?.getLongExtra("subCategoryId", -1L) }
    /**
     * Read from the "groupName" extra; createIntent defaults it to an empty string, which onCreate
     * turns into the products label.
     */
    private val subCategoryName by lazy { intent?.getStringExtra("groupName") ?: "Products" }
    private val searchText by lazy { intent?.getStringExtra("searchText") }
    private val isCompareProduct by lazy { intent?.getBooleanExtra("isCompareProduct", false) }
    private val showPopularItems by lazy { intent?.getBooleanExtra("showPopularItems", false) }

    private lateinit var cartItemCountView: TextView
    /**
     * Holds the filter state that is sent to and received back from FilterActivity; it stays null
     * until a brand, popularity or filter result sets it.
     */
    var searchRequest: SearchRequestVO? = null
    private lateinit var viewModel: ProductListViewModel
    private lateinit var addToCartViewModel: CheckStockViewModel

    private lateinit var productAdapter: ProductListAdapter
    private val progressDialogHelper = LoadingDialog()

    /**
     * Brand ids derived from brands by rebuildBrandIds; this list, not brands, is what goes into
     * each product request.
     */
    val brandIds: MutableList<Long> = ArrayList()
    private var brands: List<BrandVO> = ArrayList()

    /**
     * Paging state: hasMore is set from the size of the last page, isLoading is set only by the
     * scroll listener and cleared in dismissProgress, and pageNumber is the page the next request
     * asks for.
     */
    private var hasMore = false
    private var isLoading = false
    var pageNumber = 0

    private lateinit var recyclerViewPositionHelper: ScrollPositionFinder

    private val chipClickListener: View.OnClickListener = ProductListFadeOutClickListener(this)

    /**
     * The last buy-now choice, kept between onBuyProduct and onCheckStock because the stock
     * response is used here without reading any item fields from it.
     */
    private var itemId = 0L
    private var quantity = 0
    private var itemVariationId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ecommence_activity_product_list)
        setSupportActionBar(toolbar)
        val description = subCategoryName
        if (description != "") {
            tv_toolbarTitle.text = description
        } else {
            tv_toolbarTitle.text = getString(R.string.lbl_products)
        }
        toolbar.title = ""
        toolbar.subtitle = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        toolbar.setNavigationOnClickListener(ProductListCloseClickListener(this))

        viewModel = ViewModelProvider(this).get(ProductListViewModel::class.java).also { viewModel ->
            viewModel.delegate = this
        }

        addToCartViewModel = ViewModelProviders.of(this).get(CheckStockViewModel::class.java).also { viewModel ->
            viewModel.setView(this)
        }

        // The adapter gets this activity twice, as context and as the product action listener,
        // plus the compare flag.
        productAdapter = ProductListAdapter(this, this, isCompareProduct)
        // if brand isn't null, that means search by brand, create new searchRequest with brand only
        // else do nothing

        if (intent.getParcelableExtra<BrandVO>("brand") != null) {
            (brands as MutableList<BrandVO>).add(intent.getParcelableExtra("brand")!!)
            // The brands list starts as an ArrayList, so the cast gives the same list, now holding
            // the single brand passed in.
            searchRequest = SearchRequestVO(brands as MutableList<BrandVO>)
            rebuildChips()
        }


        if (showPopularItems == true) {
            // Runs after the brand block, so when both extras are given this request replaces the
            // brand-only one; sortType is also set so that later chip rebuilds show the sort.
            searchRequest = SearchRequestVO(sortTypeVO = SortTypeVO(2, "Sort by popularity"))
            sortType = searchRequest?.sortTypeVO
        }
        // Set RecyclerView
        val layoutManager = GridLayoutManager(this, 2)
        rvProducts.layoutManager = layoutManager
        rvProducts.adapter = productAdapter
        rvProducts.setHasFixedSize(true)
        rvProducts.addOnScrollListener(scrollListener)
        // Positions used by the scroll listener come from this helper, so it must be built before
        // any scrolling can trigger paging.
        recyclerViewPositionHelper = ScrollPositionFinder(
            Objects.requireNonNull(rvProducts, "Recycler View is null"), layoutManager
        )
        pageNumber = 1
        // Must run before loadProducts because the request reads brandIds, not brands; for a brand
        // search this puts that brand's id into the first request.
        rebuildBrandIds()
        loadProducts()
        logScreenView("Product List", this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_product_list, menu)
        val cartMenuItem = menu?.findItem(R.id.item_menu_cart)
        // The cart badge view lives inside the cart item's action view; updateCartBadge uses it,
        // so the badge is only refreshed once the menu has been created.
        cartItemCountView = cartMenuItem?.actionView?.findViewById(R.id.tv_cart_count)!!
        updateCartBadge()
        cartMenuItem.actionView?.setOnClickListener(ProductListMenuItemClickListener(this, cartMenuItem))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_filter -> {
                // Sends the current search state and the group id (0 when absent) to the filter
                // screen; its result arrives in onActivityResult, which does not check the 1012
                // code.
                startActivityForResult(
                    Intent(this, FilterActivity::class.java)
                        .putExtra("searchRequest", searchRequest)
                        .putExtra("groupId", groupId ?: 0L),
                    1012
                )
            }
            R.id.item_menu_cart -> {
                // Clears the task and restarts HomeActivity with the cart menu id as the start
                // destination.
                val i = Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("startDest", R.id.menu_cart)
                startActivity(i)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The badge shows the stored user's cart count and is hidden for zero or below.
     */
    fun updateCartBadge() {
        val cartCount = SessionStore.getUser().cartCount!!
        if (cartCount > 0) {
            cartItemCountView.visibility = View.VISIBLE
            cartItemCountView.text = cartCount.toString()
        } else {
            cartItemCountView.visibility = View.GONE
        }
    }

    fun rebuildBrandIds() {
        brandIds.clear()
        // Brands without an id are skipped, so brandIds can be shorter than brands.
        brands.forEach { brand ->
            brand.id?.let {
                brandIds.add(it)
            }
        }
    }
    var minPrice: Long? = null
    var maxPrice: Long? = null

    /**
     * Rebuilds all chips from scratch: one per brand (chip id is the brand id), one price chip
     * with id 0, and one sort chip with id -1; the chip group is shown only when there are brands.
     */
    fun rebuildChips() {
        chipGroup.removeAllViews()
        chipGroup.setVisibilityState(brands.isNotEmpty())
        brands.forEachIndexed { _, item ->
            val name = item.name
            val chipId = item.id!!.toInt()
            val levelChip = layoutInflater.inflate(
                R.layout.item_search_chip_layout,
                chipGroup,
                false
            ) as Chip
            levelChip.id = chipId
            levelChip.text = name
            levelChip.isClickable = true
            chipGroup.addView(levelChip)
            levelChip.setOnClickListener(ChipFadeClickListener(this, levelChip))
        }

        // The price chip appears only when both bounds are set and above zero; with 1500000 and
        // 2000000 the text reads "Ks 1,500,000 ~ Ks 2,000,000".
        if (minPrice != null && maxPrice != null && minPrice!! > 0 && maxPrice!! > 0) {
            val levelChip = layoutInflater.inflate(
                R.layout.item_search_chip_layout,
                chipGroup,
                false
            ) as Chip
            levelChip.id = 0
            levelChip.text =
                "Ks ${(minPrice!!).toMoneyFormat()} ~ Ks ${(maxPrice!!).toMoneyFormat()}"
            levelChip.isClickable = true
            levelChip.setOnClickListener(chipClickListener)
            chipGroup.addView(levelChip)
            chipGroup.setOnClickListener(ChipGroupClickListener(this))
        }


        if (sortType != null) {
            val chip = layoutInflater.inflate(
                R.layout.item_search_chip_layout,
                chipGroup,
                false
            ) as Chip
            chip.id = -1
            chip.text = sortType?.desc
            chip.isClickable = true
            chipGroup.addView(chip)
            chip.setOnClickListener(SortChipClickListener(this, chip))
        }
    }

    /**
     * Returns the position of the brand with this id, or 0 when none matches, which is the same
     * value as a match at the first position.
     */
    fun indexOfBrand(brandId: Long): Int {
        brands.forEachIndexed { index, vo ->
            if (vo.id == brandId) return index
        }
        return 0
    }

    var sortType: SortTypeVO? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any OK result that carries a search request replaces brands, price bounds and sort, then
        // restarts from page 1 so the adapter's items are replaced rather than appended.
        if (resultCode == Activity.RESULT_OK && data != null) {
            searchRequest = data.getParcelableExtra<SearchRequestVO>("searchRequest")
            if (searchRequest != null) {
                // Requires the returned request to carry a brand list; the result is also used
                // directly as the new brands list.
                brands = searchRequest?.brandList!!
                minPrice = searchRequest?.minPrice
                maxPrice = searchRequest?.maxPrice
                sortType = searchRequest?.sortTypeVO
                pageNumber = 1
                rebuildBrandIds()
                rebuildChips()
                loadProducts()
            }
        }
    }

    fun loadProducts() {
        var townshipId = 0L
        var divisionId = 0L
        if (TempAddressPrefs.getTempAddress() != null) {
            val tempAddress = TempAddressPrefs.getTempAddress()
            townshipId = tempAddress?.townshipId!!
            divisionId = tempAddress.divisionId!!
        }

        // Shows the dialog for every page; it is hidden again in dismissProgress by whichever
        // callback answers.
        progressDialogHelper.showDialog(this)
        // The request carries the current filters plus pageNumber, so callers must set pageNumber
        // and brandIds before calling; results arrive in onProductList or one of the error
        // callbacks.
        viewModel.api.getProductList(
            ProductListRequest(
                categoryId,
                subCategoryId,
                groupId,
                brandIds,
                minPrice,
                maxPrice,
                sortType?.code,
                pageNumber,
                searchText
            )
        ).enqueue(ProductListApiCallback(viewModel))
    }

    /**
     * A next page loads only when the last item is fully visible and the first item is not at the
     * top, or the list fits on one screen and cannot scroll down.
     */
    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // determine the view at top by scrolling
            val activeTop = recyclerViewPositionHelper.findFirstCompletelyVisibleItemPosition() != 0 ||
                    recyclerViewPositionHelper.findFirstVisibleItemPosition() != 0 ||
                    !recyclerView.canScrollVertically(1)
            val lastCompletelyVisible = recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition()
            val lastVisible = recyclerViewPositionHelper.findLastVisibleItemPosition()
            // With 20 items, lastPosition is 19, and the end is reached only when both the last
            // visible and the last fully visible positions are 19.
            val lastPosition = rvProducts.adapter!!.itemCount - 1
            val reachedLast = lastCompletelyVisible == lastPosition && lastVisible == lastPosition
            if (!reachedLast || !activeTop) {
                return
            }
            // when user scroll to end of list,
            // IF hasMore == TRUE, load more of next page
            // ELSE do nothing, list is ended
            if (hasMore && !isLoading) {
                // isLoading blocks repeat requests while scrolling continues; it is set before the
                // page number moves so that the error callbacks can undo that step.
                isLoading = true
                pageNumber++
                loadProducts()
            }
        }
    }

    override fun onProductList(message: String, response: ProductListResponse) {
        dismissProgress()
        // Pages after the first are appended, while page 1 replaces the list and toggles the
        // empty-list view; an empty page sets hasMore to false, which stops further paging.
        if (response.data != null) {
            if (pageNumber > 1) {
                if (response.data!!.productList.size == 0) {
                    hasMore = false
                } else {
                    hasMore = true
                    productAdapter.addItems(response.data!!.productList)
                }
            }
            else {
                dismissProgress()
                if (response.data!!.productList.size == 0) {
                    hasMore = false
                    response.data?.productList?.isEmpty()?.also { isEmpty ->
                        containerEmptyList.setVisibilityState(isEmpty)
                    }
                    productAdapter.setItems(response.data?.productList ?: ArrayList())
                } else {
                    hasMore = true
                    productAdapter.setItems(response.data!!.productList)
                    containerEmptyList.setVisibilityState(false)
                }
            }
        }
    }

    override fun showMessage(message: String) {
        // Undoes the page step of a failed paging request before dismissProgress clears isLoading,
        // so the next scroll asks for the same page again; for example, a failed page 3 sets
        // pageNumber back to 2 and the next scroll asks for 3.
        if (isLoading && pageNumber > 1) pageNumber--
        dismissProgress()
        showErrorDialog(message = message)
    }

    override fun onRequestFailed(message: String) {
        if (isLoading && pageNumber > 1) pageNumber--
        dismissProgress()
        showMessageDialog(message = message)
    }

    override fun showNetworkError() {
        if (isLoading && pageNumber > 1) pageNumber--
        dismissProgress()
        showAlertDialog(
            getString(R.string.no_active_connection),
            getString(R.string.no_internet)
        )
    }

    override fun showError(message: String, code: Int) {
        if (isLoading && pageNumber > 1) pageNumber--
        dismissProgress()
        showMessageDialog(message)
    }

    /**
     * Opens checkout in buy-now mode with the item, variation and quantity stored by the latest
     * onBuyProduct call.
     */
    override fun onCheckStock(message: String, response: CheckStockResponse) {
        dismissProgress()
        // These fields are the ones stored by onBuyProduct. Buy-now checkout uses the last item
        // and quantity chosen.
        val mItemId = itemId
        val mQty = quantity
        val mItemVarId = itemVariationId
        startActivity(
            Intent(this, CheckoutInformationActivity::class.java)
                .putExtra("isBuyNow", true)
                .putExtra("itemId", mItemId)
                .putExtra("itemVariationId", mItemVarId)
                .putExtra("qty", mQty)
        )
    }

    override fun onSessionInvalid(message: String) {
        if (isLoading && pageNumber > 1) pageNumber--
        dismissProgress()
        showErrorDialog(message = message)
    }

    override fun onAddToCart(message: String, response: AddToCartResponse) {
        dismissProgress()
        // Keeps the stored user's cart count in step with the server, refreshes the badge and
        // posts the count (0 when missing) on the default EventBus.
        if (response.data != null) {
            Toast.makeText(this, response.responseMessage, Toast.LENGTH_SHORT).show()
            val user = SessionStore.getUser()
            user.cartCount = response.data?.cartCount
            SessionStore.saveUser(user)
            updateCartBadge()
            EventBus.getDefault().post(CartCountEventVO(response.data?.cartCount ?: 0))
        }
    }

    /**
     * Logged-in users with a positive quantity trigger a stock check whose answer arrives in
     * onCheckStock; users who are not logged in go to authentication and nothing is stored.
     */
    override fun onBuyProduct(itemId: Long, quantity: Int, variationId: Long?) {
        if (SessionStore.isLoggedIn()) {
            if (quantity <= 0) {
                showMessageDialog(
                    getString(R.string.str_quantity_validate)
                )
            }  else {
                progressDialogHelper.showDialog(this)
                addToCartViewModel.checkStock(
                    CheckStockRequest(
                        itemId,
                        quantity
                    )
                )
            }
            this.itemId = itemId
            this.quantity = quantity
            // A missing variation is stored as 0, which is then passed to checkout.
            itemVariationId = variationId ?: 0
        } else {
            startAuthentication(this)
        }
    }

    override fun onProductSelected(productId: Long) {
        // In compare mode the chosen product id is returned to the calling screen, which then
        // closes; otherwise the product detail screen opens.
        if (isCompareProduct == true) {
            val data = Intent().putExtra("productId", productId)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            val x = Intent(this, ProductDetailActivity::class.java).putExtra("productId", productId)
            startActivity(x)
        }
    }

    /**
     * Formats with English grouping separators and no decimals, e.g. 2000000 becomes "2,000,000";
     * an empty string is returned if a NumberFormatException is thrown.
     */
    private fun Long.toMoneyFormat(): String {
        return try {
            val format = NumberFormat.getIntegerInstance(Locale.ENGLISH)
            format.format(this)
        } catch (e: NumberFormatException) {
            ""
        }
    }

    /**
     * Also clears isLoading, so every list callback that calls this re-enables paging.
     */
    open fun dismissProgress() {
        isLoading = false
        if (progressDialogHelper.dialog?.isShowing!!) {
            progressDialogHelper.dialog!!.dismiss()
        }
    }

    companion object {
        /**
         * Builds the launch intent with every extra the lazy properties read; the "groupName"
         * value becomes the toolbar title, and a null brand skips the brand search in onCreate.
         */
        fun createIntent(
            context: Context,
            groupId: Long = 0L,
            groupName: String = "",
            categoryId: Long = 0L,
            subCategoryId: Long = 0L,
            brand: BrandVO? = null,
            searchText: String = "",
            isCompareProduct: Boolean = false,
            showPopularItems: Boolean = false
        ): Intent {
            return Intent(context, ProductListActivity::class.java)
                .putExtra("groupId", groupId)
                .putExtra("categoryId", categoryId)
                .putExtra("subCategoryId", subCategoryId)
                .putExtra("groupName", groupName)
                .putExtra("brand", brand)
                .putExtra("searchText", searchText)
                .putExtra("isCompareProduct", isCompareProduct)
                .putExtra("showPopularItems", showPopularItems)
        }
    }

}
