package app.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.callback.CartItemListCallback
import app.ecommerce.callback.CartUpdateCallback
import app.ecommerce.listener.CartItemListener
import app.ecommerce.listener.ViewStateListener
import app.ecommerce.listener.observeLifecycle
import app.ecommerce.listener.setVisibilityState
import app.network.callback.DeleteCartItemCallback
import app.network.callback.CartItemListViewModel
import app.network.callback.CartItemViewModel
import app.network.callback.GetCartItemListCallback
import app.network.callback.UpdateCartCallback
import app.prefs.SessionStore
import app.ui.LoadingDialog
import app.ui.PanelStateHolder
import app.ui.adapter.CartItemAdapter
import app.ui.dialog.ConfirmationDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO
import com.pelnolia.ecommerce.network.request.ecommerce.DeleteCartItemRequest
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateCartItemRequest
import com.pelnolia.ecommerce.network.response.ecommerce.CartItemListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteCartItemResponse
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateCartItemResponse

/**
 * Cart screen that lists the user's cart items, lets rows be selected for bulk delete, sends
 * quantity changes, and receives the list, update and delete results through the callback
 * interfaces it implements.
 */
class CartFragment : BaseFragment(), CartItemListener, CartItemListCallback, CartUpdateCallback {

    lateinit var rootView: View
    lateinit var delegate: ViewStateListener
    /**
     * Both view models are assigned in onViewCreated, so loadCartItems and the delete and update
     * requests must not run before it; onResume runs after onViewCreated, so the load there finds
     * them set.
     */
    lateinit var cartListViewModel: CartItemListViewModel
    lateinit var cartItemViewModel: CartItemViewModel

    lateinit var cartAdapter: CartItemAdapter
    @JvmField var confirmDialog: ConfirmationDialog? = null

    /**
     * These three are written by onCartQuantityEdited, and selectedItem is replaced with a blank
     * CartItemVO after each update or delete response.
     */
    var selectedItem: CartItemVO? = null
    var selectedQuantity = 0
    var selectedSubPosition = -1

    /**
     * Raised and lowered in onCartItemSelected, zeroed in resetSelection, and read by
     * updateSelectionUi to decide whether the count label shows.
     */
    @JvmField var selectedCount = INITIAL_COUNT
    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * After onCartItemList, cartItems and allItems point to the same list object, and
     * setAllItemsSelected walks allItems.
     */
    @JvmField var cartItems: List<CartItemVO> = mutableListOf()
    private var allItems: List<CartItemVO> = mutableListOf()
    @JvmField var selectedItems = mutableListOf<CartItemVO>()
    @JvmField var selectable = true

    /**
     * Holds the loading dialog shared by every request in this fragment; showLoading obtains it
     * and dismissLoading closes it only while it is showing.
     */
    private val dialogHolder = LoadingDialog()

    override fun onCartItemSelected(item: CartItemVO, isSelected: Boolean) {

        // Keeps selectedCount and selectedItems in step; the label is then redrawn from the count.
        if (isSelected) {
            selectedCount++
            selectedItems.add(item)
        } else {
            selectedCount--
            selectedItems.remove(item)
            // Unchecking any one row means not all rows are selected, so the select-all box is
            // cleared to match.
            rootView.findViewById<MaterialCheckBox>(R.id.cb_select_all).isChecked =
                false
        }
        updateSelectionUi()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the cart on every resume, but only for a logged-in session, so a guest never
        // triggers the cart request.
        if (SessionStore.isLoggedIn()) {
            loadCartItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The fragment is passed as the row listener, so row events from the adapter come back to
        // the override methods below.
        cartAdapter = CartItemAdapter(rootView.context, this)
        // The confirm action only runs when the user confirms, which is after cartItemViewModel
        // has been assigned further down in this method.
        confirmDialog = ConfirmationDialog(
            rootView.context.getString(R.string.str_delete_confirmation),
            true, "",
            {
                // Selected items with cart ids 5, null and 9 give the list [5, 9]; rows without an
                // id are skipped, and all remaining ids go in a single delete request.
                val cartIds = ArrayList<Long>()
                for (item in selectedItems) {
                    item.cartId?.let {
                        cartIds.add(it.toLong())
                    }
                }

                showLoading()
                val call = cartItemViewModel.api.deleteCartItem(
                    DeleteCartItemRequest(cartIds)
                )

                // The delete result goes to cartItemViewModel, whose presenter is set to this
                // fragment below.
                call.enqueue(
                    DeleteCartItemCallback(cartItemViewModel)
                )
            }
        )
        rootView.findViewById<RecyclerView>(R.id.rv_cart).apply {
            adapter = cartAdapter
            layoutManager = LinearLayoutManager(
                rootView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        // Built with the fragment, the context and the cart list; the instance is not stored in
        // any field.
        CartDeleteRow(
            this,
            rootView.context,
            rootView.findViewById(R.id.rv_cart)
        )

        requireActivity().observeLifecycle()

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        PanelStateHolder.state.observe(viewLifecycleOwner, CartQuantityObserver(this))

        rootView.findViewById<MaterialButton>(R.id.btn_checkout)
            .setOnClickListener(OpenCheckoutClickListener(this))

        rootView.findViewById<AppCompatButton>(R.id.btn_delete)
            .setOnClickListener(CartDeleteClickListener(this))

        rootView.findViewById<AppCompatButton>(R.id.tv_cancel)
            .setOnClickListener(ForwardClickListener(this))
        rootView.findViewById<MaterialCheckBox>(R.id.cb_select_all)
            .setOnClickListener(SelectAllClickListener(this))

        rootView.findViewById<MaterialButton>(R.id.btnLogin)
            .setOnClickListener(ForwardArgClickListener(this))


        // ViewModelProvider(this) scopes both view models to this fragment; the view and presenter
        // fields point their results back here.
        cartListViewModel = ViewModelProvider(this).get(CartItemListViewModel::class.java)
        cartListViewModel.view = this

        cartItemViewModel = ViewModelProvider(this).get(CartItemViewModel::class.java)
        cartItemViewModel.presenter = this
        // The sign-in container is shown only when no user is logged in.
        setVisibilityState(
            rootView.findViewById(R.id.containerAuthUser),
            !SessionStore.isLoggedIn()
        )

    }

    private fun loadCartItems() {
        // The loading dialog opens before the request; each result and error method below calls
        // dismissLoading.
        showLoading()
        val call = cartListViewModel.api.getCartItemList()

        call.enqueue(GetCartItemListCallback(cartListViewModel))
    }


    /**
     * Sets isSelected on each item in place and returns a new list holding those same objects; an
     * empty allItems gives an empty list.
     */
    fun setAllItemsSelected(selected: Boolean): MutableList<CartItemVO> {
        val list = mutableListOf<CartItemVO>()
        for (item in allItems) {
            item.isSelected = selected
            list.add(item)
        }
        return list
    }

    /**
     * Clears every piece of selection state: the delete panel, the select-all box, the count, each
     * item's flag and the adapter's modes. It is called after each list load.
     */
    fun resetSelection() {
        (rootView.findViewById(R.id.cl_delete) as ConstraintLayout).visibility = View.GONE
        rootView.findViewById<MaterialCheckBox>(R.id.cb_select_all).isChecked = false
        selectedItems.clear()
        selectedCount = 0
        val list = setAllItemsSelected(false)
        cartItems = list
        cartAdapter.selectionMode = false
        cartAdapter.allSelected = false
        cartAdapter.notifyDataSetChanged()
        selectable = true
        // Runs after selectedCount is zeroed, so the count label ends up hidden.
        updateSelectionUi()
    }


    fun updateSelectionUi() {
        // With selectedCount 3 the label reads "3 selected" and the cancel button is shown; at 0
        // only the label is hidden.
        if (selectedCount > 0) {
            (rootView.findViewById(R.id.tv_selected_count) as AppCompatTextView).visibility = View.VISIBLE
            rootView.findViewById<AppCompatTextView>(R.id.tv_selected_count).text = "$selectedCount selected"
            rootView.findViewById<AppCompatButton>(R.id.tv_cancel).visibility = View.VISIBLE
        } else {
            (rootView.findViewById(R.id.tv_selected_count) as AppCompatTextView).visibility = View.GONE
        }
    }

    private fun showLoading() {
        dialogHolder.getDialog(rootView.context)
    }

    private fun dismissLoading() {
        if (dialogHolder.dialog?.isShowing!!) {
            dialogHolder.dialog!!.dismiss()
        }
    }

    /**
     * Errors reach the user through the host BaseActivity; showMessage, onSessionInvalid and
     * onRequestFailed all use the logout dialog.
     */
    override fun showMessage(message: String) {
        dismissLoading()
        activity?.also { (it as BaseActivity).showLogoutDialog(childFragmentManager, message) }
    }

    override fun showError(message: String, status: Int) {
        dismissLoading()
        activity?.also {
            (it as BaseActivity).showAlertDialog(message, fragmentManager =  childFragmentManager)
        }
    }

    override fun showNetworkError() {
        dismissLoading()
        activity?.also {
            (it as BaseActivity).showAlertDialog(
                rootView.context.getString(R.string.no_active_connection),
                rootView.context.getString(R.string.no_internet), childFragmentManager
            )
        }
    }

    override fun clearViews() {}

    override fun onSessionInvalid(message: String) {
        dismissLoading()
        activity?.also { (it as BaseActivity).showLogoutDialog(childFragmentManager, message) }
    }

    override fun onRequestFailed(message: String) {
        dismissLoading()
        activity?.also { (it as BaseActivity).showLogoutDialog(childFragmentManager, message) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a HomeActivity; it is kept as delegate so cart count changes can be
        // reported.
        delegate = context as HomeActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every other method finds its views through rootView, so none of them may run before
        // this.
        rootView = inflater.inflate(R.layout.fragment_cart, container, false)
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onUpdateCartQuantity(item: CartItemVO?, quantity: Int, position: Int) {
        // A null item or a count of 0 or less is refused. For example, with qty 2 and count
        // lowered to 0, the alert shows and count returns to 2.
        if ((item?.count ?: 0) <= 0) {
            activity?.also {
                (it as BaseActivity).showAlertDialog(getString(R.string.str_quantity_validate))
                if (item != null) {
                    // Restore the last confirmed quantity and redraw the row
                    item.count = item.qty ?: 0
                    // position indexes the adapter's items list. The quantity argument is not
                    // used for this.
                    cartAdapter.items[position] = item
                    cartAdapter.notifyItemChanged(position)
                }
            }
        } else {
            // A positive count is sent as the new quantity; any null id is sent as 0.
            showLoading()
            val call = cartItemViewModel.api.updateCartItem(
                UpdateCartItemRequest(
                    item?.cartId ?: 0L,
                    item?.itemId ?: 0L,
                    item?.itemVariationId ?: 0L,
                    item?.count ?: 0
                )
            )
            call.enqueue(
                UpdateCartCallback(cartItemViewModel)
            )
        }
    }

    /**
     * This only records the item, its quantity and its position. No request is sent from here.
     */
    override fun onCartQuantityEdited(item: CartItemVO, quantity: Int, position: Int) {
        // The values stay in these fields until the next edit.
        selectedItem = item
        selectedQuantity = quantity
        selectedSubPosition = position


    }

    override fun onCartItemList(message: String, response: CartItemListResponse) {
        dismissLoading()
        // A response without data leaves the screen and loading state unchanged apart from the
        // dismissed dialog.
        if (response.data != null) {

            rootView.findViewById<TextView>(R.id.tv_total)
                .text = response.data?.subTotalText

            cartAdapter.setItems(response.data?.cartItemList ?: mutableListOf())
            setVisibilityState(
                rootView.findViewById(R.id.containerEmptyList),
                response.data?.cartItemList.isNullOrEmpty()
            )

            setVisibilityState(
                rootView.findViewById(R.id.tv_desc),
                response.data?.cartItemList.isNullOrEmpty()
            )
            // The empty-cart text is always set, but tv_desc is visible only when the list is null
            // or empty.
            rootView.findViewById<MaterialTextView>(R.id.tv_desc)
                .text = rootView.context.getString(
                R.string.lbl_cart_empty)

                // A null list becomes an empty one, so the size checks below see 0.
                cartItems = response.data?.cartItemList?: mutableListOf()
                allItems = cartItems

            cartAdapter.setItems(cartItems)
            // The delete button and the bottom bar appear only when the cart has at least one
            // item.
            setVisibilityState(
                rootView.findViewById<AppCompatButton>(R.id.btn_delete),cartItems.size > 0
            )

            setVisibilityState(
                rootView.findViewById<ConstraintLayout>(R.id.cl_bottom),cartItems.size > 0
            )

             // Clears selection after the new list is in place, so the fresh items start
             // unselected.
             resetSelection()

            // The cart count from the response is saved on the stored user, then the host is told
            // so it can redraw the count.
            val user = SessionStore.getUser()
            user.cartCount = response.data?.cartCount
            SessionStore.saveUser(user)

            delegate.onCartCountChanged()


        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 252 returning RESULT_OK re-checks the login state for the sign-in
        // container.
        if (requestCode == 252 && resultCode == Activity.RESULT_OK) {
            val container = rootView.findViewById<ConstraintLayout>(R.id.containerAuthUser)
            setVisibilityState(container, !SessionStore.isLoggedIn())
        }
    }

    override fun onCartItemUpdated(message: String, response: UpdateCartItemResponse) {
        dismissLoading()
        // Only a response with data shows the toast, reloads the list and updates the stored cart
        // count.
        if (response.data != null) {
            selectedItem = CartItemVO()
            Toast.makeText(
                rootView.context,
                response.responseMessage,
                Toast.LENGTH_SHORT
            ).show()

            loadCartItems()

            val user = SessionStore.getUser()
            user.cartCount = response.data?.cartCount
            SessionStore.saveUser(user)

            delegate.onCartCountChanged()

        }
    }

    /**
     * Unlike the update handler, this runs its steps without checking response.data, so cartCount
     * may be saved as null.
     */
    override fun onCartItemDeleted(message: String, response: DeleteCartItemResponse) {
        dismissLoading()
        selectedItem = CartItemVO()
        Toast.makeText(
            rootView.context,
            response.responseMessage,
            Toast.LENGTH_SHORT
        ).show()

        // Reloading triggers onCartItemList, which also resets the selection left over from the
        // delete.
        loadCartItems()

        val user = SessionStore.getUser()
        user.cartCount = response.data?.cartCount
        SessionStore.saveUser(user)

        delegate.onCartCountChanged()
    }
}
