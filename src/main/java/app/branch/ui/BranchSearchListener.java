/*
 * Runs a branch search when the keyboard's Done action fires on the search field. It clears the
 * fragment's map and puts one indicator marker at the activity's last known location. It then
 * shows the loading dialog and sends the typed text as a branch list request. The response goes to
 * a callback built on the fragment's view model, and other editor actions do nothing.
 */
package app.branch.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.network.BranchLocationViewModel;
import app.network.BranchResponseIoCallback;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.network.request.BranchRequest;

public final class BranchSearchListener implements TextView.OnEditorActionListener {
    public final BranchLocationFragment fragment;

    // Handle the search action
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE starts a search; any other action id skips the whole block.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (fragment.googleMap != null) {
                fragment.googleMap.clear();
            }
            // The marker is built only when the map exists and sits at MainActivity.lastLocation;
            // anchor 0.5, 0.5 centres the icon on that point.
            Marker searchMarker = fragment.googleMap == null ? null
                    : fragment.googleMap.addMarker(new MarkerOptions()
                            .position(MainActivity.lastLocation)
                            .anchor(0.5f, 0.5f)
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_indicator)));
            if (searchMarker != null) {
                // The new marker is kept in the fragment's markers list.
                fragment.markers.add(searchMarker);
            }
            fragment.showLoadingDialog();

            // Get the user's input from the search bar
            String searchText = ((EditText) fragment.mView.findViewById(R.id.et_search_branch)).getText().toString();
            BranchRequest request = new BranchRequest(searchText);
            BranchLocationViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                // The call is queued, so this method returns before the result arrives;
                // BranchResponseIoCallback receives it along with the view model.
                viewModel.proOneApi.getBranchList(request).enqueue(new BranchResponseIoCallback(viewModel));
            }
        }
        // Returning false marks the action as not consumed, so the editor's default handling still
        // runs.
        return false;
    }

    public BranchSearchListener(BranchLocationFragment fragment) {
        this.fragment = fragment;
    }
}
