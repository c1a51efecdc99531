/*
 * Opens a branch's location as a driving destination in a maps app when tapped. It builds a maps
 * URL from the branch's latitude, longitude and name, first targets the Google Maps package, then
 * retries with an unrestricted view intent, and shows a toast if no activity can handle either.
 */
package app.ui.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.network.response.NearestBranchResponse;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MapsNavigationListener implements View.OnClickListener {

    public final NearestBranchResponse branch;
    public final NearestBranchAdapter owner;

    public MapsNavigationListener(NearestBranchResponse branch, NearestBranchAdapter owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {

        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Locale.ENGLISH keeps '.' as the decimal separator, so a latitude of 16.8 is written as
        // 16.800000 rather than with a comma, which would break the coordinate pair.
        String format = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)",
                branch.getLatitude(), branch.getLongitude(), branch.getName());
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        Uri uri = Uri.parse(format);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            owner.context.startActivity(mapIntent);
        } catch (ActivityNotFoundException ignored) {
            // The package-restricted intent throws ActivityNotFoundException when Google Maps is
            // absent; this retry lets any installed app that handles the URL open it.
            try {
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, uri);
                owner.context.startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerIgnored) {
                Toast.makeText(owner.context, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }

}
