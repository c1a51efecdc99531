/*
 * Shows a list of FAQs fetched through FaqViewModel's API service, and switches between the list
 * layout and a connection-failure layout. onAttach stores the context, onCreateView inflates the
 * layout into the view field, and onViewCreated wires up the RecyclerView, the adapter, an
 * activity-scoped view model and the retry button. Each onResume checks connectivity and then
 * either calls loadFaqs, which shows a loading dialog and enqueues the request, or shows the
 * failure layout. The FaqListener callbacks fill the adapter or the failure text and hide the
 * dialog, and the lifecycle methods hide it too.
 */
package app.branch.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolia.ecommerce.R
import app.base.BaseActivity
import com.pelnolia.ecommerce.activities.MainActivity
import app.ui.adapters.FaqMainAdapter
import app.base2.BaseFragment
import app.net.listener.FaqListener
import com.pelnolia.ecommerce.network.response.ecommerce.FAQsResponse
import app.ui.LoadingDialog
import app.network.FaqCallback
import app.network.FaqViewModel
import kotlinx.android.synthetic.main.fragment_faq.view.*

class FaqFragment : BaseFragment(), View.OnClickListener, FaqListener {

    // Passed to logScreenView as the screen name.
    private val title = "FAQs"

    override fun onStart() {
        super.onStart()
        // The dialog is also hidden in onPause, onStop and onDestroy, so a loading indicator does
        // not stay over the screen after it leaves the foreground.
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        // this.view resolves to the private view field inflated in onCreateView, so synthetic ids
        // such as rv_faq are looked up in that layout.
        with(this.view) {
            rv_faq.setHasFixedSize(true)
            rv_faq.layoutManager = LinearLayoutManager(appContext)
            adapter = FaqMainAdapter(appContext!!)
            rv_faq.adapter = adapter
            ArrayList<Any?>()
            HashMap<Any, Any>()
            // Passing the activity scopes the view model to MainActivity, so every request for
            // FaqViewModel from that activity returns the same instance, and it outlives this
            // fragment.
            viewModel = androidx.lifecycle.ViewModelProviders.of(appContext as MainActivity).get(FaqViewModel::class.java)
            // Registers this fragment, which implements FaqListener, as the view model's view.
            viewModel?.view = this@FaqFragment
            btn_try_again.setOnClickListener(this@FaqFragment)
        }
    }

    override fun showMessage(message: String) {
        dismissDialog()
        activity?.let {
            // Runs only while attached, and the activity must be a BaseActivity or the cast
            // throws.
            val base = activity as BaseActivity
            base.showLogoutDialog(childFragmentManager, message)
        }
    }

    // Shadows Fragment's view and is assigned in onCreateView, so reading it before that throws.
    private lateinit var view: View
    var viewModel: FaqViewModel? = null


    lateinit var adapter: FaqMainAdapter
    private val progressDialogHelper = LoadingDialog()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.fragment_faq, container, false)
        setHasOptionsMenu(true)
        MainActivity.backAction = 2

        return view
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun showNetworkError() {
        dismissDialog()
        view.layoutConnectionFailed.visibility = View.VISIBLE
        view.layout_main.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Connectivity is checked on every resume, so returning to this screen reloads the FAQs.
        val connectivityManager = appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            view.layoutConnectionFailed.visibility = View.GONE
            view.layout_main.visibility = View.VISIBLE
            loadFaqs()
        } else {
            showNetworkError()
        }
    }

    fun dismissDialog() {
        val dialog = progressDialogHelper.dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun loadFaqs() {
        // The dialog is shown before the request is enqueued, and onFaqs and the error callbacks
        // dismiss it.
        progressDialogHelper.showDialog(view.context)
        viewModel?.let { it.apiService.faqList().enqueue(FaqCallback(it)) }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_try_again -> {
                val connectivityManager = appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // If the device is still offline, the tap does nothing and the failure layout
                // stays visible.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    view.layoutConnectionFailed.visibility = View.GONE
                    view.layout_main.visibility = View.VISIBLE
                    loadFaqs()
                }
            }
        }
    }

    override fun showError(message: String, code: Int) {
        // Errors reuse the connection-failure layout, with the message placed in its text view.
        showNetworkError()
        view.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    override fun onFaqs(message: String, data: FAQsResponse) {
        // A null faqList becomes an empty list, so the adapter never receives null.
        adapter.setItems(data.faqList ?: ArrayList())
        dismissDialog()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // This is called because setHasOptionsMenu(true) is set in onCreateView, and the safe call
        // skips menus that have no refresh item.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is stored in the companion object, so every instance sees the most recently
        // attached context.
        appContext = context
    }
    companion object {
        lateinit var appContext: Context
    }

}
