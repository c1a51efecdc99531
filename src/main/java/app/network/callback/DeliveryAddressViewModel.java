/*
 * Holds a list of delivery addresses as LiveData: writers set values through the mutable field,
 * and observers read the same object through the read-only addresses view.
 */
package app.network.callback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import java.util.List;

public final class DeliveryAddressViewModel extends ViewModel {
   public final MutableLiveData<List<DeliveryAddressVO>> mutableAddresses = new MutableLiveData<>();
   public final LiveData<List<DeliveryAddressVO>> addresses;

   public DeliveryAddressViewModel() {
      this.addresses = this.mutableAddresses;
   }
}
