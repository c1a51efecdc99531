/*
 * Drives an e-commerce home screen: each resume requests home data through EcommerceHomeViewModel,
 * and the replies come back through the callback methods this class implements. onHome fills the
 * banner pager, category strip and section list, colors the screen from a server color code, and
 * then chains a flash-sale request whose reply shows the flash-sale block and its countdown. The
 * delivery location lives in TempAddressPrefs; refreshDeliveryAddress copies it into townshipId,
 * divisionId and the address label, and every way of picking a location saves it there and reloads
 * home. Buying runs a stock check whose reply opens checkout from product fields stored
 * beforehand. The lifecycle order matters: onAttach sets appContext and delegate, onCreateView
 * sets mView, and onViewCreated builds the adapters and view models, all before any reply can
 * arrive.
 */
package app.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.BrandListActivity
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity
import com.pelnolia.ecommerce.models.DivisionVO
import com.pelnolia.ecommerce.models.ecommerce.BrandVO
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO
import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO
import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO
import com.pelnolia.ecommerce.models.ecommerce.PromotionType
import com.pelnolia.ecommerce.models.ecommerce.SectionType
import com.pelnolia.ecommerce.network.request.ecommerce.CheckStockRequest
import com.pelnolia.ecommerce.network.request.ecommerce.GetFlashSaleItemRequest
import com.pelnolia.ecommerce.network.request.ecommerce.SaveUpdateAddressRequest
import com.pelnolia.ecommerce.network.request.ecommerce.TownshipListRequest
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceHomeResponse
import com.pelnolia.ecommerce.network.response.ecommerce.FlashSaleProductResponse
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.network.callback.CheckStockViewModel
import app.network.callback.EcommerceHomeViewModel
import app.network.callback.HomeFlashSaleProductCallback
import app.network.callback.SaveAddressCallback
import app.network.callback.TownshipViewModel
import app.ecommerce.callback.CartCallback
import app.ecommerce.callback.HomeCallback
import app.ecommerce.callback.TownshipCallback
import app.ecommerce.listener.CategoryListener
import app.ecommerce.listener.LocationListener
import app.ecommerce.listener.SectionItemListener
import app.ecommerce.listener.ProductActionListener
import app.ecommerce.listener.TownshipListener
import app.ecommerce.listener.ViewStateListener
import app.ecommerce.listener.setVisibilityState
import app.prefs.SessionStore
import app.prefs.TempAddressPrefs
import app.ui.LoadingDialog
import app.ui.adapter.HomeBannerPagerAdapter
import app.ui.adapter.CategoryListAdapter
import app.ui.adapter.FlashSaleAdapter
import app.ui.adapter.HomeSectionAdapter
import app.ui.dialog.ChangeLocationDialog
import app.ui.dialog.ChooseAddressDialog
import java.util.Timer

/**
 * One instance serves as the listener for every adapter and dialog and as the view for all three
 * view models, so each reply and click lands in one of the overrides below.
 */
class HomeFragment : BaseFragment(), CategoryListener,
    ProductActionListener,
    HomeCallback, SectionItemListener,
    TownshipCallback, TownshipListener, CartCallback, LocationListener {
    override fun clearViews() {
    }

    /**
     * Shared by all instances. It is set in onAttach and used by the category and section adapters
     * in onViewCreated, so it must be assigned before the view is built.
     */
    companion object {
        lateinit var appContext: Context
    }

    /**
     * Sends the map-picked location as a new delivery address; a null division or township id is
     * sent as 0. SaveAddressCallback reports back to onAddressSaved, which stores the address and
     * reloads home.
     */
    override fun onLocationPicked(
        latitude: Double,
        longitude: Double,
        streetName: String,
        divisionId: Long?,
        townshipId: Long?
    ) {
        showLoading()
        val dataParam = SaveUpdateAddressRequest()
        dataParam.address = streetName
        dataParam.latitude = latitude
        dataParam.longitude = longitude
        dataParam.ecDivisionId = divisionId ?: 0
        dataParam.ecTownshipId = townshipId ?: 0

        homeViewModel.api.saveUpdateDeliveryAddress(dataParam)
            .enqueue(SaveAddressCallback(homeViewModel))
    }

    /**
     * For a logged-in user with a positive quantity, this shows the loader and asks for a stock
     * check, and onCheckStock then opens checkout. A zero or negative quantity only shows the
     * validation alert.
     */
    override fun onBuyProduct(productId: Long, quantity: Int, variantId: Long?) {
        if (SessionStore.isLoggedIn()) {
            if (quantity > 0) {
                showLoading()
                addToCartViewModel.checkStock(
                    CheckStockRequest(
                        productId,
                        quantity
                    )
                )
            } else {
                activity?.apply {
                    (this as BaseActivity).showAlertDialog(
                        getString(R.string.str_quantity_validate)
                    )
                }
            }

            // onCheckStock builds the checkout intent from these three fields, so they must
            // describe this purchase when the reply arrives; a null variant is stored as 0.
            stockProductId = productId
            stockQuantity = quantity
            stockVariantId = variantId ?: 0
        } else {
            // A guest is sent to authentication instead, and no stock check or stored product is
            // made.
            startAuthenticationForResult(this@HomeFragment)
        }
    }

    override fun onProductSelected(productId: Long) {
        startActivity(ProductDetailActivity.createIntent(mView.context, productId))
    }

    /**
     * The host activity, cast in onAttach. It receives cart-count changes and requests to open
     * promotions or a category.
     */
    lateinit var delegate: ViewStateListener
    private lateinit var addToCartViewModel: CheckStockViewModel
    /**
     * Chooses which dialog receives division and township lists: true feeds the adapters of
     * addressDialog, false builds or updates a ChangeLocationDialog. Only onLocationCleared sets
     * it to true.
     */
    @JvmField var isChangingLocation: Boolean = false
    @JvmField var flashSaleTimer: CountDownTimer? = null
    lateinit var mView: View
    @JvmField var lastUpdateTime: Long = 0
    lateinit var flashSaleAdapter: FlashSaleAdapter
    @JvmField var pageIndex = 0

    /**
     * Both ids are copied from the saved temp address in refreshDeliveryAddress. divisionId
     * preselects the division in ChangeLocationDialog, and townshipId selects the township spinner
     * entry in onTownshipList.
     */
    var townshipId: Long = 0
    private var divisionId: Long = 0

    /**
     * Home is refetched on every resume, so coming back from product or checkout screens reloads
     * banners, sections and the cart-related data.
     */
    override fun onResume() {
        super.onResume()
        fetchHome()
    }

    /**
     * Stops the banner auto-slide and the flash-sale countdown while the screen is hidden; the
     * next resume calls fetchHome, and onHome schedules a new banner timer.
     */
    override fun onPause() {
        super.onPause()
        bannerHandler?.removeCallbacks(bannerRunnable!!)
        bannerTimer?.cancel()
        flashSaleTimer?.cancel()
    }

    /**
     * onHome recreates the timer, handler and runnable whenever the banner list is non-empty;
     * bannerCount holds the number of banners from that same reply.
     */
    private var bannerTimer: Timer? = null
    @JvmField var bannerRunnable: Runnable? = null
    @JvmField var bannerHandler: Handler? = null
    @JvmField var bannerCount: Int = 0
    /**
     * A single loading dialog is shared by every request, so each reply and error path calls
     * hideLoading.
     */
    private val loadingHelper = LoadingDialog()
    lateinit var homeViewModel: EcommerceHomeViewModel
    private lateinit var homeAdapter: HomeSectionAdapter
    private lateinit var categoryAdapter: CategoryListAdapter
    private lateinit var bannerAdapter: HomeBannerPagerAdapter
    private lateinit var divisionDialog: ChangeLocationDialog
    private lateinit var addressDialog: ChooseAddressDialog
    lateinit var divisionViewModel: TownshipViewModel
    /**
     * Holds the chat link from the last home reply, or an empty string when none was sent, in
     * which case the chat button is hidden.
     */
    @JvmField var messengerUrl: String = ""
    var divisions: MutableList<DivisionVO> = mutableListOf<DivisionVO>()

    var townships: MutableList<EcommerceTownshipVO> = mutableListOf<EcommerceTownshipVO>()


    /**
     * Marks the first division selection after a township pick: that selection loads townships
     * without showing the loader, and later ones show it.
     */
    private var isFirstLoad: Boolean = true
    private var stockProductId: Long = 0
    private var stockQuantity: Int = 0
    private var stockVariantId: Long = 0
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs mView from onCreateView and appContext and delegate from onAttach. View models come
     * from ViewModelProviders scoped to this fragment, so they survive configuration changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bannerAdapter = HomeBannerPagerAdapter(mView.context, delegate)
        categoryAdapter = CategoryListAdapter(appContext, this)
        homeAdapter = HomeSectionAdapter(appContext, this, this)
        flashSaleAdapter = FlashSaleAdapter(mView.context, this)
        // With autoRefresh true, the TabLayout redraws its indicator tabs whenever the pager
        // adapter's data changes, such as after onHome sets new banners.
        mView.findViewById<ViewPager>(R.id.vpBanner).adapter = bannerAdapter

        mView.findViewById<TabLayout>(R.id.tlBanner).setupWithViewPager(
            mView.findViewById(
                R.id.vpBanner
            ), true
        )

        mView.findViewById<RecyclerView>(R.id.rv_category).apply {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(
                appContext, LinearLayoutManager.HORIZONTAL, false
            )
            setHasFixedSize(true)

        }
        mView.findViewById<RecyclerView>(R.id.rv_home_section).apply {
            adapter = homeAdapter
            layoutManager = LinearLayoutManager(
                appContext, LinearLayoutManager.VERTICAL, false
            )
            setHasFixedSize(true)

        }
        // The flash-sale list sits inside the layout_flash_sale include, so it is looked up
        // through that container.
        mView.findViewById<View>(R.id.layout_flash_sale).findViewById<RecyclerView>(R.id.rv_flash_sale)
            .apply {
                adapter = flashSaleAdapter
                layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
            }

        homeViewModel = ViewModelProviders.of(this).get(EcommerceHomeViewModel::class.java)
        // Setting the delegate lets the callback classes built on homeViewModel reach onHome,
        // onFlashSaleProduct and onAddressSaved here.
        homeViewModel.delegate = this

        divisionViewModel = ViewModelProviders.of(this).get(TownshipViewModel::class.java)
        divisionViewModel.setView(this)

        addToCartViewModel = ViewModelProviders.of(this).get(CheckStockViewModel::class.java)
        addToCartViewModel.setView(this)

        mView.findViewById<AppCompatTextView>(R.id.tv_change)
            .setOnClickListener(AddressClickListener(this))

        mView.findViewById<FloatingActionButton>(R.id.fabChat)
            .setOnClickListener(ChatClickListener(this))

        mView.findViewById<View>(R.id.layout_flash_sale).findViewById<TextView>(R.id.tv_flash_sale_more).setOnClickListener(
            FlashSaleClickListener(this)
        )
        // Shows the stored address right away, before the fetchHome call in onResume replies.
        refreshDeliveryAddress()
    }

    /**
     * Does nothing if the reply has no data. An empty list hides the block. Otherwise the block
     * fades in over 500 ms and is set VISIBLE when the animation ends.
     */
    override fun onFlashSaleProduct(message: String, response: FlashSaleProductResponse) {
        response.data?.apply {
            if (data.size > 0) {

                flashSaleAdapter.setItems(data)
                mView.findViewById<View>(R.id.layout_flash_sale).animate().alpha(1f)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            mView.findViewById<View>(R.id.layout_flash_sale).visibility =
                                View.VISIBLE

                        }
                    })
                // The countdown is driven by the first item only, and that item is cast to
                // PromotionProductVO. A remainingCountDown of 90 seconds becomes a 90000 ms timer.
                // A value of zero or less hides the countdown row.
                if (
                    (data[0] as PromotionProductVO).remainingCountDown > 0) {
                    flashSaleTimer = FlashSaleCountdownTimer(
                        this@HomeFragment,
                        ((data[0] as PromotionProductVO).remainingCountDown) * 1000
                    )
                    flashSaleTimer!!.start()
                    mView.findViewById<View>(R.id.layout_flash_sale)
                        .findViewById<LinearLayoutCompat>(R.id.ll_countdown)?.visibility =
                        (View.VISIBLE)

                } else {
                    mView.findViewById<View>(R.id.layout_flash_sale)
                        .findViewById<LinearLayoutCompat>(R.id.ll_countdown)?.visibility =
                        (View.GONE)
                }


            } else {
                mView.findViewById<View>(R.id.layout_flash_sale).visibility =
                    View.GONE
            }

        }
    }

    /**
     * Server messages go through the logout dialog of the hosting BaseActivity.
     */
    override fun showMessage(message: String) {
        hideLoading()
        activity?.apply {
            (this as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    /**
     * The host must be a HomeActivity; any other host makes the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        delegate = context as HomeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container, and the result is kept in
        // mView, which every later view lookup goes through.
        mView = inflater.inflate(R.layout.fragment_home_ecommerce, container, false)
        return mView
    }

    /**
     * The chosen saved address becomes the temp address; refreshDeliveryAddress then reads it back
     * for the label and ids before home is reloaded.
     */
    override fun onAddressPicked(deliveryAddress: DeliveryAddressVO) {
        TempAddressPrefs.saveTempAddress(deliveryAddress)

        refreshDeliveryAddress()
        fetchHome()
    }


    /**
     * Opens the product list filtered by this category's id and name, with the other ids passed as
     * 0.
     */
    override fun onPopularCategoryMoreClick(categoryId: Long, categoryName: String) {
        startActivity(
            ProductListActivity.createIntent(
                mView.context,
                0L,
                categoryName,
                categoryId,
                0L
            )
        )
    }

    /**
     * On a non-null data reply, this toasts the server message, writes the new cart count into the
     * stored user and tells the host to refresh its badge. A null data reply only hides the
     * loader.
     */
    override fun onAddToCart(message: String, response: AddToCartResponse) {
        hideLoading()
        if (response.data != null) {
            Toast.makeText(mView.context, response.responseMessage, Toast.LENGTH_SHORT).show()

            val userVO = SessionStore.getUser()
            userVO.cartCount = response.data?.cartCount
            SessionStore.saveUser(userVO)
            delegate.onCartCountChanged()
        }
    }


    /**
     * Loads the townships of the chosen division; the reply arrives in onTownshipList.
     */
    override fun onDivisionSelected(item: DivisionVO) {
        if (!isFirstLoad) {
            showLoading()
        }
        isFirstLoad = false

        divisionViewModel.loadTownships(
            TownshipListRequest(item.id)
        )
    }

    /**
     * A null division list is ignored. In change-location mode, only the address dialog's division
     * adapter is refreshed, which relies on onDeliveryAddress having created addressDialog.
     * Otherwise a new ChangeLocationDialog is shown with the current townships and divisionId for
     * preselection.
     */
    override fun onDivisionAndTownshipList(
        message: String,
        response: DivisionAndTownshipListResponse
    ) {
        response.divisionList?.apply {
            divisions = this


            if (isChangingLocation) {
                addressDialog.mDivisionAdapter.apply {
                    divisions = this@HomeFragment.divisions
                    notifyDataSetChanged()
                }
            } else {
                divisionDialog =
                    ChangeLocationDialog(
                        divisions,
                        townships,
                        this@HomeFragment,
                        divisionId
                    )

                divisionDialog.show(childFragmentManager, "change_location")
            }
        }
    }


    /**
     * Maps each section type to a destination; any type not listed is ignored.
     */
    override fun onSectionItemClick(item: HomeSectionItemVO) {
        when (item.type) {
            SectionType.FLASH_SALE -> {
                // Flash sale switches the host to the flash-sale promotion position, and promotions
                // switch it to position 0.
                delegate.onOpenPromotions(PromotionType.FLASH_SALE.code)
            }
            SectionType.PROMOTION -> {
                delegate.onOpenPromotions(0)

            }
            // Recently viewed items open the general product list titled "Products" with all ids
            // as 0.
            SectionType.RECENTLY_VIEW -> {
                startActivity(
                    ProductListActivity.createIntent(
                        mView.context,
                        0L,
                        "Products",
                        0L,
                        0L

                    )
                )
            }
            SectionType.RECOMMENDED_BRAND -> {
                startActivity(Intent(mView.context, BrandListActivity::class.java))

            }
            // Same list as recently viewed, but with the popular-items flag set.
            SectionType.POPULAR_ITEM -> {
                startActivity(
                    ProductListActivity.createIntent(
                        mView.context,
                        0L,
                        "Products",
                        0L,
                        0L,
                        showPopularItems = true
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * The detail item is treated as a brand, and a null name becomes an empty string.
     */
    override fun onSectionItemDetailClick(item: HomeSectionItemDetailVO) {
        startActivity(
            ProductListActivity.createIntent(
                mView.context,
                brand = BrandVO(
                    item.name ?: "",
                    item.id,
                    item.code,
                    item.imageName
                )
            )
        )
    }

    /**
     * A category without an id is ignored; the id is converted to Long for the host.
     */
    override fun onCategoryClick(item: ProductCategoryVO, position: Int) {
        item.id?.let { delegate.onOpenCategory(it.toLong()) }
    }

    /**
     * The reply body is not inspected. Checkout opens with the product, variant and quantity
     * stored by onBuyProduct.
     */
    override fun onCheckStock(message: String, response: CheckStockResponse) {
        hideLoading()
        startActivity(
            CheckoutInformationActivity.createIntent(
                mView.context,
                true,
                stockProductId,
                stockVariantId,
                stockQuantity

            )
        )
    }

    /**
     * In change-location mode, only the address dialog's township adapter is refreshed. Otherwise
     * divisionDialog, created in onDivisionAndTownshipList, gets the new list, and its spinner is
     * set to the entry matching townshipId, which needs the dialog's view to exist.
     */
    override fun onTownshipList(message: String, response: TownshipListResponse) {
        hideLoading()
        response.townshipList?.apply {
            townships = this
            if (isChangingLocation) {
                addressDialog.mTownshipAdapter.apply {
                    townships = this@HomeFragment.townships
                    notifyDataSetChanged()
                }
            } else {
                divisionDialog.apply {

                    // Select the current township in the spinner
                    val tId = this@HomeFragment.townshipId

                    townshipAdapter.apply {
                        townships = this@HomeFragment.townships
                        notifyDataSetChanged()
                    }

                    view!!.findViewById<AppCompatSpinner>(R.id.spn_township)
                        .setSelection(townshipAdapter.findPositionById(tId))

                }

            }
        }
    }

    /**
     * A reply without data only hides the loader; the sections, theming and flash-sale request
     * below all depend on data being present.
     */
    override fun onHome(message: String, response: EcommerceHomeResponse) {
        hideLoading()
        if (response.data == null) return
        response.data?.apply {
            // A null banner list leaves the pager as it is; an empty list hides both the pager and
            // its tabs.
            bannerImageList?.apply {
                if (this.size > 0) {
                    mView.findViewById<ViewPager>(R.id.vpBanner).visibility = View.VISIBLE
                    // The slide interval comes from the server as seconds in a string. A null
                    // value falls back to "3", and an empty one to 3. For "5", the timer first
                    // fires after 5000 ms and then every 5000 ms.
                    val timerSeconds = response.data?.bannerImageTimer ?: "3"
                    bannerCount = this.size
                    mView.findViewById<ViewPager>(R.id.vpBanner).adapter = bannerAdapter
                    bannerAdapter.banners = bannerImageList!!
                    bannerAdapter.notifyDataSetChanged()
                    val timerTime: Long = if (timerSeconds.isEmpty()) {
                        3L
                    } else {
                        timerSeconds.toLong()
                    }
                    // Cancelling the previous timer before replacing it keeps repeated home loads,
                    // one per resume, from stacking several auto-slide timers.
                    bannerTimer?.cancel()
                    bannerHandler = Handler()
                    bannerRunnable = BannerSlideRunnable(this@HomeFragment)
                    bannerTimer = Timer()
                    bannerTimer?.schedule(
                        TimerTickTask(this@HomeFragment),
                        timerTime * 1000,
                        timerTime * 1000
                    )
                    mView.findViewById<ViewPager>(R.id.vpBanner)
                        .addOnPageChangeListener(PageChangeListener(this@HomeFragment))
                } else {
                    mView.findViewById<ViewPager>(R.id.vpBanner).visibility = View.GONE
                    mView.findViewById<TabLayout>(R.id.tlBanner).visibility = View.GONE
                }
            }
        }

        response.data?.apply {

            productCategoryList?.let { categoryAdapter.setItems(it) }
        }
        // The flash-sale section is taken out of the section list because flash sale has its own
        // block filled by onFlashSaleProduct; only the first such section is removed.
        var list = response.data?.sectionList ?: arrayListOf()
        val flashIndex = list.indexOfFirst { sec ->
            sec.type == SectionType.FLASH_SALE
        }
        if (flashIndex > -1) {
            list.removeAt(flashIndex)
        }

        homeAdapter.setItems(list)
        messengerUrl = response.data?.messengerUrlLink ?: ""
        // The chat button is shown only when the messenger link is non-empty.
        mView.findViewById<FloatingActionButton>(R.id.fabChat)
            .setVisibilityState(!response.data?.messengerUrlLink.isNullOrEmpty())
        // The policy link is saved under "ApplicationPolicyLink", with null stored as an empty
        // string; commit writes it synchronously.
        val policyLinkPref = SessionStore.editor
        val policyLink: String = response.data?.applicationPolicyLink ?: ""

        policyLinkPref.putString("ApplicationPolicyLink", policyLink)
        policyLinkPref.commit()


        // The default color applies only when the server sends null. The check requires a leading
        // # and at least 7 characters, so "#1493BB" passes and "1493BB" skips theming.
        // Color.parseColor throws on other malformed values, and the outer catch logs that.
        val primaryHex: String = response.data?.appColorCode ?: "#1493BB"

        if (primaryHex.startsWith("#") && primaryHex.length >= 7) {
            try {
                val primaryColor = Color.parseColor(primaryHex)
                mView.findViewById<ConstraintLayout>(R.id.clHome).setBackgroundColor(primaryColor)
                // The inner try covers the HomeActivity cast and the window calls, so a failure
                // there leaves the background color already applied.
                try {
                    // Change status bar color
                    (activity as HomeActivity).window.apply {
                        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        // set and the translucent-status flag cleared.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        statusBarColor = primaryColor
                    }

                    // Apply the color to the bottom navigation and the header
                    val activity = (activity as HomeActivity)
                    activity.applyBottomNavColor(primaryHex)

                    activity.applyHeaderColor(primaryHex)

                } catch (e: Exception) {
                    Log.e("TAG", "Color Code Error")
                }
            } catch (e: Exception) {
                Log.e("TAG", "Color Code Error")
            }

        }
        // Because the flash-sale request is chained here, it runs only after a home reply with
        // data; the reply goes to onFlashSaleProduct.
        val flashRequest = GetFlashSaleItemRequest(
            1,
        )
        homeViewModel.api.getMoreFlashSaleItem(flashRequest).enqueue(
            HomeFlashSaleProductCallback(
                homeViewModel
            )
        )

    }

    /**
     * This is where addressDialog is created, and the change-location branches of the list replies
     * depend on it.
     */
    override fun onDeliveryAddress(message: String, response: DeliveryAddressResponse) {
        hideLoading()
        addressDialog = ChooseAddressDialog(response.deliveryAddressList, this)
        addressDialog.show(childFragmentManager, "choose_address")

    }

    /**
     * A null data reply keeps the previous temp address, but the label is still refreshed and home
     * is still reloaded.
     */
    override fun onAddressSaved(message: String, response: SaveUpdateAddressResponse) {
        hideLoading()
        response.data?.apply {
            TempAddressPrefs.saveTempAddress(this)
        }
        refreshDeliveryAddress()
        fetchHome()
    }

    /**
     * When no temp address is saved, nothing changes. A saved address must carry both ids, since
     * each is read with !!. The label reads as division then township, for example "A, B".
     */
    fun refreshDeliveryAddress() {
        TempAddressPrefs.getTempAddress()?.apply {
            this@HomeFragment.townshipId = this.townshipId!!
            this@HomeFragment.divisionId = this.divisionId!!
            mView.findViewById<AppCompatTextView>(R.id.tv_address).text =
                this.divisionName + ", " + this.townshipName
            Log.e(
                "LOG_REQUEST",
                SessionStore.getUser().id.toString() + "--" + this@HomeFragment.divisionId + "---" + this@HomeFragment.townshipId
            )

        }
    }

    /**
     * Switches into address-dialog mode and requests divisions; the reply goes to
     * onDivisionAndTownshipList.
     */
    override fun onLocationCleared() {
        isChangingLocation = true
        divisionViewModel.loadDivisions()
    }

    /**
     * The fully qualified name picks the network callback class rather than the imported
     * HomeCallback listener interface. Its reply reaches onHome or one of the error methods, and
     * each of these hides the loader.
     */
    fun fetchHome() {
        showLoading()
        homeViewModel.api.home().enqueue(app.network.callback.HomeCallback(homeViewModel))
    }

    /**
     * The error code is not used; only the message is shown.
     */
    override fun showError(message: String, code: Int) {
        hideLoading()
        activity?.apply {
            (this as BaseActivity).showErrorDialog(
                message,
                fragmentManager = childFragmentManager
            )
        }
    }

    /**
     * Builds a temp address from the picked township alone, with no street or coordinates, and
     * saves it. It then resets isFirstLoad so the next division selection skips the loader.
     */
    override fun onTownshipPicked(item: EcommerceTownshipVO) {
        isFirstLoad = true
        val tempAddressVO = DeliveryAddressVO()
        tempAddressVO.townshipId = item.id
        tempAddressVO.divisionId = item.divisionId
        tempAddressVO.divisionName = item.divisionName
        tempAddressVO.townshipName = item.name

        TempAddressPrefs.saveTempAddress(tempAddressVO)

        refreshDeliveryAddress()
        fetchHome()
    }

    /**
     * A failed request is shown through the same logout dialog as server messages.
     */
    override fun onRequestFailed(message: String) {
        hideLoading()
        activity?.apply {
            (this as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onSessionInvalid(message: String) {
        hideLoading()
        activity?.apply {
            (this as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun showNetworkError() {
        hideLoading()
        activity?.apply {
            (this as BaseActivity).showAlertDialog(
                mView.context.getString(R.string.no_active_connection),
                mView.context.getString(R.string.no_internet),
                childFragmentManager
            )
        }
    }

    /**
     * Uses mView's context, so the loader can be shown only after onCreateView.
     */
    fun showLoading() {
        loadingHelper.show(mView.context)
    }

    /**
     * Dismisses only while the dialog is showing, so a second hide after one reply does nothing.
     * It relies on showLoading having created the dialog first.
     */
    fun hideLoading() {
        if ((loadingHelper.dialog?.isShowing)!!) {
            loadingHelper.dialog!!.dismiss()
        }
    }
}
