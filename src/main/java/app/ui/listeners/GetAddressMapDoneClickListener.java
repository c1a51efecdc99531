/*
 * Returns the map screen's chosen location to the activity that started it. The current address,
 * latitude and longitude go into a result intent under three fixed keys, the result is marked OK
 * and the map activity finishes. The caller must read back the same three keys.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GetAddressMapDoneClickListener implements View.OnClickListener {
    public final GetAddressMapActivity activity;

    public GetAddressMapDoneClickListener(GetAddressMapActivity getAddressMapActivity) {
        this.activity = getAddressMapActivity;
    }

    @Override
    public final void onClick(View view) {
        GetAddressMapActivity activityItem = this.activity;
        int i2 = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(activityItem, "this$0");
        Intent intent = new Intent();
        intent.putExtra("GET_LOCATION_ADDRESS_FROM_MAP", activityItem.currentAddress);
        intent.putExtra("GET_LOCATION_LATITUDE_FROM_MAP", activityItem.latitude);
        intent.putExtra("GET_LOCATION_LONGITUDE_FROM_MAP", activityItem.longitude);
        // The result has to be set before finish so that the caller receives these extras.
        activityItem.setResult(Activity.RESULT_OK, intent);
        activityItem.finish();
    }
}
