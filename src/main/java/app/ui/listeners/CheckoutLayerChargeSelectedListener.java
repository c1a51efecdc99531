/*
 * Reacts to a choice in the checkout layer-charge spinner. It stores the chosen code on the
 * activity, then either asks the activity to load the layer charge or resets the shown total and
 * charge. It reads the activity's adapter and preload body and writes layerCode and the tvTotal
 * and tvLayerCharge texts.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.models.ecommerce.LayerChargeVO;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutLayerChargeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CheckoutConfirmationActivity activity;

    public CheckoutLayerChargeSelectedListener(CheckoutConfirmationActivity checkoutConfirmationActivity) {
        this.activity = checkoutConfirmationActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i2, long j2) {
        ArrayAdapter<LayerChargeVO> arrayAdapter = this.activity.mLayerChargeAdapter;
        if (arrayAdapter != null) {
            LayerChargeVO layerChargeVO = (LayerChargeVO)arrayAdapter.getItem(i2);
            // A null item at this position stores code 0 and leaves the views untouched, because
            // the branch below needs a non-null item.
            this.activity.layerCode = layerChargeVO == null ? 0 : layerChargeVO.getCode();
            if (layerChargeVO != null) {
                // A code of 0 or less, or no preload body yet, counts as no layer charge:
                // layerCode is forced back to 0, the total falls back to the preload's total text
                // (null if there is no preload) and the charge reads Ks 0. For example, code 3
                // with a preload present skips this and calls loadTotalLayerCharge.
                if (layerChargeVO.getCode() <= 0 || this.activity.preloadBody == null) {
                    CheckoutConfirmationActivity checkoutConfirmationActivity = this.activity;
                    checkoutConfirmationActivity.layerCode = 0;
                    TextView textView = (TextView)checkoutConfirmationActivity.findCachedViewById(R.id.tvTotal);
                    CheckoutOrderPreloadResponseBody checkoutOrderPreloadResponseBody = this.activity.preloadBody;
                    textView.setText(checkoutOrderPreloadResponseBody == null ? null : checkoutOrderPreloadResponseBody.getTotalAmountText());
                    ((TextView)this.activity.findCachedViewById(R.id.tvLayerCharge)).setText("Ks 0");
                } else {
                    this.activity.loadTotalLayerCharge();
                }
            }
            return;
        }
        // Reached only when the activity's adapter field was never assigned, so the adapter must
        // be set before any selection arrives.
        Intrinsics.throwUninitializedPropertyAccessException("mLayerChargeAdapter");
        throw null;
    }

    /**
     * Clearing the selection leaves layerCode and the shown amounts as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
