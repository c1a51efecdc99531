/*
 * Shows a horizontal row of promotion types above a two-column grid of products for the selected
 * type, loaded page by page as the grid scrolls to its end. Both view models report back through
 * this fragment's callback methods. On start the fragment asks for the types, and only when they
 * arrive does it ask for the first page of items. Flash sales use their own request and response,
 * which can also start a countdown. Buying checks stock first, then opens checkout with the
 * product saved when the buy was tapped. The fields pageNumber, isLoadingPage and hasMoreItems are
 * shared between the scroll listener, the loaders and every response and error callback.
 */
package app.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity
import com.pelnolia.ecommerce.models.PromotionTypeVO
import com.pelnolia.ecommerce.models.ecommerce.CartCountEventVO
import com.pelnolia.ecommerce.models.ecommerce.PromotionType
import com.pelnolia.ecommerce.network.request.ecommerce.CheckStockRequest
import com.pelnolia.ecommerce.network.request.ecommerce.GetFlashSaleItemRequest
import com.pelnolia.ecommerce.network.request.ecommerce.GetPromoItemRequest
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse
import com.pelnolia.ecommerce.network.response.ecommerce.FlashSaleProductResponse
import com.pelnolia.ecommerce.network.response.ecommerce.GetPromoItemResponse
import com.pelnolia.ecommerce.network.response.ecommerce.PromotionTypeResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.callback.CartCallback
import app.ecommerce.callback.PromotionCallback
import app.ecommerce.listener.PromotionTypeListener
import app.ecommerce.listener.ProductActionListener
import app.ecommerce.listener.setVisibilityState
import app.network.callback.CheckStockViewModel
import app.network.callback.PromotionViewModel
import app.prefs.SessionStore
import app.ui.LoadingDialog
import app.ui.ScrollPositionFinder
import app.ui.adapter.PromotionAdapter
import app.ui.adapter.PromotionTypeAdapter
import kotlinx.android.synthetic.main.fragment_promotion.view.*
import org.greenrobot.eventbus.EventBus

class PromotionFragment() : BaseFragment(), PromotionTypeListener, ProductActionListener, PromotionCallback, CartCallback {

    lateinit var rootView: View
    /**
     * Reads rootView, so it must not be used before onCreateView has assigned it, or it throws an
     * uninitialized-property error.
     */
    private val mView: View get() = rootView
    private lateinit var promotionTypeAdapter: PromotionTypeAdapter
    private lateinit var productAdapter: PromotionAdapter
    private lateinit var promotionViewModel: PromotionViewModel
    private lateinit var addToCartViewModel: CheckStockViewModel
    private lateinit var recyclerViewPositionHelper: ScrollPositionFinder
    /**
     * One-based once onViewCreated runs; the item callbacks treat 1 as "replace the list" and
     * anything above as "append a page".
     */
    private var pageNumber: Int = 0
    /**
     * Code of the selected promotion type; the flash-sale code sends item requests down a
     * different path.
     */
    private var promotionType: Int = 0
    /**
     * The product, quantity and variant from the last buy tap, kept until the stock check returns
     * and checkout is opened.
     */
    private var productId: Long = 0
    private var quantity: Int = 0
    private var variantId: Long = 0
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var countDownMillis: Long = 0
    private val loadingDialogHelper: LoadingDialog = LoadingDialog()
    /**
     * Set by every item response: false after an empty page, which stops further paging until a
     * non-empty first page arrives.
     */
    private var hasMoreItems: Boolean? = false
    /**
     * True from the moment an item request is sent until dismissLoadingDialog runs on any response
     * or error.
     */
    private var isLoadingPage = false

    private val infiniteScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstCompletelyVisibleItemPos =
                    recyclerViewPositionHelper.findFirstCompletelyVisibleItemPosition()
            val firstVisibleItemPosition =
                    recyclerViewPositionHelper.findFirstVisibleItemPosition()
            // The top counts only while the list can still scroll down, so a list that fits the
            // screen asks for the next page.
            val isTopOfList =
                    if (firstCompletelyVisibleItemPos == 0 && firstVisibleItemPosition == 0 && recyclerView.canScrollVertically(1)) {
                        true
                    } else {
                        false
                    }

            val lastVisibleItemPosition =
                    recyclerViewPositionHelper.findLastVisibleItemPosition()
            val lastCompletelyVisibleItemPosition =
                    recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition()
            // Index of the last adapter item, compared against the layout positions below.
            val itemCount = mView.rv_promotion.adapter!!.itemCount - 1

            val isEndOfList = lastCompletelyVisibleItemPosition == itemCount && lastVisibleItemPosition == itemCount

            // Load the next page once the last item is fully visible and the list is not at its top
            if (isEndOfList && !isTopOfList) {
                // The loading flag keeps a burst of scroll events from firing several requests for
                // the same page; pageNumber is raised first so it names the page being requested.
                if (hasMoreItems!! && !isLoadingPage) {
                    pageNumber++
                    loadPromoItems()
                }
            }
        }
    }

    override fun showMessage(message: String) {
        // Rolls back a failed next-page request, so the next scroll asks for the same page again;
        // for example, a failed page 3 puts pageNumber back to 2 and the next scroll raises it to
        // 3. This must run before dismissLoadingDialog, which clears isLoadingPage.
        if (isLoadingPage && pageNumber > 1) pageNumber--
        dismissLoadingDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to DEFAULT_VALUE when the fragment was created without arguments.
        promotionType = arguments?.getInt("promotionType") ?: DEFAULT_VALUE
        promotionTypeAdapter = PromotionTypeAdapter(mView.context, this)
        productAdapter = PromotionAdapter(mView.context, this)

        mView.rv_promotion_category.apply {
            adapter = promotionTypeAdapter
            layoutManager = LinearLayoutManager(mView.context, LinearLayoutManager.HORIZONTAL, false)
        }

        mView.btn_view.setOnClickListener(InStorePromotionClickListener(this))

        mView.rv_promotion.apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(mView.context, 2)
        }
        mView.rv_promotion.addOnScrollListener(infiniteScrollListener)
        // Built after the grid's layout manager is set, because it reads that layout manager.
        recyclerViewPositionHelper = ScrollPositionFinder(mView.rv_promotion, mView.rv_promotion.layoutManager)

        // Starts at the first page; onPromotionType later calls loadPromoItems with this value.
        pageNumber = 1
        promotionViewModel = ViewModelProvider(this).get(PromotionViewModel::class.java)
        promotionViewModel.setView(this)

        addToCartViewModel = ViewModelProvider(this).get(CheckStockViewModel::class.java)
        addToCartViewModel.setView(this)

        // Joins three strings into HTML, with only the middle label wrapped in a colored font tag.
        val stringBuilder = StringBuilder()
          stringBuilder.append(mView.context.getString(R.string.str_addition_to_promotion))
          stringBuilder.append("<font color='#F15907'>")
          stringBuilder.append(mView.context.getString(R.string.lbl_in_store_promotion))
          stringBuilder.append("</font>")
          stringBuilder.append(mView.context.getString(R.string.str_check_promotion))

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N); older
        // devices use the single-argument form.
        mView.tv_in_store_promotion_desc.setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                stringBuilder.toString(),
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            Html.fromHtml(stringBuilder.toString())
        }, TextView.BufferType.SPANNABLE)

        // Only the types are requested here; items follow once onPromotionType has selected a
        // type.
        showLoadingDialog()
        promotionViewModel.getPromotionTypes()
    }

    /**
     * Sets isLoadingPage before the request so the scroll listener does not start another one
     * meanwhile. A flash sale is requested by page alone; every other type also sends the
     * promotion type code.
     */
    private fun loadPromoItems() {
        isLoadingPage = true
        if (promotionType == PromotionType.FLASH_SALE.code) {
            showLoadingDialog()
            promotionViewModel.getMoreFlashSaleItem(GetFlashSaleItemRequest(pageNumber))
        } else {
            showLoadingDialog()
            promotionViewModel.getMorePromoItem(GetPromoItemRequest(pageNumber, promotionType))
        }
    }

    /**
     * Every response and error path calls this, so it is also what ends the in-flight state for
     * paging.
     */
    private fun dismissLoadingDialog() {
        isLoadingPage = false
        if (loadingDialogHelper.dialog?.isShowing!!) {
            loadingDialogHelper.dialog!!.dismiss()
        }
    }

    private fun showLoadingDialog() {
        loadingDialogHelper.showDialog(mView.context)
    }

    override fun showError(message: String, errorCode: Int) {
        if (isLoadingPage && pageNumber > 1) pageNumber--
        dismissLoadingDialog()
        if (activity != null) {
            (activity as BaseActivity).showAlertDialog(message, fragmentManager = childFragmentManager)
        }
    }

    /**
     * Unlike the other error callbacks, this one leaves pageNumber unchanged.
     */
    override fun onSessionInvalid(message: String) {
        dismissLoadingDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    /**
     * Every index whose code matches the current type is collected, and the row scrolls to each in
     * turn, so the last match is where it stops. The selected code is then handed to the adapter
     * and redrawn before the first page of items is requested.
     */
    override fun onPromotionType(message: String, response: PromotionTypeResponse) {
        dismissLoadingDialog()
        if (response.data != null) {
            val promotionTypes = response.data?.promotionTypes

            promotionTypeAdapter.setItems(promotionTypes!!)

            val selectedPosition = ArrayList<Int>()
            promotionTypes.forEachIndexed { index, promotionTypeVO ->
                if (promotionTypeVO.code == promotionType) {
                    selectedPosition.add(index)
                }
            }
            selectedPosition.forEach { position ->
                mView.rv_promotion_category.scrollToPosition(position)
            }
            promotionTypeAdapter.selectedCode = promotionType
            promotionTypeAdapter.notifyDataSetChanged()

            loadPromoItems()

        }
    }

    /**
     * Resets to the first page and empties the grid, so the response for the new type replaces the
     * list instead of appending to the old one.
     */
    override fun onPromotionTypeSelected(item: PromotionTypeVO, position: Int) {
        pageNumber = 1
        productAdapter.clear()
        promotionType = item.code!!

        loadPromoItems()
    }

    /**
     * A later page appends its items, and an empty one ends paging. The first page replaces the
     * list and shows the empty-state view when it has no items; for example, page 1 with 0 items
     * sets hasMoreItems to false and shows that view.
     */
    override fun onPromoItem(message: String, response: GetPromoItemResponse) {

        dismissLoadingDialog()

        if (pageNumber > 1) {
            if (response.data.size == 0) {
                hasMoreItems = false
            } else {
                hasMoreItems = true
                productAdapter.addItems(response.data)
            }
        } else {
            dismissLoadingDialog()
            if (response.data.size == 0) {
                hasMoreItems = false
                setVisibilityState(mView.containerEmptyList, true)
            } else {
                hasMoreItems = true
                productAdapter.setItems(response.data)
                setVisibilityState(mView.containerEmptyList, false)
            }
        }
    }

    /**
     * A quantity of zero or less only shows an alert and sends no stock request. The product,
     * quantity and variant are saved in either case, with a null variant stored as 0, for
     * onCheckStock to use. A user who is not logged in is sent to authentication instead.
     */
    override fun onBuyProduct(id: Long, quantity: Int, variantId: Long?) {
        if (SessionStore.isLoggedIn()) {
            if (quantity <= 0) {
                if (activity != null) {
                    (activity as BaseActivity).showAlertDialog(getString(R.string.str_quantity_validate))
                }
            } else {
                showLoadingDialog()
                addToCartViewModel.checkStock(CheckStockRequest((id), quantity))
            }
            this.productId = id
            this.quantity = quantity
            this.variantId = variantId ?: 0
        } else {
            startAuthenticationForResult(this)
        }
    }

    override fun onProductSelected(id: Long) {
        startActivity(ProductDetailActivity.createIntent(mView.context, id))
    }

    /**
     * Saves the new cart count on the stored user and posts it on the default EventBus so other
     * screens can update; a missing count is posted as 0.
     */
    override fun onAddToCart(message: String, response: AddToCartResponse) {
        dismissLoadingDialog()
        if (response.data != null) {
            Toast.makeText(mView.context, response.responseMessage, Toast.LENGTH_SHORT).show()
            val user = SessionStore.getUser()
            user.cartCount = response.data?.cartCount
            SessionStore.saveUser(user)
            EventBus.getDefault().post(CartCountEventVO(response.data?.cartCount ?: 0))
        }
    }

    /**
     * The countdown runs for the server's seconds plus 60, in milliseconds; for example, 120
     * seconds gives (120 + 60) × 1000 = 180000 ms. Any running timer is cancelled before it is
     * replaced, so only one runs. The paging after this follows the same rules as onPromoItem.
     */
    override fun onFlashSaleProduct(message: String, response: FlashSaleProductResponse) {
        dismissLoadingDialog()
        if (response.data?.countDownTime == true) {
            val countDownInMillis = ((response.data?.countDownInSecond!!) + 60) * DateUtils.SECOND_IN_MILLIS
            countDownTimer?.cancel()
            countDownTimer = OtpCountdownTimer(
                    this,
                    countDownInMillis
            ).start()

            mView.ll_countdown?.visibility = View.VISIBLE
        } else {
            mView.ll_countdown?.visibility = View.GONE
        }

        val productList = response.data?.data
        val flashSaleEmptyList = (productList?.isEmpty() == true)
        if (pageNumber > 1) {
            if (flashSaleEmptyList) {
                hasMoreItems = false
            } else {
                hasMoreItems = true
                productAdapter.addItems(productList ?: ArrayList())
            }
        } else {
            dismissLoadingDialog()
            if (flashSaleEmptyList) {
                hasMoreItems = false
                setVisibilityState(mView.containerEmptyList, true)
            } else {
                hasMoreItems = true
                productAdapter.setItems(productList ?: ArrayList())
                setVisibilityState(mView.containerEmptyList, false)
            }
        }

    }

    override fun clearViews() {}

    override fun onRequestFailed(message: String) {
        if (isLoadingPage && pageNumber > 1) pageNumber--
        dismissLoadingDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    /**
     * The response body is not read; reaching this callback is enough to open checkout with the
     * values saved in onBuyProduct.
     */
    override fun onCheckStock(message: String, response: CheckStockResponse) {
        dismissLoadingDialog()
        startActivity(CheckoutInformationActivity.createIntent(mView.context, true, productId, variantId, quantity))
    }

    override fun showNetworkError() {
        if (isLoadingPage && pageNumber > 1) pageNumber--
        dismissLoadingDialog()
        if (activity != null) {
            (activity as BaseActivity).showAlertDialog(
                    mView.context.getString(R.string.no_active_connection),
                    mView.context.getString(R.string.no_internet),
                    childFragmentManager
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK for request code 252, the first page is reloaded, and its response replaces
        // the list through setItems.
        when (requestCode) {
            252 -> {
                if (resultCode == Activity.RESULT_OK) {
                    pageNumber = 1
                    loadPromoItems()
                }
            }
        }
    }

    /**
     * The timer is not restarted when the fragment resumes; only the next flash-sale response
     * starts a new one.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    /**
     * Assigns rootView, which mView and onViewCreated depend on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_promotion, container, false)
        return mView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object {
        /**
         * Promotion type used when no "promotionType" argument is supplied.
         */
        const val DEFAULT_VALUE = 0
    }
}
