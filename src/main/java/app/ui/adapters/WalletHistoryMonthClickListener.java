/*
 * Reports a click on a monthly wallet-history row to the owning WalletHistoryAdapter's delegate,
 * passing the WalletHistoryByMonth captured when this listener was created.
 */
package app.ui.adapters;

import android.view.View;

import com.pelnolia.ecommerce.models.WalletHistoryByMonth;

public final class WalletHistoryMonthClickListener implements View.OnClickListener {
    public final WalletHistoryAdapter owner;
    public final WalletHistoryByMonth month;

    public WalletHistoryMonthClickListener(WalletHistoryAdapter owner, WalletHistoryByMonth month) {
        this.owner = owner;
        this.month = month;
    }

    @Override
    public final void onClick(View v) {
        this.owner.delegate.onWalletHistoryMonthSelected(month);
    }
}
