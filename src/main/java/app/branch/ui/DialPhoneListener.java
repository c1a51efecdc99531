/*
 * Opens the phone dialer filled with the number currently shown in the branch info phone field.
 */
package app.branch.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

public final class DialPhoneListener implements View.OnClickListener {
    public final BranchLocationFragment fragment;

    @Override
    public final void onClick(View v) {
        CharSequence phoneNumber =
                ((TextView) fragment.mView.findViewById(R.id.tv_branch_location_phone_no)).getText();
        // The field's text is appended to "tel:" as is, so the text 555 1234 gives tel:555 1234;
        // ACTION_DIAL only fills the dialer and does not place the call.
        Uri number = Uri.parse("tel:" + phoneNumber);
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);
        fragment.startActivity(dialIntent);
    }

    public DialPhoneListener(BranchLocationFragment fragment) {
        this.fragment = fragment;
    }
}
