/*
 * Delivers the point redemption entry the user asked to redeem.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.PointRedemption;

public interface PointRedemptionListener {
    void onRedeemPoints(PointRedemption pointRedemption);
}
