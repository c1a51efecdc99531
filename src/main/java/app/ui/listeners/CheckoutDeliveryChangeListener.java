/*
 * Reacts to the layer-delivery radio group on the checkout screen by updating the activity's
 * layerCode, total and layer charge, then showing or hiding the layer widgets. It reads and writes
 * shared fields on CheckoutConfirmationActivity (preloadBody, couponAmount, layerCharges,
 * layerCode, deliveryMethodCode) and calls its loadTotalLayerCharge when a layer is picked. The
 * layer picker, its labels, its charge and its divider are shown only when the delivery-layer
 * button is checked and deliveryMethodCode equals "HOME". The section heading and the radio group
 * depend on the "HOME" check alone.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponseBody;

import java.text.NumberFormat;
import java.util.Locale;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutDeliveryChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Screen whose views and checkout state this listener reads and changes; every view lookup
     * goes through its findCachedViewById cache.
     */
    public final CheckoutConfirmationActivity checkoutActivity;
    public CheckoutDeliveryChangeListener(CheckoutConfirmationActivity checkoutActivity) {
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Both radio buttons are read back from the views instead of using checkedId, so each
        // branch depends on what the group shows after the change.
        CheckoutConfirmationActivity activity = this.checkoutActivity;
        // Choosing no layer sets layerCode to 0. The total falls back to the preload total less the
        // applied coupon, or null if there is no preload, and the charge shows "Ks 0".
        if (((RadioButton)activity.findCachedViewById(R.id.rbNotDeliveryLayer)).isChecked()) {
            activity.layerCode = 0;
            CheckoutOrderPreloadResponseBody preloadBody = activity.preloadBody;
            ((TextView)activity.findCachedViewById(R.id.tvTotal)).setText(preloadBody == null || preloadBody.getTotalAmount() == null ? null
                    : "Ks " + NumberFormat.getIntegerInstance(Locale.ENGLISH).format(preloadBody.getTotalAmount() - activity.couponAmount));
            ((TextView)activity.findCachedViewById(R.id.tvLayerCharge)).setText((CharSequence)"Ks 0");
        }

        // Choosing layer delivery resets the spinner to its first entry. Without a preload body
        // nothing changes here, and layerCode keeps its previous value.
        if (((RadioButton)activity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && activity.preloadBody != null) {
            ((AppCompatSpinner)activity.findCachedViewById(R.id.spnLayer)).setSelection(0);
            // If layerCharges is empty, layerCode is left as it was and the total is not
            // recalculated, so the shown total stays the same.
            if (!activity.layerCharges.isEmpty()) {
                activity.layerCode = activity.layerCharges.get(0).getCode();
                // Runs only after layerCode has been set, so anything it reads from that field
                // sees the first charge's code.
                activity.loadTotalLayerCharge();
            }
        }

        // The same condition is checked for each of the five layer widgets. If rbDeliveryLayer is
        // checked but deliveryMethodCode is anything other than "HOME", all five are hidden, even
        // though a layer code may have been set above. areEqual also accepts a null
        // deliveryMethodCode and returns false, which hides them.
        TextView lbLayer = (TextView)activity.findCachedViewById(R.id.lbLayer);
        Intrinsics.checkNotNullExpressionValue(lbLayer, "lbLayer");
        ViewExtensionsKt.setVisibilityState$default((View)lbLayer, ((RadioButton)activity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && Intrinsics.areEqual((Object)activity.deliveryMethodCode, (Object)"HOME"), false, 2);
        AppCompatSpinner spnLayer = (AppCompatSpinner)activity.findCachedViewById(R.id.spnLayer);
        Intrinsics.checkNotNullExpressionValue(spnLayer, "spnLayer");
        ViewExtensionsKt.setVisibilityState$default((View)spnLayer, ((RadioButton)activity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && Intrinsics.areEqual((Object)activity.deliveryMethodCode, (Object)"HOME"), false, 2);
        TextView lbLayerCharge = (TextView)activity.findCachedViewById(R.id.lbLayerCharge);
        Intrinsics.checkNotNullExpressionValue(lbLayerCharge, "lbLayerCharge");
        ViewExtensionsKt.setVisibilityState$default((View)lbLayerCharge, ((RadioButton)activity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && Intrinsics.areEqual((Object)activity.deliveryMethodCode, (Object)"HOME"), false, 2);
        TextView tvLayerCharge = (TextView)activity.findCachedViewById(R.id.tvLayerCharge);
        Intrinsics.checkNotNullExpressionValue(tvLayerCharge, "tvLayerCharge");
        ViewExtensionsKt.setVisibilityState$default((View)tvLayerCharge, ((RadioButton)activity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && Intrinsics.areEqual((Object)activity.deliveryMethodCode, (Object)"HOME"), false, 2);
        View dividerLayerCharge = activity.findCachedViewById(R.id.dividerLayerCharge);
        Intrinsics.checkNotNullExpressionValue(dividerLayerCharge, "dividerLayerCharge");
        ViewExtensionsKt.setVisibilityState$default(dividerLayerCharge, ((RadioButton)activity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked() && Intrinsics.areEqual((Object)activity.deliveryMethodCode, (Object)"HOME"), false, 2);
        // The heading and the radio group ignore which button is checked. A "HOME" order therefore
        // always shows the layer choice, while the detail widgets above follow the selection.
        TextView layerLabel = (TextView)activity.findCachedViewById(R.id.lb_layer);
        Intrinsics.checkNotNullExpressionValue(layerLabel, "lb_layer");
        ViewExtensionsKt.setVisibilityState$default((View)layerLabel, Intrinsics.areEqual((Object)activity.deliveryMethodCode, (Object)"HOME"), false, 2);
        RadioGroup rbLayer = (RadioGroup)activity.findCachedViewById(R.id.rbLayer);
        Intrinsics.checkNotNullExpressionValue(rbLayer, "rbLayer");
        ViewExtensionsKt.setVisibilityState$default((View)rbLayer, Intrinsics.areEqual((Object)activity.deliveryMethodCode, (Object)"HOME"), false, 2);
    }
}
