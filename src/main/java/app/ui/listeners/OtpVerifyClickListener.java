/*
 * Collects the six OTP digits from the send-OTP screen and asks the OTP view model to verify them.
 * It shows the progress dialog and joins the six fields' text, in order, into one string. It then
 * builds an EcommerceCheckOTPRequest from that string, the OTP type, the phone number or email,
 * and the customer id taken from the forgot-password response.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerForgotPasswordResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPRequest;

import app.helpers.CommonUtils;
import app.network.callback.OtpViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class OtpVerifyClickListener implements View.OnClickListener {
    public final SendOtpEcommerceActivity activity;
    public OtpVerifyClickListener(SendOtpEcommerceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getProgressDialogHolder().show(activity);
        StringBuilder builder = new StringBuilder();
        // each call appends the field's text to builder and returns the next field
        AppCompatEditText otpField = (AppCompatEditText)activity.findViewById(R.id.et_first_otp);
        // After these five calls, the first five fields have been appended and otpField refers to
        // the sixth field.
        otpField = (AppCompatEditText) CommonUtils.appendTextAndGetView(otpField, builder, activity, R.id.et_second_otp);
        otpField = (AppCompatEditText) CommonUtils.appendTextAndGetView(otpField, builder, activity, R.id.et_third_otp);
        otpField = (AppCompatEditText) CommonUtils.appendTextAndGetView(otpField, builder, activity, R.id.et_fourth_otp);
        otpField = (AppCompatEditText) CommonUtils.appendTextAndGetView(otpField, builder, activity, R.id.et_fifth_otp);
        otpField = (AppCompatEditText) CommonUtils.appendTextAndGetView(otpField, builder, activity, R.id.et_sixth_otp);
        // The sixth field is appended here because the helper has not added it; fields holding 1,
        // 2, 3, 4, 5 and 6 give "123456".
        String otp = builder.append(otpField.getText()).toString();
        OtpViewModel viewModel = activity.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }

        CustomerForgotPasswordResponseBody customerResponse = activity.getCustomerResponse();
        long customerId;
        // Without a forgot-password response, the customer id is sent as 0.
        if (customerResponse == null) {
            customerId = 0L;
        } else {
            customerId = customerResponse.getCustomerId();
        }
        int otpType = activity.getOtpType();
        String phoneNumberOrEmail = activity.getPhoneNumberOrEmail();
        // A missing phone number or email is sent as an empty string, so the request never carries
        // null there.
        if (phoneNumberOrEmail == null) {
            phoneNumberOrEmail = "";
        }

        viewModel.verifyOtp(new EcommerceCheckOTPRequest(otp, otpType, phoneNumberOrEmail, customerId));
    }
}
