/*
 * Opens directions to a branch. It builds a maps link from the branch's latitude, longitude and
 * name, and tries the Google Maps app first. If that app is missing it tries any app that can
 * handle the link, and it shows a toast when no app can.
 */
package app.branch.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.models.Branch;

import java.util.Locale;

public final class OpenMapsListener implements View.OnClickListener {
    public final BranchLocationFragment fragment;
    public final Branch data;

    @Override
    public final void onClick(View v) {
        Double lat = data.getLatitude();
        // Null coordinates fall back to 0.0 and a null name falls back to an empty label, so the
        // format below never receives null.
        double latitude = lat == null ? 0.0 : lat;
        Double lng = data.getLongitude();
        double longitude = lng != null ? lng : 0.0;
        String branchName = data.getBranchName();
        String label = branchName == null ? "" : branchName;
        String uriBegin = "http://maps.google.com/maps?daddr=%f,%f (%s)";
        // Locale.ENGLISH keeps '.' as the decimal mark, so %f turns 12.5 into "12.500000" rather
        // than "12,500000"; a comma would corrupt the coordinate pair.
        String query = String.format(Locale.ENGLISH, uriBegin, latitude, longitude, label);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
        // setPackage limits the intent to the Maps app; if that app is absent, startActivity
        // throws ActivityNotFoundException, which is caught below.
        intent.setPackage("com.google.android.apps.maps");
        try {
            BranchLocationFragment.mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fall back to any app that can handle the maps link
            try {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(query));
                BranchLocationFragment.mContext.startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerException) {
                Toast.makeText(BranchLocationFragment.mContext, "Please install a maps application",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public OpenMapsListener(BranchLocationFragment fragment, Branch data) {
        this.fragment = fragment;
        this.data = data;
    }
}
