/*
 * Passes the bank picked by the user as a BankVO.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.BankVO;

public interface BankListener {
    void onBankSelected(BankVO bank);
}
