/*
 * Delivers the service entry that the user clicked to the implementer.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.ServiceVO;

public interface ServiceListener {
    void onServiceClick(ServiceVO service);
}
