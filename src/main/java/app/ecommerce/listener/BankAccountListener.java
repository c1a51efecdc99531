/*
 * Receives the bank and the account number once a bank account is saved.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.BankVO;

public interface BankAccountListener {
    void onBankAccountSaved(BankVO bank, String accountNo);
}
