/*
 * Shows a category browser: a list of main categories, a banner image, a banner pager and a list
 * of sub-categories for the chosen category. onCreateView stores the inflated layout in mView,
 * which onViewCreated and the handlers then read. onViewCreated wires the view model to this
 * fragment and requests the category list. The category result picks and highlights a selected
 * category, and a category click stores its id, requests its sub-categories and loads its banner.
 * Choosing a sub-category or buying a product starts another activity, and the result and error
 * handlers dismiss the shared progress dialog first.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity
import com.pelnolia.ecommerce.models.SubCategoryVO
import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO
import com.pelnolia.ecommerce.network.request.ecommerce.SubCategoryListRequest
import com.pelnolia.ecommerce.network.response.ecommerce.CategoryListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.SubCategoryListResponse

import app.ui.adapter.BannerCategoryPagerAdapter
import app.ui.adapter.MainCategoryAdapter
import app.ui.adapter.SubCategoryAdapter
import app.base.BaseActivity
import app.ecommerce.callback.CategoryCallback
import app.ecommerce.listener.CategoryListener
import app.ecommerce.listener.SubCategoryListener
import app.ecommerce.listener.ProductActionListener
import app.network.callback.CategoryListCallback
import app.network.callback.CategoryListViewModel
import app.network.callback.SubCategoryListCallback
import app.base2.BaseFragment
import app.ui.LoadingDialog
import app.prefs.SessionStore

import kotlinx.android.synthetic.main.fragment_category.view.*

class CategoryFragment: BaseFragment(), SubCategoryListener, CategoryListener, ProductActionListener, CategoryCallback {

     // Built only in onCategoryList when the response has data, so nothing may use it before that
     // has run.
     private lateinit var mCategoryAdapter: MainCategoryAdapter
     private lateinit var mSubCategoryAdapter: SubCategoryAdapter
    private lateinit var mBannerAdapter: BannerCategoryPagerAdapter
     private lateinit var mViewModel: CategoryListViewModel
     private lateinit var mView:View
     // One loading dialog shared by showProgress and by the dismissProgress calls in every result
     // and error handler.
     val progressHelper=LoadingDialog()

    // Zero means no category has been chosen yet. onCategoryList replaces zero with the first
    // category's id, onCategoryClick overwrites it, and it is sent as categoryId when opening the
    // product list.
    var selectedCategoryId:Long?=0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

         // Without the key, or with no arguments at all, this reads 0.
         selectedCategoryId = arguments?.getLong("CATEGORY_ID",0) ?: 0


         // The view model is scoped to this fragment. The callbacks are handed only the view
         // model, so view is assigned before any request is enqueued.
         mViewModel= ViewModelProvider(this).get(CategoryListViewModel::class.java)
         mViewModel.view=this

         // mView was set in onCreateView, which runs before onViewCreated, so its context is
         // available here.
         mSubCategoryAdapter= SubCategoryAdapter(mView.context,this)
         mBannerAdapter= BannerCategoryPagerAdapter(mView.context)


         //Sub Categories
        mView.rv_sub_category.apply {
            adapter=mSubCategoryAdapter
            layoutManager=LinearLayoutManager(mView.context)
        }
        //Ads Pager
        mView.vpBanner.adapter=mBannerAdapter

        // The dialog opened here is closed through dismissProgress in the result and error
        // handlers.
        showProgress()
        mViewModel.api.getCategoryList().enqueue(CategoryListCallback(mViewModel))

    }

    override fun onCategoryList(message: String, response: CategoryListResponse) {
        dismissProgress()

        if (response.data!=null) {

            // An empty or null category list gives 0, so the selection stays at 0.
            val firstCatId=response.data?.categoryList?.firstOrNull()?.id ?: 0
            // With no argument (0) and categories with ids 7 and 3, the selection becomes 7. An
            // argument of 12 is kept even if no category in the list has id 12.
            if (selectedCategoryId==0.toLong())
                selectedCategoryId= firstCatId

            // The adapter is recreated on every category response and is given the current
            // selection, falling back to 0.
            mCategoryAdapter= MainCategoryAdapter(mView.context,this,selectedCategoryId?:0)

            //Main Categories
            mView.rv_main_category.apply {
                adapter=mCategoryAdapter
                layoutManager=LinearLayoutManager(mView.context)
            }
            response.data?.categoryList?.let { list->
                mCategoryAdapter.setItems(list)

                // Collects every position whose id equals the selection. For example, ids 3, 12, 5
                // with selection 12 give index 1, and the list scrolls there. With duplicate ids,
                // each match is scrolled to in turn.
                val indexList= arrayListOf<Int>()
                list.forEachIndexed{ index, productCategoryVO ->
                    if(productCategoryVO.id==selectedCategoryId)
                        indexList.add(index)
                }

                indexList.forEach { index->
                    mView.rv_main_category.smoothScrollToPosition(index)
                }

            }

            mCategoryAdapter.selectedCategoryId=selectedCategoryId!!
            mCategoryAdapter.notifyDataSetChanged()
        }
    }

    // Reinstalls the adapter and layout manager already set in onViewCreated, then fills the list.
    // A missing list leaves the adapter as onCategoryClick cleared it.
    override fun onSubCategoryList(message: String, response: SubCategoryListResponse) {
        dismissProgress()

        if (response.data!=null) {
            mView.rv_sub_category.apply {
                adapter=mSubCategoryAdapter
                layoutManager=LinearLayoutManager(mView.context)
            }
            response.data?.subCategoryList?.let { mSubCategoryAdapter.setItems(it) }

        }
    }

    // The clicked sub-category becomes the product group, while bannerId is passed as
    // subCategoryId. Null ids fall back to 0, and a null name falls back to an empty string.
    override fun onSubCategorySelected(item: SubCategoryVO, bannerId: Long?) {
        //Launch Product List Activity
        startActivity(
            ProductListActivity.createIntent(
                context = mView.context,
                groupId = item.id ?: 0L,
                groupName = item.name ?: "",
                categoryId = selectedCategoryId ?: 0L,
                subCategoryId = bannerId ?: 0L
            )
        )
    }

    // No product group is passed here; the item itself is the sub-category.
    override fun onSubCategoryDetail(item: SubCategoryVO) {
        //Launch Product List Activity
        startActivity(
            ProductListActivity.createIntent(
                context = mView.context,
                groupId = 0L,
                categoryId = selectedCategoryId ?: 0L,
                groupName = item.name ?: "",
                subCategoryId = item.id ?: 0L
            )
        )
    }

    // Each error handler dismisses the dialog, then shows its dialog through the host activity
    // cast to BaseActivity, attached to this fragment's child fragment manager.
    override fun showNetworkError() {
        dismissProgress()
        if (activity!=null) {
            activity.let { activity ->
                (activity as BaseActivity).showAlertDialog(
                    mView.context.getString(R.string.no_active_connection),
                    mView.context.getString(R.string.no_internet),childFragmentManager
                )
            }
        }
    }

    override fun showError(message: String, requestCode: Int) {
        dismissProgress()
        if (activity!=null) {
            activity.let { activity ->
                (activity as BaseActivity).showMessageDialog(
                    message,fragmentManager = childFragmentManager)
            }
        }
    }

    // showMessage and onRequestFailed both show the logout dialog with the given message.
    override fun showMessage(message: String) {
        dismissProgress()
        if (activity!=null) {
            activity.let { activity ->
                (activity as BaseActivity).showLogoutDialog(childFragmentManager,message)
            }
        }
    }

    override fun onRequestFailed(message: String) {
        dismissProgress()
        if (activity!=null) {
            activity.let { activity ->
                (activity as BaseActivity).showLogoutDialog(childFragmentManager,message)
            }
        }
    }

    fun dismissProgress() {
        if (progressHelper.dialog?.isShowing!!) {
            progressHelper.dialog!!.dismiss()
        }
    }

    fun showProgress() {
        progressHelper.getDialog(mView.context)
    }

    // The id is stored before the request so that later sub-category clicks send this category.
    // The sub-category list is cleared at once, so old entries vanish while the request is
    // pending, and the banner falls back to the logo drawable if loading fails.
    override fun onCategoryClick(item: ProductCategoryVO, position: Int) {
        selectedCategoryId=item.id
        showProgress()

        mViewModel.api.getSubCategoryList(SubCategoryListRequest(selectedCategoryId)).enqueue(
            SubCategoryListCallback(mViewModel))

        mSubCategoryAdapter.clear()
        Glide
            .with(mView.context)
            .load(item.bannerImage)
            .error(R.drawable.logo_ecommerce)
            .fitCenter()
            .into(mView.iv_category_banner)
    }

    override fun onBuyProduct(productId: Long, quantity: Int, variationId: Long?) {
        // Guests must authenticate before reaching checkout. A missing variation id is sent as 0.
        if (SessionStore.isLoggedIn()) {
            //Launch Checkout Page
            startActivity(CheckoutInformationActivity.createIntent(context = mView.context, isBuyNow = true,
                qty = quantity,
                itemId = productId,
                itemVariationId = variationId?:0))
        } else {
            startAuthenticationForResult(this)
        }
    }

    override fun onProductSelected(productId: Long) {

    }

    // Keeps the inflated root in mView, which onViewCreated and the handlers use instead of the
    // view parameter.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        mView= inflater.inflate(R.layout.fragment_category,container,false)
        return mView
    }

     override fun onDestroyView() {
        super.onDestroyView()
    }

}
