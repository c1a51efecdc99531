/*
 * Opens directions to a shop branch in a maps app, using a maps.google.com URL built from the
 * branch's latitude, longitude and name. It first targets the Google Maps package, then retries
 * with an intent any app can handle. If neither launch finds an activity, it shows a toast. The
 * branch is fixed at construction, and a null coordinate or name makes the click throw.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity;
import com.pelnolia.ecommerce.models.Branch;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class OpenMapClickListener implements View.OnClickListener {

    public final ShopLocationActivity activity;
    public final Branch branch;

    public OpenMapClickListener(ShopLocationActivity activity, Branch branch) {
        this.activity = activity;
        this.branch = branch;
    }

    @Override
    public final void onClick(View view) {
        Branch data = this.branch;


        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");

        Double latitude = data.getLatitude();
        Intrinsics.checkNotNull(latitude);

        Double longitude = data.getLongitude();
        Intrinsics.checkNotNull(longitude);

        String branchName = data.getBranchName();
        Intrinsics.checkNotNull(branchName);

        // Locale.ENGLISH keeps the decimal separator a dot; latitude 1.5, longitude 103.25 and
        // name Main give daddr=1.500000,103.250000 (Main), whereas a comma-decimal locale would
        // break the pair.
        Locale loc = Locale.ENGLISH;

        String urlStr = String.format(loc, "http://maps.google.com/maps?daddr=%f,%f (%s)", latitude, longitude, branchName);

        Uri uri = Uri.parse(urlStr);

        // Prefer the Google Maps app, fall back to any map handler
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");

        try {

            activity.startActivity(intent);

        } catch (ActivityNotFoundException exptn) {

            try {

                // The retry drops setPackage, so the system may choose any app that handles the
                // URL, including a browser.
                uri = Uri.parse(urlStr);
                intent = new Intent(Intent.ACTION_VIEW, uri);

                activity.startActivity(intent);

            } catch (ActivityNotFoundException exptn2) {

                Toast.makeText(activity, "Please install a maps application", Toast.LENGTH_LONG).show();

            }
        }
    }
}
