/*
 * Delivers the month of wallet history that the user selected.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.WalletHistoryByMonth;

public interface WalletHistoryListener {
    void onWalletHistoryMonthSelected(WalletHistoryByMonth month);
}
