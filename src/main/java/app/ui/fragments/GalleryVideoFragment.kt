/*
 * Shows a product's videos in a horizontal list and opens a tapped video in the YouTube standalone
 * player. onViewCreated builds the adapter, makes this fragment the view model's listener and
 * enqueues a VIDEO-type gallery request. The results come back through onProductGalleryLoaded or
 * one of the error hooks, and each of them closes the loading dialog first. A tap reaches
 * onGalleryImageClick, which takes a video id from the item's URL and starts the player.
 */
package app.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.callback.ProductGalleryCallback
import app.ecommerce.listener.GalleryListener
import app.network.callback.ProductGalleryTabCallback
import app.ui.LoadingDialog
import app.ui.adapter.VideoGalleryAdapter
import app.network.callback.GalleryViewModel
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryType
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO
import com.pelnolia.ecommerce.network.request.ecommerce.ProductGalleryRequest
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse
import java.util.Locale

class GalleryVideoFragment : BaseFragment(), GalleryListener, ProductGalleryCallback {
    override fun clearViews() {}

    lateinit var rootView: View
    lateinit var galleryAdapter: VideoGalleryAdapter
    /**
     * Null only when the fragment has no arguments, and the request then falls back to 0. A
     * missing key already yields 0 through getLong's default.
     */
    private var productId: Long? = 0

    /**
     * Opened by getDialog before the request and closed by dismissProgress on every result and
     * error path below.
     */
    val progressHelper = LoadingDialog()
    lateinit var viewModel: GalleryViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in rootView because onViewCreated reads views and context from it rather than from
        // its view parameter.
        rootView = inflater.inflate(R.layout.fragment_gallery_video, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showNetworkError() {
        dismissProgress()
        activity?.let {
            (it as BaseActivity).showAlertDialog(
                getString(R.string.no_active_connection),
                getString(R.string.no_internet),
                childFragmentManager
            )
        }
    }

    override fun showError(message: String, errorCode: Int) {
        dismissProgress()
        activity?.apply {
            (this as BaseActivity).showMessageDialog(message, fragmentManager = childFragmentManager)
        }
    }

    override fun showMessage(message: String) {
        dismissProgress()
        activity?.apply {
            (this as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onRequestFailed(message: String) {
        dismissProgress()
        activity?.apply {
            (this as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        productId = arguments?.getLong("productId", 0)
        galleryAdapter = VideoGalleryAdapter(rootView.context, this)
        val gridLayoutManager =
            LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rv_gallery).apply {
            adapter = galleryAdapter
            layoutManager = gridLayoutManager
        }

        viewModel = ViewModelProvider(this)[GalleryViewModel::class.java]
        // Results from ProductGalleryTabCallback arrive through this listener, so it must be set
        // before the request is enqueued.
        viewModel.listener = this
        // Shows the loading dialog before the request goes out, so the user sees it until a result
        // or an error arrives.
        progressHelper.getDialog(rootView.context)
        val request = ProductGalleryRequest(
            productId ?: 0,
            ProductGalleryType.VIDEO
        )
        // enqueue returns at once, so the list stays empty until the asynchronous response is
        // handled.
        viewModel.api.getProductGallery(request)
            .enqueue(ProductGalleryTabCallback(viewModel))
    }

    override fun onProductGalleryLoaded(message: String, response: ProductGalleryResponse) {
        dismissProgress()
        // A null data list leaves the adapter as it was.
        response.data?.let { galleryAdapter.setItems(it) }

    }

    private fun dismissProgress() {
        // Dismisses only a dialog that is showing, so repeated calls from several paths have no
        // further effect.
        if (progressHelper.dialog?.isShowing!!) progressHelper.dialog!!.dismiss()
    }

    override fun onGalleryImageClick(data: ProductGalleryVO) {
        // An empty URL makes the tap do nothing.
        if (data.url != "") {
            var videoId: String = ""
            // The check ignores case. For a URL ending in watch?v=abc123, the id becomes abc123.
            if (data.url.lowercase(Locale.getDefault()).contains("watch?v=")) {
                videoId = data.url.substringAfter("watch?v=")
            } else {
                // substringAfter returns the whole URL when the embed prefix is absent, so any
                // other format is passed on unchanged as the id.
                videoId = data.url.substringAfter("https://www.youtube.com/embed/")
            }

            try {
                videoId?.let {
                    // By the player API's parameter order, the call passes the activity, the
                    // developer key, the video id, a start offset of 100 ms, autoplay on and
                    // lightbox mode off.
                    val intent = YouTubeStandalonePlayer.createVideoIntent(
                        requireActivity(),
                        "YOUR_YOUTUBE_API_KEY", it,
                        100,
                        true,
                        false
                    )
                    Log.e("intent", intent.toString())
                    startActivity(intent);
                }
            } catch (ex: Exception) {
                // A failure to build or start the player intent is only logged, and the user sees
                // no message.
                Log.e("exception", ex.toString())
            }
        }
    }
}
