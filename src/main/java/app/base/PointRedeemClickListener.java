/*
 * Handles the confirm button of the point-redeem dialog. It parses the entered quantity onto the
 * main activity. For a positive value, it closes the dialog and shows the activity's dialog
 * holder. It then sends a signed point-balance request, and PointBalanceCallback on the activity's
 * view model handles the reply.
 */
package app.base;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.network.request.PointBalanceRequest;

import java.util.Objects;

import app.network.ApiViewModel;
import app.network.PointBalanceCallback;
import app.ui.AppUtils;
import app.prefs.SessionStore;

public final class PointRedeemClickListener implements View.OnClickListener {
    public final EditText pointInput;
    public final MainActivity activity;
    public final AlertDialog dialog;

    public PointRedeemClickListener(EditText pointInput, MainActivity activity, AlertDialog dialog) {
        this.pointInput = pointInput;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Empty input, or text that is not an integer, leaves the dialog open and sends nothing. A
        // value of zero or less is still stored in redeemQuantity but also sends nothing.
        if (pointInput.getText().toString().length() > 0) {
            try {
                activity.redeemQuantity = Integer.parseInt(pointInput.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (Objects.requireNonNull(activity.redeemQuantity) > 0) {
                dialog.dismiss();
                activity.dialogHolder.show(activity);
                String timeStamp = AppUtils.currentTimestamp();
                String memberCardNo = SessionStore.getUser().getMemberCardNo();
                // This unsigned request is built only to be serialized to JSON for signing; in it,
                // a null card number is sent as an empty string.
                PointBalanceRequest redeemRequest = new PointBalanceRequest(
                        memberCardNo == null ? "" : memberCardNo, timeStamp);
                String jsonBody = new com.google.gson.Gson().toJson(redeemRequest);
                // Signature: hash of the JSON body followed by the salt
                jsonBody = AppUtils.sha256(jsonBody + "YOUR_SIGNING_SALT");
                redeemRequest = new PointBalanceRequest(memberCardNo, timeStamp, jsonBody);
                ApiViewModel viewModel = activity.viewModel;
                viewModel.gbhApi.getPointBalance(redeemRequest).enqueue(new PointBalanceCallback(viewModel));
            }
        }
    }
}
