/*
 * Click listener that submits the request-to-change form as a UserInfoChangeRequest through the
 * activity's CustomerProfileViewModel. It shows the progress dialog first. The request is filled
 * from three sources: the loaded customer profile, the preloaded NRC lists chosen by three
 * spinners plus the NRC number field, and values the activity gathered earlier (formattedDob and
 * three base64 images). The call is enqueued with UserInfoChangeCallback handling the reply. Both
 * customerProfile and preloadProfile must already be loaded, or the checkNotNull calls throw.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import app.network.callback.UserInfoChangeCallback;
import app.network.callback.CustomerProfileViewModel;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;
import com.pelnolia.ecommerce.models.NrcNo;
import com.pelnolia.ecommerce.models.NrcType;
import com.pelnolia.ecommerce.network.request.ecommerce.UserInfoChangeRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponseBody;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RequestToChangeSubmitListener implements View.OnClickListener {
    public final RequestToChangeActivity activity;

    public RequestToChangeSubmitListener(RequestToChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = RequestToChangeActivity.DEFAULT_INT;
        activity.progressHelper.show(activity);
        // Every field starts as null, and each one is set by a setter below.
        UserInfoChangeRequest request = new UserInfoChangeRequest(null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null,
                null, 32767, null);
        ViewCustomerProfileResponseBody customerProfile = activity.customerProfile;
        // Intrinsics.checkNotNull throws a NullPointerException when the profile or its member id
        // is null.
        Intrinsics.checkNotNull(customerProfile);
        Long memberId = customerProfile.getMemberId();
        Intrinsics.checkNotNull(memberId);
        // The Long member id is narrowed to an int. A value above Integer.MAX_VALUE wraps, so
        // 2147483648 becomes -2147483648.
        request.setMemberId((int) memberId.longValue());
        request.setPhoneNo(String.valueOf(((AppCompatEditText) activity.findCachedViewById(R.id.etName)).getText()));
        ViewCustomerProfileResponseBody customerProfile2 = activity.customerProfile;
        Intrinsics.checkNotNull(customerProfile2);
        request.setName(customerProfile2.getName());
        ViewCustomerProfileResponseBody customerProfile3 = activity.customerProfile;
        Intrinsics.checkNotNull(customerProfile3);
        request.setNationality(customerProfile3.getNationality());

        PreloadCustomerProfileResponseBody preloadProfile2 = activity.preloadProfile;
        Intrinsics.checkNotNull(preloadProfile2);
        List<NrcNo> nrcNoList = preloadProfile2.getNrcNoList();
        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) activity.findCachedViewById(R.id.spNRCNo);
        // Each spinner's selected position is used as an index into its matching list. A position
        // of -1, which means nothing is selected, would make get throw.
        String nrcNo = nrcNoList.get(appCompatSpinner.getSelectedItemPosition())
                .getNrcNo();
        Intrinsics.checkNotNull(nrcNo);

        String nrcName = activity.nrcNameList.get(((AppCompatSpinner) activity.findCachedViewById(R.id.spNRCName))
                .getSelectedItemPosition())
                .getNrcName();
        Intrinsics.checkNotNull(nrcName);

        // The typed NRC number is trimmed, so surrounding spaces are not sent.
        String nrcNumber = StringsKt
                .trim(String.valueOf(((AppCompatEditText) activity.findCachedViewById(R.id.etNRCNo)).getText()))
                .toString();
        request.setNrcNo(nrcNo);
        request.setNrcName(nrcName);

        PreloadCustomerProfileResponseBody preloadProfile3 = activity.preloadProfile;
        Intrinsics.checkNotNull(preloadProfile3);
        NrcType nrcType = preloadProfile3.getNrcTypeList()
                .get(((AppCompatSpinner) activity.findCachedViewById(R.id.spNRCType)).getSelectedItemPosition());
        request.setNrcType(nrcType.getNrcTypeCode());
        ViewCustomerProfileResponseBody customerProfile4 = activity.customerProfile;
        Intrinsics.checkNotNull(customerProfile4);
        request.setPassport(customerProfile4.getPassport());
        request.setNrcNumber(nrcNumber);
        // fullNrc is built as nrcNo, "/", nrcName, the type description and then the number. For
        // example, "12", "ABC", "(N)" and "123456" give "12/ABC(N)123456".
        request.setFullNrc(nrcNo + "/" + nrcName + nrcType.getNrcTypeDesc()
                + nrcNumber);
        // formattedDob holds whatever DobDateSetListener last stored. If no date was picked, the
        // value the activity already held is sent.
        request.setDob(activity.formattedDob);
        ViewCustomerProfileResponseBody customerProfile5 = activity.customerProfile;
        Intrinsics.checkNotNull(customerProfile5);
        request.setGender(customerProfile5.getGender());
        request.setNrcFrontImage(activity.frontImageBase64);
        request.setNrcBackImage(activity.backImageBase64);
        request.setProfileImage(activity.selfieBase64);
        CustomerProfileViewModel userInfoChangeViewModel = activity.mViewModel;
        // A null mViewModel throws an uninitialized-property exception, so the throw null after it
        // is never reached.
        if (userInfoChangeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        userInfoChangeViewModel.api
                .userInfoChange(request).enqueue(new UserInfoChangeCallback(userInfoChangeViewModel));
    }
}
