/*
 * When the panel reports CLOSED, checks the count just edited on the fragment's selected cart
 * item, then always clears the selection. A count of zero or less is restored from the item's qty,
 * an alert is shown and the row is redrawn. Any other count that differs from qty is sent through
 * onUpdateCartQuantity.
 */
package app.ui.fragments

import androidx.lifecycle.Observer
import com.pelnolia.ecommerce.R
import app.base.BaseActivity
import app.ui.PanelState

class CartQuantityObserver(val f: CartFragment) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        // A value that is not a PanelState, null included, makes this cast throw.
        val state = p0 as PanelState
        if (state == PanelState.CLOSED) {
            val item = f.selectedItem
            item?.let { it1 ->
                it1.count.also {
                    // With qty 3 and count 0, count returns to 3, and the adapter row is replaced
                    // and redrawn with the restored item.
                    if(it <=0 ){
                        f.selectedItem?.qty?.let {
                            item.count = it
                        }
                        f.activity?.let{
                            it as BaseActivity
                            it.showAlertDialog(f.getString(R.string.str_quantity_validate))

                            f.selectedItem?.let{
                                f.cartAdapter.items[f.selectedSubPosition] = it
                                f.cartAdapter.notifyItemChanged(f.selectedSubPosition)
                            }
                        }
                    }
                    else if(f.selectedItem?.count != f.selectedItem?.qty){
                        // The fragment's selectedQuantity is passed here, not the item's count.
                        f.onUpdateCartQuantity(
                            f.selectedItem,
                            f.selectedQuantity,
                            f.selectedSubPosition
                        )
                    }
                }

            }
            // Reset after every CLOSED event, even with no selected item, so a later close cannot
            // act on a stale row.
            f.selectedItem = null
            f.selectedQuantity = 0
            f.selectedSubPosition = -1
        }
    }
}
