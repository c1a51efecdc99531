/*
 * Shows a product's photo gallery as a vertical list and opens a full-screen viewer on tap.
 * onCreateView stores the inflated root in mView. onViewCreated then builds the adapter, binds
 * this fragment as the view model's listener and requests the product's photos. A loaded gallery
 * both fills the adapter and rebuilds imageList, which a tap serializes with Gson and passes to
 * the viewer together with the tapped position. Every result and error handler first dismisses the
 * loading dialog opened at request time.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.FullScreenImageActivity
import com.pelnolia.ecommerce.models.ecommerce.FullScreenImageVO
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryType
import com.pelnolia.ecommerce.network.request.ecommerce.ProductGalleryRequest
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse

import app.ui.adapter.GalleryPhotoAdapter
import app.base.BaseActivity
import app.ecommerce.callback.ProductGalleryCallback
import app.ecommerce.listener.GalleryPhotoListener
import app.network.callback.GalleryViewModel
import app.network.callback.ProductGalleryTabCallback
import app.base2.BaseFragment
import app.ui.LoadingDialog

import kotlinx.android.synthetic.main.fragment_gallery_photo.view.*

class GalleryFragment : BaseFragment(), GalleryPhotoListener,ProductGalleryCallback {

    // The whole list is serialized, not only the tapped image, so the viewer receives every photo
    // plus the index of the one tapped.
    override fun onGalleryPhotoClick(imageUrl: String, position: Int) {
        val gsonText = Gson().toJson(imageList)

        if (gsonText != null && gsonText.isNotEmpty()) {
            startActivity(FullScreenImageActivity.createIntent(mView.context, gsonText,position))
        }
    }

    override fun onProductGalleryLoaded(message: String, response: ProductGalleryResponse) {
        dismissProgress()
        response.data?.let {
            // Clearing first keeps a repeated load from appending duplicates, so imageList holds
            // one entry per response item, in the adapter's order.
            imageList.clear()
            for (item in it) {
                imageList.add(FullScreenImageVO(item.url, item.showPro1Logo))
            }
            mAdapter.setItems(it)
        }
    }

    override fun showError(message: String, requestCode: Int) {
        dismissProgress()
        if (activity!=null) {
            activity.let { activity ->
                (activity as BaseActivity).showMessageDialog(message,fragmentManager = childFragmentManager)
            }
        }
    }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No arguments at all give null and a missing key gives 0. Both are sent as product id 0
        // in the request below.
        productId= arguments?.getLong("productId",0)
        mAdapter= GalleryPhotoAdapter(mView.context,this)

        mView.rv_gallery.apply {
            adapter=mAdapter
            layoutManager=LinearLayoutManager(mView.context)
        }

        mViewModel= ViewModelProvider(this).get(GalleryViewModel::class.java)
        // The callback is handed only the view model, so the listener is set before the request is
        // enqueued.
        mViewModel.listener=this
        progressHelper.getDialog(mView.context)
        mViewModel.api.getProductGallery(ProductGalleryRequest(productId?:0, ProductGalleryType.PHOTO)).enqueue(ProductGalleryTabCallback(mViewModel))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView=inflater.inflate(R.layout.fragment_gallery_photo,container,false)
        return mView
    }

     override fun onDestroyView() {
        super.onDestroyView()
    }

    // mView is set in onCreateView, and mAdapter and mViewModel in onViewCreated. Reading any of
    // them earlier throws, because they are lateinit.
    private lateinit var mAdapter: GalleryPhotoAdapter
    private lateinit var mViewModel: GalleryViewModel
    private lateinit var mView: View
    val progressHelper=LoadingDialog()
    // Kept in step with the adapter's items by onProductGalleryLoaded, and serialized by
    // onGalleryPhotoClick.
    val imageList = mutableListOf<FullScreenImageVO>()
    var productId: Long?=0

    fun dismissProgress() {
        if (progressHelper.dialog?.isShowing!!) {
            progressHelper.dialog!!.dismiss()
        }
    }
}
