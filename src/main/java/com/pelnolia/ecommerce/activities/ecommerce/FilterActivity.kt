/*
 * Loads filter data for one product group and lets the user narrow a search by price range, sort
 * order and brands, starting from the search request passed in the intent. onCreate wires the
 * views and listeners, then enqueues a preload request; the answer arrives in
 * onProductListPreload, which fills the price labels, both seek bars, the sort spinner and the
 * brand list. Brand selection lives in the view model's mutableBrands: the preload, onBrandClick
 * and setAllBrandsSelected all write a new list there, and onCreate observes the view model's
 * brands through FilterBrandObserver. Each failure callback closes the loading dialog before it
 * shows its own dialog.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.listeners.BrandFilterApplyClickListener
import app.ui.listeners.FilterApplyListener
import app.ui.listeners.FilterBrandObserver
import app.ui.listeners.FilterBrandRevealClickListener
import app.ui.listeners.FilterClickListener
import app.ui.listeners.FilterCloseClickListener
import app.ui.listeners.FilterSeekBarListener
import app.ui.listeners.FilterShowClickListener
import app.ui.listeners.RangeSeekBarChangeListener
import app.ui.listeners.SortTypeSelectedListener
import app.ecommerce.callback.PreloadProductListCallback
import app.ecommerce.listener.setVisible
import app.ui.LoadingDialog
import app.ecommerce.listener.BrandListener
import app.ui.adapter.BrandAdapter
import app.ui.adapter.SortTypeSpinnerAdapter
import app.network.callback.BrandViewModel
import app.network.callback.ProductListPreloadCallback
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.BrandVO
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO
import com.pelnolia.ecommerce.network.request.ecommerce.ProductListPreloadRequest
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListPreloadResponse
import com.pelnolia.ecommerce.utils.widgets.RangeSeekBar
import com.pelnolia.ecommerce.utils.widgets.ThumbSeekBar
import java.text.NumberFormat
import java.util.Locale

class FilterActivity : BaseActivity(), PreloadProductListCallback, BrandListener {

    /**
     * Price bounds copied from the preload response. minPrice starts as null while maxPrice starts
     * at 0.
     */
    var minPrice: Long? = null
    var maxPrice: Long? = 0L
    /**
     * Prices taken from the incoming search request. A value of 0 means no bound was chosen, and
     * the slider thumb is then left where init() put it.
     */
    var selectedMinPrice: Long? = 0L
    var selectedMaxPrice: Long? = 0L
    var minPriceText: String = ""
    var maxPriceText: String = ""

    var sortTypes: List<SortTypeVO>? = mutableListOf()
    lateinit var spnSortTypeAdapter: SortTypeSpinnerAdapter
    var searchRequest: SearchRequestVO? = null
    lateinit var mViewModel: BrandViewModel
    val dialogHelper = LoadingDialog()

    /**
     * brands is the working list that gets published for display, allBrands is the raw list from
     * the response, and pendingBrands holds the preselected brands whose id is above zero.
     */
    var brands = mutableListOf<BrandVO>()
    var allBrands: List<BrandVO> = mutableListOf()
    var selectedSortType: SortTypeVO? = null
    var groupId: Long? = 0L
    lateinit var mBrandFilterAdapter: BrandAdapter
    /**
     * Set back to false when the back key closes the brand panel.
     */
    var brandPanelVisible: Boolean = false
    var pendingBrands: MutableList<BrandVO> = mutableListOf()

    override fun showNetworkError() {
        dismissLoadingDialog()
        showAlertDialog(
            getString(R.string.no_active_connection),
            getString(R.string.no_internet)
        )
    }

    /**
     * Dismisses only a dialog that is showing. Every result callback calls this first, so the
     * loading dialog does not stay over the alert or error dialog.
     */
    fun dismissLoadingDialog() {
        if (dialogHelper.dialog?.isShowing!!) {
            dialogHelper.dialog!!.dismiss()
        }
    }

    override fun showMessage(message: String) {
        dismissLoadingDialog()
        showErrorDialog(message = message)
    }

    override fun onRequestFailed(message: String) {
        dismissLoadingDialog()
        showErrorDialog(message = message)
    }

    /**
     * The message becomes the alert's title, and errorCode does not affect what is shown.
     */
    override fun showError(message: String, errorCode: Int) {
        dismissLoadingDialog()
        showAlertDialog(title = message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_product)
        logScreenView("Product List Filter", this)
        // A missing groupId extra becomes 0, and the request below also falls back to 0 if groupId
        // is null.
        searchRequest = intent.getParcelableExtra("searchRequest")
        groupId = intent.getLongExtra("groupId", 0L)
        findViewById<AppCompatTextView>(R.id.tv_toolbarTitle).text =
            resources.getString(R.string.lbl_filter)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(FilterCloseClickListener(this))

        mBrandFilterAdapter = BrandAdapter(this, this)
        findViewById<RecyclerView>(R.id.rv_brand).apply {
            adapter = mBrandFilterAdapter
            layoutManager = LinearLayoutManager(this@FilterActivity, RecyclerView.VERTICAL, false)
        }

        // ViewModelProvider returns the same BrandViewModel instance across configuration changes,
        // so repository is reassigned on each onCreate to point at the current activity.
        mViewModel =
            ViewModelProvider(this).get(BrandViewModel::class.java).also { it.repository = this }

        // getDialog is called before the request is enqueued, and every response path then goes
        // through dismissLoadingDialog.
        dialogHelper.getDialog(this)
        mViewModel.api.run {
            val body = ProductListPreloadRequest(
                null, null, groupId ?: 0L, 1
            )
            getProductListPreload(body).enqueue(
                ProductListPreloadCallback(mViewModel)
            )
        }

        findViewById<MaterialButton>(R.id.btn_apply).setOnClickListener(FilterApplyListener(this))

        findViewById<AppCompatTextView>(R.id.btnSelection).setOnClickListener(
            FilterBrandRevealClickListener(this)
        )
        //done button
        findViewById<MaterialButton>(R.id.btn_done).setOnClickListener(
            BrandFilterApplyClickListener(this)
        )
        //select all button
        findViewById<AppCompatTextView>(R.id.tv_select_all).setOnClickListener(
            FilterShowClickListener(this)
        )

        // clear button
        findViewById<AppCompatTextView>(R.id.tv_clear).setOnClickListener(
            FilterClickListener(this)
        )

        mViewModel.brands.observe(this, FilterBrandObserver(this))
    }

    /**
     * Brands without an id are ignored. The current list is copied and the first entry with a
     * matching id is replaced by a copy with isSelected flipped, so the old list is not changed in
     * place. For example, with [A(id 1, off), B(id 2, on)], clicking B gives [A(off), B(off)]. If
     * no entry matches, the same contents are still written back.
     */
    override fun onBrandClick(item: BrandVO) {
        val id = item.id ?: return
        val list = mViewModel.mutableBrands.value?.toMutableList() ?: mutableListOf()

        list.indexOfFirst { it.id == id }
            .takeIf { it > -1 }
            ?.let { idx ->
                list[idx] = list[idx].copy(isSelected = !list[idx].isSelected)
            }
        mViewModel.mutableBrands.value = list
    }

    /**
     * Unlike onBrandClick, this sets isSelected on the existing BrandVO objects in place. The
     * returned list is new, but it holds the same references as brands.
     */
    fun copyBrandsWithSelection(selected: Boolean): MutableList<BrandVO> {
        val copy = mutableListOf<BrandVO>()
        brands.forEach { brand ->
            brand.isSelected = selected
            copy.add(brand)
        }
        return copy
    }

    /**
     * Replaces brands with every entry set to the same selection and publishes the result to
     * mutableBrands.
     */
    fun setAllBrandsSelected(selected: Boolean) {
        brands = copyBrandsWithSelection(selected = selected)
        mViewModel.mutableBrands.value = brands
    }

    /**
     * When the brand panel is visible, back only closes the panel. Otherwise the normal back
     * dispatch runs.
     */
    override fun onBackPressed() {
        if (findViewById<RelativeLayout>(R.id.rlBrand).isShown) {
            findViewById<RelativeLayout>(R.id.rlBrand).setVisible(false)
            brandPanelVisible = false
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onProductListPreload(
        message: String,
        response: ProductListPreloadResponse
    ) {
        dismissLoadingDialog()
        // If the response has no data, nothing below runs, and only the loading dialog has been
        // dismissed.
        response.data?.run {
            allBrands = brandList ?: mutableListOf()
            sortTypes = sortByList
            // copy the price bounds of the response body into the activity
            this@FilterActivity.minPrice = minPrice
            this@FilterActivity.maxPrice = maxPrice

            // Locale.ENGLISH groups digits with commas, so 1500000 becomes "1,500,000". A null
            // price is shown as "0".
            minPriceText = try {
                NumberFormat.getIntegerInstance(Locale.ENGLISH).format(minPrice ?: 0L)
            } catch (e: NumberFormatException) {
                ""
            }

            maxPriceText = try {
                NumberFormat.getIntegerInstance(Locale.ENGLISH).format(maxPrice ?: 0L)
            } catch (e: NumberFormatException) {
                ""
            }

            findViewById<AppCompatTextView>(R.id.tv_min).text = minPriceText
            findViewById<AppCompatTextView>(R.id.tv_max).text = maxPriceText

            // The thumb seek bar receives only the upper bound, converted to Int, or 0 when
            // maxPrice is null.
            findViewById<ThumbSeekBar>(R.id.thumbTextSeekbar).setMinMax(
                maxPrice?.toInt() ?: 0,
            )

            findViewById<ThumbSeekBar>(R.id.thumbTextSeekbar).setOnSeekBarChangeListener(
                FilterSeekBarListener(
                    this@FilterActivity
                )
            )

            // The step and both bounds are assigned before init(), which is called last.
            val rangeSlider = findViewById<RangeSeekBar>(R.id.rangeSlider).apply {
                step = 1000L
                minValue = this@FilterActivity.minPrice
                maxValue = this@FilterActivity.maxPrice
                init()
            }

            findViewById<RangeSeekBar>(R.id.rangeSlider).setOnRangeSeekBarChangeListener(
                RangeSeekBarChangeListener(
                    this@FilterActivity
                )
            )

            // Bounds from the request are applied only when they are above 0. A request with min 0
            // and max 500000 moves only the max thumb.
            searchRequest?.let { request ->
                // Lấy selectedMinPrice
                selectedMinPrice = request.minPrice ?: 0L

                // Lấy selectedMaxPrice
                selectedMaxPrice = request.maxPrice ?: 0L

                // Đặt giá trị mới cho rangeSlider nếu cần
                if (selectedMinPrice!! > 0) {
                    rangeSlider.setSelectedMinValue(selectedMinPrice)
                }

                if (selectedMaxPrice!! > 0) {
                    rangeSlider.setSelectedMaxValue(selectedMaxPrice)
                }
            }

            // Binding spinner
            sortTypes?.let {
                spnSortTypeAdapter = SortTypeSpinnerAdapter(this@FilterActivity, it)
                findViewById<AppCompatSpinner>(R.id.spSort).apply {
                    adapter = spnSortTypeAdapter
                    // Without a sort type in the request, the code falls back to DEFAULT_CODE3.
                    // The loop picks the first position whose code matches, and position 0 is kept
                    // when nothing matches.
                    val selectedSortCode = searchRequest?.sortTypeVO?.code ?: DEFAULT_CODE3
                    var selectedSortPosition = 0
                    for (position in 0..<spnSortTypeAdapter.sortTypes.size) {
                        val code = spnSortTypeAdapter.sortTypes[position].code
                        if (code != null && code == selectedSortCode) {
                            selectedSortPosition = position
                            break
                        }
                    }
                    setSelection(selectedSortPosition)
                    onItemSelectedListener = SortTypeSelectedListener(this@FilterActivity)
                }
            }

            // Binding brands
            brands = mutableListOf()

            // Each brand in allBrands whose id appears in the request's brandList is marked
            // selected in place, so brands ends up holding the same objects as allBrands.
            // Unmatched brands keep whatever isSelected they came with. For example, a request
            // list [id 3] over [1, 3, 5] marks only brand 3.
            if (searchRequest?.brandList?.size ?: 0 > 0) {
                val brandSelectedList = mutableListOf<BrandVO>()
                allBrands.forEach { brand ->
                    searchRequest?.brandList?.forEach {
                        if (it.id == brand.id) {
                            brand.isSelected = true
                        }
                    }
                    brandSelectedList.add(brand)
                }
                brands.addAll(brandSelectedList)
            } else {
                brands.addAll(allBrands)
            }

            // The brand list is published only after all selection flags have been set.
            mViewModel.mutableBrands.value = brands

            // Only brands with an id above zero count toward the summary and the brands applied.
            val selectedBrands =
                brands.filter { it.isSelected && it.id?.let { id -> id > 0 } == true }
            // The pending selection starts from the preselected brands, so applying without any
            // changes keeps the request's brands.
            pendingBrands = selectedBrands.toMutableList()

            // logic in brand filter selection summary panel
            val count = selectedBrands.size
            // Names are joined with commas and no spaces, for example "Alpha,Beta". With no
            // selected brands, the text stays empty.
            var selectedBrandText = ""
            for (i in 0..< count) {
                selectedBrandText += selectedBrands[i].name
                if (i < (selectedBrands.size - 1)) {
                    selectedBrandText += ","
                }
            }
            // The summary view is shown only when the joined text is not blank.
            findViewById<AppCompatTextView>(R.id.tv_selected_brand).apply {
                text = selectedBrandText
                val isSelected = selectedBrandText.isBlank()
                setVisible(showList = !isSelected)
            }
        }

    }
    companion object {
        /**
         * This is the fallback sort code, used when the search request carries no sort type or
         * code.
         */
        const val DEFAULT_CODE3 = 0
    }
}
