/*
 * Opens the phone dialer prefilled with the number shown in the shop location screen's branch
 * phone text view. ACTION_DIAL only fills in the number, so no call permission is needed and the
 * user still places the call.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CallPhoneClickListener implements View.OnClickListener {

    public final ShopLocationActivity activity;

    public CallPhoneClickListener(ShopLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {


        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Open the dialer with the branch phone number
        CharSequence phNo = ((AppCompatTextView)activity.findViewById(R.id.tv_branch_location_phone_no)).getText();
        Intrinsics.checkNotNullExpressionValue(phNo, "tv_branch_location_phone_no.text");

        // The text is read at click time; "12345" becomes tel:12345, and an empty view yields just
        // tel:.
        Uri telno = Uri.parse(Intrinsics.stringPlus("tel:", phNo));
        Intent intent = new Intent(Intent.ACTION_DIAL, telno);
        activity.startActivity(intent);
    }
}
