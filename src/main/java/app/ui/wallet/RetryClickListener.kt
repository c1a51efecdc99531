/*
 * Handles the retry tap on the top-up screen: it stops the fragment's expiry timer, marks the QR
 * code expired, then re-requests it only when a network is connected.
 */
package app.ui.wallet

import android.content.Context
import android.net.ConnectivityManager
import android.view.View

class RetryClickListener (val fragment: TopUpFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.cancelExpiryTimer()
        fragment.qrExpired = true
        // Reads connectivity through the context held in TopUpFragment's companion, not through
        // the tapped view.
        val cm = TopUpFragment.mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            fragment.requestTopUpQrCode()
        } else {
            fragment.showNetworkError()
        }
    }
}
