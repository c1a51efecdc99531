/*
 * Shows one product's detail screen, using the id passed in the intent. onCreate wires the click
 * listeners, the three view models and the adapters, then starts the detail request. Each reply
 * comes back through one of the interface methods this class implements. onProductDetail fills the
 * banner, price, promo, variation and review sections, then fires both gallery requests and the
 * first review page. selectedItem, variationId and quantity hold the current choice that checkout
 * reads. reviewPage decides whether a review reply replaces the list or appends to it. A Timer and
 * Handler drive the banner auto-scroll; they are recreated on each detail reply and stopped in
 * onDestroy.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.CartCountEventVO
import com.pelnolia.ecommerce.models.ecommerce.FullScreenImageVO
import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryType
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO
import com.pelnolia.ecommerce.models.ecommerce.PromoType
import com.pelnolia.ecommerce.network.request.ecommerce.AddToCartRequest
import com.pelnolia.ecommerce.network.request.ecommerce.CustomerReviewListRequest
import com.pelnolia.ecommerce.network.request.ecommerce.ProductDetailRequest
import com.pelnolia.ecommerce.network.request.ecommerce.ProductGalleryRequest
import com.pelnolia.ecommerce.network.request.ecommerce.ProductReviewSaveRequest
import com.pelnolia.ecommerce.network.response.ecommerce.AddCustomerFavoriteResponse
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerReviewListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ProductReviewSaveResponse
import com.pelnolia.ecommerce.network.response.ecommerce.RemoveCustomerFavoriteResponse

import kotlinx.android.synthetic.main.activity_product_detail.*

import org.greenrobot.eventbus.EventBus

import app.base.BaseActivity
import app.ui.listeners.ProductDetailBannerRunnable
import app.ui.listeners.AddToCartClickListener
import app.ui.listeners.FavoriteClickListener
import app.ui.listeners.HandlerPostTask
import app.ui.listeners.MenuItemClickListener
import app.ui.listeners.ProductCategoryClickListener
import app.ui.listeners.ProductChipClickListener
import app.ui.listeners.ProductDetailAddToCartListener
import app.ui.listeners.ProductDetailCategoryListener
import app.ui.listeners.ProductDetailFinishListener
import app.ui.listeners.ProductDetailGalleryClickListener
import app.ui.listeners.ProductDetailNextListener
import app.ui.listeners.ProductDetailPageChangeListener
import app.ui.listeners.ProductDetailQuantityDecreaseListener
import app.ui.listeners.ProductDetailQuantityWatcher
import app.ui.listeners.ProductDetailShareListener
import app.ui.listeners.ProductGroupClickListener
import app.ui.listeners.ProductReviewClickListener
import app.ui.listeners.ProductQuantityIncrementClickListener
import app.ui.listeners.GalleryClickListener

import app.ui.adapter.ColorAdapter
import app.ui.adapter.ProductDetailPagerAdapter
import app.ui.adapter.ProductImagePagerAdapter
import app.ui.adapter.ProductAdapter
import app.ui.adapter.ReviewAdapter

import app.ecommerce.listener.ProductDetailListener
import app.ecommerce.listener.ProductImageListener
import app.ecommerce.listener.ProductActionListener
import app.ecommerce.listener.RatingListener
import app.ecommerce.listener.setVisibilityState
import app.ecommerce.listener.applyStrikeThrough

import app.ui.dialog.ReviewDialog
import app.ui.LoadingDialog
import app.prefs.SessionStore

import app.network.callback.AddToCartCallback
import app.network.callback.CheckStockViewModel
import app.network.callback.ProductGalleryCallback
import app.network.callback.CustomerReviewCallback
import app.network.callback.ProductDetailResponseCallback
import app.network.callback.ProductReviewSaveCallback
import app.network.callback.ProductReviewViewModel
import app.network.callback.ValidationViewModel

import app.ecommerce.callback.CartCallback
import app.ecommerce.callback.ProductDetailCallback
import app.ecommerce.callback.ProductReviewCallback

import java.util.Timer

/**
 * Acts as listener and callback for its own adapters and view models, so every network reply and
 * list click lands in one of the overrides below.
 */
class ProductDetailActivity : BaseActivity(), ProductDetailListener, ProductDetailCallback,
    ProductActionListener, CartCallback, ProductImageListener, RatingListener, ProductReviewCallback {
    /**
     * Set automatically when the detail has exactly one item, or by onProductDetailClick when the
     * user picks an item. onCheckStock sends its id to checkout, falling back to 0 when it is
     * still null.
     */
    var selectedItem: ProductDetailItemVO? = null
    /**
     * Filled from buyTogetherProductList in onProductDetail and shown in rv_related_products.
     */
    lateinit var mRelatedProductAdapter: ProductAdapter
    /**
     * Filled from relatedProductList in onProductDetail and shown in rv_buy_stuff.
     */
    lateinit var mBuyStuffProductAdapter: ProductAdapter
    lateinit var mReviewAdapter: ReviewAdapter
    /**
     * Rebuilt with the whole response body on every detail reply.
     */
    lateinit var vpAdapter: ProductDetailPagerAdapter
    /**
     * Its items are replaced by itemList on each detail reply, and onProductDetailClick searches
     * them to find the banner page for a picked item.
     */
    lateinit var mBannerAdapter: ProductImagePagerAdapter
    lateinit var mProductColorAdapter: ColorAdapter
    /**
     * Issues the detail, gallery and review-list requests; its callbacks are built from it, and it
     * holds this activity as its repository.
     */
    lateinit var mViewModel: ValidationViewModel
    /**
     * Issues the add-to-cart request in onBuyProduct.
     */
    lateinit var mAddToCartViewModel: CheckStockViewModel
    /**
     * Issues the review save request in onRatingChanged.
     */
    lateinit var mReviewProductViewModel: ProductReviewViewModel
    /**
     * Schedules HandlerPostTask every 3000 ms once a detail reply with items arrives; it is
     * cancelled and replaced on every reply and cancelled in onDestroy.
     */
    var timer: Timer? = null
    var runnable: Runnable? = null
    var handler: Handler? = null
    /**
     * Size of itemList from the last detail reply that had one; 0 before that.
     */
    var items = 0
    var currentPage = 0
    /**
     * Stays 0 until an item with more than one variation is chosen. After that it holds that
     * variation's id, and it goes back to 0 when an item with one or no variation is chosen.
     */
    var variationId: Int = DEFAULT_INT
    /**
     * Rebuilt from the items' images on each detail reply and handed to the full-screen viewer as
     * JSON.
     */
    var fullImagePosition: MutableList<FullScreenImageVO> = mutableListOf()
    /**
     * Read from the intent in onCreate, defaulting to 0 when the extra is missing; requests still
     * fall back to 0L when it is null.
     */
    var productId: Long? = 0

    /**
     * Starts at 1 and is sent as "qty" when checkout opens from onCheckStock.
     */
    var quantity: Int = 1
    var shareManager: ReviewDialog? = null
    /**
     * Shown by getDialog before each request that wants a loader and hidden again through
     * dismissLoading.
     */
    val loadingDialog = LoadingDialog()
    /**
     * Taken from the detail reply, then updated locally by onFavoriteAdded and onFavoriteRemoved
     * without a reload.
     */
    var favourite = false
    /**
     * Body of the last detail reply, or null if that reply had none; the custom-order price branch
     * and the compare screen's category id read it.
     */
    var productDetailBody: ProductDetailResponseBody? = null

    companion object {
        const val DEFAULT_INT: Int = 0;
        /**
         * Uses the same "productId" key that onCreate reads back with getLongExtra.
         */
        fun createIntent(context: Context, productId: Long): Intent {
            return Intent(context, ProductDetailActivity::class.java).putExtra("productId", productId)
        }
    }
    /**
     * The order matters: the view models and adapters must exist before loadProductDetail runs,
     * because its reply fills them and sends the next requests through mViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        setSupportActionBar(toolbar)
        tv_toolbarTitle.text = resources.getString(R.string.lb_product_details)
        // The built-in title is cleared and hidden so that only tv_toolbarTitle shows the screen
        // name.
        toolbar.title = ""
        toolbar.subtitle = ""
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(ProductDetailFinishListener(this))
        productId = intent.getLongExtra("productId", 0)

        shareManager = ReviewDialog(this)
        btn_share.setOnClickListener(ProductDetailShareListener(this))
        btn_checkout.setOnClickListener(ProductDetailAddToCartListener(this))
        tv_decrease.setOnClickListener(ProductDetailQuantityDecreaseListener(this))
        tv_increase.setOnClickListener(ProductQuantityIncrementClickListener(this))
        tv_quantity_detail.addTextChangedListener(ProductDetailQuantityWatcher(this))
        btn_write_review.setOnClickListener(ProductReviewClickListener(this))
        btn_add_to_cart.setOnClickListener(AddToCartClickListener(this))
        btn_image.setOnClickListener(ProductDetailGalleryClickListener(this))
        btn_video.setOnClickListener(GalleryClickListener(this))
        btn_favorite.setOnClickListener(FavoriteClickListener(this))
        tv_category.setOnClickListener(ProductCategoryClickListener(this))
        tv_sub_category.setOnClickListener(ProductDetailCategoryListener(this))
        tv_group_name.setOnClickListener(ProductGroupClickListener(this))
        btn_load_more.setOnClickListener(ProductDetailNextListener(this))

        mViewModel = ViewModelProvider(this).get(ValidationViewModel::class.java)
        // Makes this activity the target of the replies handled by this view model's callbacks.
        mViewModel.repository = this

        mAddToCartViewModel = ViewModelProvider(this).get(CheckStockViewModel::class.java)
        mAddToCartViewModel.setView(this)

        mReviewProductViewModel = ViewModelProvider(this).get(ProductReviewViewModel::class.java)
        mReviewProductViewModel.repository = this

        mRelatedProductAdapter = ProductAdapter(this, this)
        mBuyStuffProductAdapter = ProductAdapter(this, this)
        mReviewAdapter = ReviewAdapter(this)
        mBannerAdapter = ProductImagePagerAdapter(this, this)
        mProductColorAdapter = ColorAdapter(this, this)

        vpBanner.adapter = mBannerAdapter
        // Passing true keeps the indicator tabs in step when the banner adapter's data changes.
        tlBanner.setupWithViewPager(vpBanner, true)
        rv_related_products.adapter = mRelatedProductAdapter
        rv_related_products.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        rv_buy_stuff.adapter = mBuyStuffProductAdapter
        rv_buy_stuff.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        rv_review.adapter = mReviewAdapter
        rv_review.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        rv_color.adapter = mProductColorAdapter
        rv_color.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Runs last in onCreate, after every adapter and view model it depends on has been set up.
        loadProductDetail()

        logScreenView("Product Detail", this)
    }

    /**
     * Assigned in onCreateOptionsMenu; updateCartBadge reads it.
     */
    lateinit var tvCartItemCount: TextView

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_product_detail, menu)
        val menuItem = menu?.findItem(R.id.item_menu_cart)
        val actionView = menuItem?.actionView
        // The cart entry uses a custom action view, and a custom action view does not trigger
        // onOptionsItemSelected by itself. That is why it gets its own click listener below.
        tvCartItemCount = actionView?.findViewById<View>(R.id.tv_cart_count) as TextView
        updateCartBadge()
        actionView?.setOnClickListener(MenuItemClickListener(this, menuItem))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = when (item.itemId) {
            R.id.item_menu_cart -> {
                // CLEAR_TASK with NEW_TASK clears the back stack, so Home opens fresh on its cart
                // destination.
                startActivity(Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("startDest", R.id.menu_cart))
                true
            }
            R.id.menu_compare -> {
                // Both ids fall back to 0 when the product id or the detail body is not known yet.
                startActivity(Intent(this, CompareProductActivity::class.java)
                    .putExtra("firstProductId", productId ?: 0L)
                    .putExtra("categoryId", productDetailBody?.categoryId ?: 0L))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * Reads the stored user's cart count, which must not be null. A count of 3 shows "3"; 0 or
     * less hides the badge with GONE.
     */
    fun updateCartBadge() {
        val count = SessionStore.getUser().cartCount!!
        if (count > 0) {
            tvCartItemCount.visibility = View.VISIBLE
            tvCartItemCount.text = count.toString()
        } else {
            tvCartItemCount.visibility = View.GONE
        }
    }

    /**
     * Every error path closes the loader first, so no spinner stays over the alert.
     */
    override fun showNetworkError() {
        dismissLoading()
        showAlertDialog(getString(R.string.no_active_connection), getString(R.string.no_internet))
    }

    override fun showError(message: String, code: Int) {
        dismissLoading()
        showAlertDialog(message)
    }

    override fun onRequestFailed(message: String) {
        dismissLoading()
        showMessageDialog(message = message)
    }

    /**
     * Checks run in order: a guest is sent to sign in first, then a quantity of 0 or less shows a
     * warning. Only after both does the request go out, with a null variation sent as 0L.
     */
    override fun onBuyProduct(productId: Long, quantity: Int, variationId: Long?) {
        if (!SessionStore.isLoggedIn()) {
            startAuthentication(this)
        } else if (quantity <= 0) {
            showAlertDialog(getString(R.string.str_quantity_validate))
        } else {
            loadingDialog.getDialog(this)
            val request = AddToCartRequest(productId, quantity, variationId ?: 0L)
            mAddToCartViewModel.api.addToCart(request)
                .enqueue(AddToCartCallback(mAddToCartViewModel))
        }
    }

    /**
     * Opens a new detail screen for the tapped product and finishes this one, so browsing related
     * products does not stack up screens.
     */
    override fun onProductSelected(productId: Long) {
        val intent = Intent(this, ProductDetailActivity::class.java)
            .putExtra("productId", productId)
        startActivity(intent)
        finish()
    }

    /**
     * Posts the rating and text for the current product, or for 0L when the id is null. The reply
     * arrives in onProductReviewSaved.
     */
    override fun onRatingChanged(rating: Float, description: String) {
        loadingDialog.getDialog(this)
        val reviewViewModel = mReviewProductViewModel
        val request = ProductReviewSaveRequest(productId ?: 0L, rating, description)
        reviewViewModel.api.saveProductReview(request)
            .enqueue(ProductReviewSaveCallback(reviewViewModel))
    }

    /**
     * Passes every image as one JSON string, plus the tapped position, to the full-screen viewer.
     */
    override fun onProductImageClick(position: Int) {
        val images = Gson().toJson(fullImagePosition)
        if (!images.isNullOrEmpty()) {
            val intent = Intent(this@ProductDetailActivity, FullScreenImageActivity::class.java)
                .putExtra("images", images)
                .putExtra("selectedImage", position)
            startActivity(intent)
        }
    }

    /**
     * Works only when the reply has data. It stores the new cart count (0 if absent) on the saved
     * user and refreshes the badge. It also posts a CartCountEventVO so any other EventBus
     * subscriber can update its count.
     */
    override fun onAddToCart(message: String, response: AddToCartResponse) {
        dismissLoading()
        if (response.data != null) {
            Toast.makeText(this, response.responseMessage, Toast.LENGTH_SHORT).show()
            val user = SessionStore.getUser()
            user.cartCount = response.data?.cartCount ?: 0
            SessionStore.saveUser(user)
            updateCartBadge()
            EventBus.getDefault().post(CartCountEventVO(response.data?.cartCount ?: 0))
        }
    }

    /**
     * The photo and the video requests both land here. The photos replace galleryList and set the
     * image button's visibility, the videos the video button's. A null data field leaves the
     * previous state in place.
     */
    override fun onProductGallery(type: ProductGalleryType, response: ProductGalleryResponse) {
        if (response.data != null) {
            if (type == ProductGalleryType.VIDEO) {
                btn_video.setVisibilityState(response.data!!.isNotEmpty())
                return
            }
            galleryList = response.data ?: ArrayList()
            btn_image.setVisibilityState(galleryList.isNotEmpty())
        }
    }

    /**
     * Ignores the stock reply's content and opens checkout in buy-now mode with the current
     * selection. For example, item 5, variationId 12 and quantity 2 send itemId 5, itemVariationId
     * 12L and qty 2.
     */
    override fun onCheckStock(message: String, response: CheckStockResponse) {
        dismissLoading()
        val productId = selectedItem?.id ?: 0L
        val qty = quantity
        val variationId = this.variationId
        startActivity(Intent(this, CheckoutInformationActivity::class.java)
            .putExtra("isBuyNow", true)
            .putExtra("itemId", productId)
            .putExtra("itemVariationId", variationId.toLong())
            .putExtra("qty", qty))
    }

    /**
     * Replaced by the photo gallery reply; stays empty until that reply arrives.
     */
    var galleryList: List<ProductGalleryVO> = ArrayList()
    override fun onProductDetail(message: String, response: ProductDetailResponse) {
        // Stored before the null check, so a reply without data clears the previous body; the
        // custom-order branches then treat the product as a normal one.
        productDetailBody = response.data
        if (response.data != null) {
            if (response.data?.itemList != null) {
                items = response.data?.itemList!!.size
                vpBanner.adapter = mBannerAdapter
                mBannerAdapter.items = response.data?.itemList!!
                mBannerAdapter.notifyDataSetChanged()
                // Drops pending posts and cancels the old timer before creating new ones. Without
                // this, a reload after a review save would leave two auto-scroll schedules
                // running.
                handler?.removeCallbacksAndMessages(null)
                handler = Handler()
                runnable = ProductDetailBannerRunnable(this)
                timer?.cancel()
                timer = Timer()
                // Auto-scrolls the banner every three seconds
                timer?.schedule(HandlerPostTask(this), 3000, 3000)
                vpBanner.addOnPageChangeListener(ProductDetailPageChangeListener(this))
            }
            // With several items, the color list is shown so the user can pick one, and nothing is
            // selected yet. With exactly one item, that item is selected and its price and promo
            // are drawn here.
            if (response.data?.itemList!!.size > 1) {
                mProductColorAdapter.setItems(response.data?.itemList!!)
                rv_color.visibility = View.VISIBLE
                lbl_color.visibility = View.VISIBLE
                divider_color.visibility = View.VISIBLE
            } else {
                if (response.data?.itemList!!.size == 1) {
                    selectedItem = response.data?.itemList!![0]
                    tvStockStatus.text = selectedItem?.stockRemark
                    tvStockStatus.setVisibilityState(selectedItem?.stockRemark.isNullOrEmpty().not())
                    // A custom order replaces the price with the remark and hides the
                    // struck-through original price.
                    if (productDetailBody != null && productDetailBody!!.customOrder){
                        tv_original_price.setVisibilityState(false)
                        tv_price.text = productDetailBody?.customOrderRemark
                        tv_price.setVisibilityState(true)
                    }else{
                        // True only when promoType is greater than DISCOUNT.type and price equals
                        // 1. In that case a non-empty originalPriceText becomes the main price;
                        // otherwise priceText is shown, or "" when it is null.
                        val promoTypeDiscount = if ((selectedItem?.promoType ?: 0) > PromoType.DISCOUNT.type) selectedItem?.price == 1L else false
                        val formatPrice =
                            if (promoTypeDiscount && selectedItem?.originalPriceText?.isNotEmpty() == true) selectedItem?.originalPriceText
                            else selectedItem?.priceText ?: ""
                        tv_price.text = formatPrice
                        tv_price.setVisibilityState(true)
                        tv_original_price.text = selectedItem?.originalPriceText
                        // The struck-through original price shows only for the DISCOUNT promo type
                        // and only when its text is not blank.
                        tv_original_price.setVisibilityState(
                            selectedItem?.originalPriceText.isNullOrBlank().not() &&
                                    selectedItem?.promoType == PromoType.DISCOUNT.type)
                        tv_original_price.applyStrikeThrough()
                    }

                    tv_promo_desc.text = selectedItem?.promoTextDesc
                    tv_promo_desc.setVisibilityState(selectedItem?.promoTextDesc.isNullOrBlank().not())

                    // DISCOUNT shows the item's percent text; any other promo type above 0 shows
                    // the generic promo label; a null or non-positive type gives "", which hides
                    // the tag.
                    val discountPercentText = if (selectedItem?.promoType == PromoType.DISCOUNT.type) {
                        selectedItem?.discountPercentText
                    } else if (selectedItem?.promoType != null && (selectedItem?.promoType?: 0) > 0){
                        getString(R.string.lbl_promo)
                    } else {
                        ""
                    }
                    tvDiscount.text = discountPercentText
                    tvDiscount.setVisibilityState(discountPercentText.isNullOrBlank().not())

                    tvPromotionPeriod.text = selectedItem?.promoPeriod
                    tvPromotionPeriod.setVisibilityState(selectedItem?.promoPeriod.isNullOrBlank().not())

                    // Both branches set the background, icon and text color, so switching between
                    // member and normal pricing never keeps the other style's drawables.
                    if (selectedItem?.isMemberPrice == true ) {
                        tvDiscount.background = ContextCompat.getDrawable(this, R.drawable.ic_member_tag)
                        tvDiscount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white,0,0,0)
                        tv_promo_desc.setTextColor(ContextCompat.getColor(this, R.color.color_premium))
                        tv_promo_desc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_yellow,0,0,0)
                    }else {
                        tvDiscount.background = ContextCompat.getDrawable(this, R.drawable.ic_promo_tag)
                        tvDiscount.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                        tv_promo_desc.setTextColor(ContextCompat.getColor(this, R.color.color_orange))
                        tv_promo_desc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag,0,0,0)
                    }
                }
                // Reached with zero or one item: there is no choice to make, so the color list and
                // the variation chips are hidden.
                rv_color.visibility = View.GONE
                lbl_color.visibility = View.GONE
                divider_color.visibility = View.GONE
                chipGroup.visibility = View.GONE
                lbl_variation.visibility = View.GONE
                divider_size.visibility = View.GONE
            }

            // The action buttons show only when the product has at least one item.
            cl_button_container.setVisibilityState(response.data?.itemList!!.isNotEmpty())

            val imageList = response.data?.itemList
            // Starts a new list on each reply so a reload does not duplicate images. Items without
            // an image are skipped, so this list can be shorter than itemList.
            fullImagePosition = mutableListOf()
            for (imageData in imageList!!) {
                imageData.image ?: continue
                fullImagePosition.add(FullScreenImageVO(imageData.image, imageData.showPro1Logo))
            }
            tv_name.text = response.data?.name

            tv_sku.text = response.data?.sku
            tv_sku.setVisibilityState(response.data?.sku.isNullOrBlank().not())
            lbl_sku.setVisibilityState(response.data?.sku.isNullOrBlank().not())
            // averageRating and favourite are asserted non-null; the favourite icon is chosen from
            // the flag.
            rtb_rating.rating = response.data?.averageRating!!.toFloat()
            favourite = response.data?.favourite!!
            if (favourite) {
                btn_favorite.setImageResource(R.drawable.ic_favorite)
            } else {
                btn_favorite.setImageResource(R.drawable.ic_fav_not)
            }
            tv_category.text = response.data?.categoryName
            // OR-ing the underline flag keeps the view's other paint flags, and repeated reloads
            // do not change the result.
            tv_category.paintFlags = tv_category.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tv_category.setVisibilityState(response.data?.categoryName.isNullOrEmpty().not())
            tv_sub_category.text = response.data?.subCategoryName
            tv_sub_category.paintFlags = tv_sub_category.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tv_sub_category.setVisibilityState(response.data?.subCategoryName.isNullOrEmpty().not())
            lbl_space.setVisibilityState(response.data?.subCategoryName.isNullOrEmpty().not())
            tv_group_name.text = response.data?.groupName
            tv_group_name.paintFlags = tv_group_name.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tv_group_name.setVisibilityState(response.data?.groupName.isNullOrEmpty().not())
            lbl_space_1.setVisibilityState(response.data?.groupName.isNullOrEmpty().not())
            tv_tags.text = response.data?.productDisplayTags
            tv_tags.setVisibilityState(response.data?.productDisplayTags?.isNotEmpty()?: false)
            lbl_tags.setVisibilityState(response.data?.productDisplayTags?.isNotEmpty()?: false)
            // A first count from the embedded review list; onCustomerReviewList later overwrites
            // it with the server's total.
            tv_review_count.text = "(" + response.data?.reviewList!!.size + ")"
            mReviewAdapter.setItems(response.data?.reviewList!!)
            lbl_review.setVisibilityState(response.data?.reviewList!!.size > 0)
            tv_review_count.setVisibilityState(response.data?.reviewList!!.size > 0)
            mRelatedProductAdapter.setItems(response.data?.buyTogetherProductList!!)
            lbl_related_product.setVisibilityState(response.data?.buyTogetherProductList!!.size > 0)
            mBuyStuffProductAdapter.setItems(response.data?.relatedProductList!!)
            lbl_buy_stuff.setVisibilityState(response.data?.relatedProductList!!.size > 0)
            val fm = supportFragmentManager
            // A new pager adapter gets the full body each time, and the tabs are reattached to it.
            vpAdapter = ProductDetailPagerAdapter(fm, this, response.data!!)
            vp_description.adapter = vpAdapter
            tlTipsKnowledge.setupWithViewPager(vp_description)
        }
        // These steps run even when the reply had no data: the loader closes, both gallery types
        // are requested, and review page 1 is loaded without a loader.
        dismissLoading()
        mViewModel.api.getProductGallery(
            ProductGalleryRequest(productId ?: 0L, ProductGalleryType.PHOTO))
            .enqueue(ProductGalleryCallback(mViewModel, ProductGalleryType.PHOTO))
        mViewModel.api.getProductGallery(
            ProductGalleryRequest(productId ?: 0L, ProductGalleryType.VIDEO))
            .enqueue(ProductGalleryCallback(mViewModel, ProductGalleryType.VIDEO))
        // This first page replaces the review list only because reviewPage is 0 at this point,
        // which holds on the first load and after onProductReviewSaved resets it.
        loadCustomerReviews(false, 1)
    }

    /**
     * Called when an item is picked. With more than one variation, it preselects the first
     * variation and rebuilds the chips; otherwise it resets variationId to 0 and hides the chip
     * area. Either way it then selects the item and redraws stock, banner page, price and promo.
     */
    override fun onProductDetailClick(position: Int, vo: ProductDetailItemVO?) {

        if ((vo?.variationList?.size ?: 0) > 1) {
            val variationList = vo?.variationList ?: mutableListOf()
            if (variationList.size > 0) {
                variationId = variationList[0].id.toInt()
            }

            // Clears old chips so picking another item does not stack a second set.
            this.chipGroup.removeAllViews()
            this.chipGroup.visibility = View.VISIBLE
            for (i in variationList.indices) {
                val name = variationList[i].desc
                // This local shadows the field, which keeps the first variation's id set above;
                // each chip's view id is that variation's id.
                val variationId = variationList[i].id.toInt()
                val chip = this.layoutInflater.inflate(
                    R.layout.item_single_chip_layout,
                    this.chipGroup,
                    false
                ) as Chip
                chip.id = variationId
                chip.text = name
                chip.isClickable = true
                this.chipGroup.addView(chip)
                // Only the first chip is highlighted in blue, matching the preselected
                // variationId.
                if (i == 0) {
                    chip.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blue_ecommerce
                        )
                    )
                    chip.setChipStrokeColorResource(R.color.blue_ecommerce)
                }
                chip.setOnClickListener(ProductChipClickListener(this, chip))
            }
            lbl_variation.text = vo?.variationText
            lbl_variation.visibility = View.VISIBLE
            divider_size.visibility = View.VISIBLE
            chipGroup.visibility = View.VISIBLE
        } else {
            // One or no variation means there is no variation to send, so checkout receives 0.
            variationId = DEFAULT_INT
            chipGroup.visibility = View.GONE
            lbl_variation.visibility = View.GONE
            divider_size.visibility = View.GONE
        }

        selectedItem = vo
        tvStockStatus.text = selectedItem?.stockRemark
        tvStockStatus.setVisibilityState(selectedItem?.stockRemark.isNullOrEmpty().not())
        // Falls back to the first banner page when the item is not in the banner
        vpBanner.currentItem = mBannerAdapter.items.indexOfFirst { it.id == (vo?.id ?: 0L) }.coerceAtLeast(0)
            if (productDetailBody != null && productDetailBody!!.customOrder){
                tv_original_price.setVisibilityState(false)
                tv_price.text = productDetailBody?.customOrderRemark
                tv_price.setVisibilityState(true)
            }else{
                // A null promoType counts as 0. Example: a promoType above DISCOUNT.type with
                // price 1 shows originalPriceText as the main price; any other case shows
                // priceText.
                val promoTypeDiscount = if ((if (vo?.promoType != null) vo?.promoType else 0)!! > PromoType.DISCOUNT.type) vo?.price == 1L else false
                val formatPrice =
                    if (promoTypeDiscount) vo?.originalPriceText else vo?.priceText
                tv_price.text = formatPrice
                tv_price.setVisibilityState(true)
                tv_original_price.text = vo?.originalPriceText
                tv_original_price.setVisibilityState(
                    vo?.originalPriceText.isNullOrBlank().not() &&
                            vo?.promoType == PromoType.DISCOUNT.type
                )
                tv_original_price.applyStrikeThrough()
            }

            tv_promo_desc.text = vo?.promoTextDesc
            tv_promo_desc.setVisibilityState(vo?.promoTextDesc.isNullOrBlank().not())

            // Uses the same label rules as the single-item branch of onProductDetail.
            val discountPercentText = if (vo?.promoType == PromoType.DISCOUNT.type) {
                vo?.discountPercentText
            } else if (vo?.promoType != null && (vo?.promoType ?: 0) > 0) {
                getString(R.string.lbl_promo)
            } else {
                ""
            }
            tvDiscount.text = discountPercentText
            tvDiscount.setVisibilityState(discountPercentText.isNullOrBlank().not())

            tvPromotionPeriod.text = vo?.promoPeriod
            tvPromotionPeriod.setVisibilityState(vo?.promoPeriod.isNullOrBlank().not())

            // Switches the tag and promo styling between member and normal pricing. Both branches
            // set every attribute, so nothing from the previous item remains.
            if (vo?.isMemberPrice!!) {
                tvDiscount.background = ContextCompat.getDrawable(this, R.drawable.ic_member_tag)
                tvDiscount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_white,0,0,0)
                tv_promo_desc.setTextColor(ContextCompat.getColor(this, R.color.color_premium))
                tv_promo_desc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crown_yellow,0,0,0)
            }else {
                tvDiscount.background = ContextCompat.getDrawable(this, R.drawable.ic_promo_tag)
                tvDiscount.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                tv_promo_desc.setTextColor(ContextCompat.getColor(this, R.color.color_orange))
                tv_promo_desc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag,0,0,0)
            }
    }

    /**
     * Shows the loader and requests the detail for the current id, or 0L; the reply is handled by
     * onProductDetail.
     */
    fun loadProductDetail() {
        loadingDialog.getDialog(this)
        mViewModel.api.getProductDetail(ProductDetailRequest(productId ?: 0L))
            .enqueue(ProductDetailResponseCallback(mViewModel))
    }

    /**
     * Starts at 0, and only onProductReviewSaved resets it, before it reloads the detail.
     */
    var reviewPage = 0
    /**
     * True after a review reply that held at least one review, false after an empty one.
     */
    var hasMoreReviews: Boolean = false
    /**
     * The caller chooses the page; the detail reply asks for page 1 without a loader.
     */
    fun loadCustomerReviews(isShowLoader: Boolean, page: Int) {
        if (isShowLoader) {
            loadingDialog.getDialog(this)
        }
        mViewModel.api.getCustomerReviewList(CustomerReviewListRequest(page, productId ?: 0L))
            .enqueue(CustomerReviewCallback(mViewModel))
    }

    /**
     * reviewPage counts replies received, not the page requested. The first reply after a detail
     * load replaces the list, and every later reply appends to it. An empty page sets
     * hasMoreReviews to false and hides the load-more button.
     */
    override fun onCustomerReviewList(response: CustomerReviewListResponse) {
        dismissLoading()
        reviewPage += 1
        // Replaces the count taken from the detail's embedded list with the server's total; a
        // total of 0 hides the count and its divider.
        tv_review_count.text = "(" + response.totalReviewCount + ")"
        tv_review_count.setVisibilityState(response.totalReviewCount > 0)
        divider_3.setVisibilityState(response.totalReviewCount > 0)
        // Load more stays visible only while the last page returned reviews.
        btn_load_more.setVisibilityState(response.customerReviewList.size > 0)
        if (reviewPage > 1) {
            if (response.customerReviewList.isEmpty()) {
                hasMoreReviews = false
            } else {
                hasMoreReviews = true
                mReviewAdapter.addItems(response.customerReviewList)
            }
        } else {
            // A second call is harmless because dismissLoading does nothing when the dialog is not
            // showing.
            dismissLoading()
            if (response.customerReviewList.isEmpty()) {
                hasMoreReviews = false
            } else {
                hasMoreReviews = true
                mReviewAdapter.setItems(response.customerReviewList)
            }
        }
    }

    override fun onProductReviewSaved(message: String, response: ProductReviewSaveResponse) {
        dismissLoading()
        Toast.makeText(this, response.responseMessage, Toast.LENGTH_SHORT).show()
        // Reloads the detail so the new rating shows. This runs onProductDetail again in full,
        // including the banner and timer setup, and its first review page replaces the list.
        reviewPage = 0
        loadProductDetail()
    }

    override fun showMessage(message: String) {
        dismissLoading()
        showMessageDialog(message = message)
    }


    /**
     * Updates the flag and icon locally; the detail is not fetched again.
     */
    override fun onFavoriteAdded(message: String, response: AddCustomerFavoriteResponse) {
        dismissLoading()
        favourite = true
        btn_favorite.setImageResource(R.drawable.ic_favorite)
    }

    /**
     * Mirrors onFavoriteAdded: it clears the flag and shows the empty icon.
     */
    override fun onFavoriteRemoved(
        message: String,
        response: RemoveCustomerFavoriteResponse
    ) {
        dismissLoading()
        favourite = false
        btn_favorite.setImageResource(R.drawable.ic_fav_not)
    }

    override fun onSessionInvalid(message: String) {
        dismissLoading()
        showAlertDialog(message = message)
    }

    /**
     * Stops the auto-scroll timer and drops pending banner posts before the views are torn down.
     */
    override fun onDestroy() {
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Checks isShowing first, so calling it when the loader is already closed does nothing.
     */
    fun dismissLoading() {
        if (loadingDialog.dialog?.isShowing!!) {
            loadingDialog.dialog!!.dismiss()
        }
    }
}
