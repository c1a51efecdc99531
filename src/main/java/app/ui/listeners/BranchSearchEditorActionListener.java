/*
 * Runs a branch search on the shop-location map when the keyboard's Done action fires. The map is
 * cleared and re-marked at the last known location, and the new marker is recorded in the
 * activity's list. It then shows the loading dialog and enqueues a branch-list request built from
 * the search field's text. The activity's view model is passed into the BranchCallback.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity;
import com.pelnolia.ecommerce.network.request.BranchRequest;

import app.network.callback.ShopLocationViewModel;
import app.network.callback.BranchCallback;
import kotlin.jvm.internal.Intrinsics;

public final class BranchSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ShopLocationActivity activity;

    public BranchSearchEditorActionListener(ShopLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Every other editor action, such as Next or Search, is ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            GoogleMap map = activity.getGoogleMap();
            if (map != null) {
                // clear() removes every marker and shape from the map. The activity's marker list
                // is not emptied here.
                map.clear();
            }
            GoogleMap currentMap = activity.getGoogleMap();
            Marker marker;
            if (currentMap == null) {
                marker = null;
            } else {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(MainActivity.lastLocation);
                // An anchor of (0.5, 0.5) centers the indicator icon on the position instead of
                // placing its bottom edge there.
                markerOptions.anchor(0.5F, 0.5F);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_indicator));
                marker = currentMap.addMarker(markerOptions);
            }
            if (marker != null) {
                // The marker is only recorded when a map exists. With no map, the search request
                // is still sent.
                activity.getMarkers().add(marker);
            }
            activity.getLoadingDialog().show(activity);
            // The search text is taken as shown in the field; an empty field still sends a
            // request.
            BranchRequest request = new BranchRequest(String.valueOf(
                    ((AppCompatEditText) activity.findViewById(R.id.et_search_branch)).getText()));
            ShopLocationViewModel viewModel = activity.mViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            viewModel.apiService.getBranchList(request).enqueue(new BranchCallback(viewModel));
        }

        // Returning false reports the action as unhandled, so the editor's default Done handling
        // still runs after the search starts.
        return false;
    }
}
