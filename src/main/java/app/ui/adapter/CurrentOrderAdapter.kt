/*
 * Shows the orders held in a list on the companion object, which every instance of the adapter
 * shares. Each row fills its text fields from one order, builds a fresh horizontal image adapter
 * for that order's item images, and sends taps on the card, the image list or the overlay to the
 * delegate's onOrderClick. Callers must assign orders before the RecyclerView asks for a count,
 * and must notify the adapter after changing it. Setting orders to null makes every `!!` here
 * throw.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ecommerce.listener.OrderListener
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.OrderVO

class CurrentOrderAdapter(val mContext: Context, @JvmField val delegate: OrderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count comes from the shared companion list, so two adapters on screen always report the
     * same size.
     */
    override fun getItemCount(): Int {
        return orders!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderViewHolder = holder as OrderViewHolder

        orderViewHolder.orderNumberText.text = orders!![position].orderNumber
        orderViewHolder.orderDateText.text = orders!![position].orderDate
        orderViewHolder.statusText.text = orders!![position].orderStatusDisplayText
        orderViewHolder.itemCountText.text = orders!![position].itemCountText
        orderViewHolder.totalAmountText.text = orders!![position].totalAmountText
        // A new OrderImageAdapter is made on every bind, so a recycled holder never keeps the
        // previous row's images or order.
        orderViewHolder.horizontalAdapter = OrderImageAdapter(delegate, orders!![position])
        orderViewHolder.productList.adapter = orderViewHolder.horizontalAdapter
        orderViewHolder.horizontalAdapter.items = orders!![position].itemImageList
        orderViewHolder.horizontalAdapter
        // Each lambda reads orders[position] when tapped, using the position captured at bind time
        // against whatever list is current then.
        orderViewHolder.cardLayout.setOnClickListener {
            delegate.onOrderClick(orders!![position])
        }
        orderViewHolder.productList.setOnClickListener {
            delegate.onOrderClick(orders!![position])
        }
        orderViewHolder.touchOverlay.setOnClickListener {
            delegate.onOrderClick(orders!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_current_order, parent, false))
    }

    /**
     * Views are looked up once per holder; onBindViewHolder only changes their contents.
     */
    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardLayout: ConstraintLayout
        val touchOverlay: View
        val orderNumberText: TextView
        val orderDateText: TextView
        val statusText: TextView
        val itemCountText: TextView
        val totalAmountText: TextView
        /**
         * This is lateinit because it is first assigned in onBindViewHolder, not here.
         */
        lateinit var horizontalAdapter: OrderImageAdapter
        val productList: RecyclerView

        init {
            val context = view.context
            orderNumberText = view.findViewById<View>(R.id.tv_order_no) as TextView
            orderDateText = view.findViewById<View>(R.id.tv_order_date) as TextView
            totalAmountText = view.findViewById<View>(R.id.tv_total_amount) as TextView
            itemCountText = view.findViewById<View>(R.id.tv_item_count) as TextView
            statusText = view.findViewById<View>(R.id.tv_order_status) as TextView
            cardLayout = view.findViewById(R.id.cl_order)!!
            touchOverlay = view.findViewById(R.id.touch_overlay)!!
            productList = itemView.findViewById<View>(R.id.rv_ordered_product) as RecyclerView
            // The horizontal layout manager is set once per holder, while the adapter is replaced
            // on each bind.
            productList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

    }

    /**
     * This is static state: replacing the list affects every adapter instance, not just one
     * screen.
     */
    companion object {
        // Shared list of orders shown by every instance of this adapter
        @JvmField
        var orders: List<OrderVO>? = ArrayList()
    }
}
