/*
 * Reacts to the keyboard's Done action on PointTransferFragment's phone-number field: it runs the
 * fragment's member lookup by phone, hides the soft keyboard and clears the field's focus. Other
 * IME actions are ignored.
 */
package app.point.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.pelnolia.ecommerce.R

class PhoneEditorActionListener(val fragment: PointTransferFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.checkMemberByPhone()
            (PointTransferFragment.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                fragment.rootView.findViewById<EditText>(R.id.et_point_transfer_phone_no).windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
            fragment.rootView.findViewById<EditText>(R.id.et_point_transfer_phone_no).clearFocus()
        }
        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs.
        return false
    }

}
