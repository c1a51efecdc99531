/*
 * Reports a picked map point with coordinates, address text and division and township ids, or a
 * picked address, a chosen division, or clearing the location.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

public interface LocationListener {
    void onLocationPicked(double latitude, double longitude, String addressText, Long divisionId, Long townshipId);

    void onAddressPicked(DeliveryAddressVO address);

    void onDivisionSelected(DivisionVO division);

    void onLocationCleared();
}
