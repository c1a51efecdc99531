/*
 * Saves the edited customer profile on tap by building one edit request and sending it through the
 * activity's view model, with EditProfileCallback handling the reply. Members keep their stored
 * identity fields, and only the name, occupation and profile image come from the screen.
 * Non-members have date of birth, gender, nationality, NRC parts and passport read from the form.
 * Both paths show the activity's progress dialog before sending, and nothing at all happens while
 * the activity holds no loaded profile.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;
import com.pelnolia.ecommerce.models.NrcNo;
import com.pelnolia.ecommerce.models.NrcType;
import com.pelnolia.ecommerce.network.request.ecommerce.EditCustomerProfileRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponseBody;

import app.network.callback.CustomerProfileViewModel;
import app.network.callback.EditProfileCallback;
import kotlin.jvm.internal.Intrinsics;

public final class EditProfileSaveClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileSaveClickListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        EditProfileActivity.Companion profileIntentFactory = EditProfileActivity.Companion;
        Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
        // Without a loaded profile the tap does nothing, not even the progress dialog.
        ViewCustomerProfileResponseBody customerProfile = editProfileActivity.customerProfile;
        if (customerProfile != null) {
            // For members the date of birth, gender, nationality, NRC and passport are copied from
            // the stored profile, so edits to those form fields are not sent.
            if (customerProfile.isMember()) {
                editProfileActivity.progressDialogHolder.show(editProfileActivity);
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody);
                String dob = viewCustomerProfileResponseBody.getDob();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody2 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody2);
                int gender = viewCustomerProfileResponseBody2.getGender();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody3 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody3);
                boolean isMember = viewCustomerProfileResponseBody3.isMember();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody4 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody4);
                Long memberId = viewCustomerProfileResponseBody4.getMemberId();
                // memberId must be present, because a null throws here after the progress dialog
                // is already showing.
                Intrinsics.checkNotNull(memberId);
                long longValue = memberId.longValue();
                String obj = String.valueOf(((AppCompatEditText) editProfileActivity.findCachedViewById(R.id.etName)).getText());
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody5 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody5);
                int nationality = viewCustomerProfileResponseBody5.getNationality();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody6 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody6);
                String nrcFull = viewCustomerProfileResponseBody6.getNrcFull();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody7 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody7);
                String passport = viewCustomerProfileResponseBody7.getPassport();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody8 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody8);
                String nrcName = viewCustomerProfileResponseBody8.getNrcName();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody9 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody9);
                String nrcNo = viewCustomerProfileResponseBody9.getNrcNo();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody10 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody10);
                String nrcNumber = viewCustomerProfileResponseBody10.getNrcNumber();
                ViewCustomerProfileResponseBody viewCustomerProfileResponseBody11 = editProfileActivity.customerProfile;
                Intrinsics.checkNotNull(viewCustomerProfileResponseBody11);
                int nrcTypeCode = viewCustomerProfileResponseBody11.getNrcTypeCode();
                // The image data the activity holds, sent as is in the request's last field on
                // both paths.
                String str = editProfileActivity.profileImageBase64;
                // Both paths fill the seventh and eighth arguments with empty strings and take the
                // occupation from the activity's occupationId.
                EditCustomerProfileRequest editCustomerProfileRequest = new EditCustomerProfileRequest(dob, gender, isMember, longValue, obj, nationality, "", "", nrcFull, nrcName, nrcNo, nrcNumber, nrcTypeCode, editProfileActivity.occupationId, passport, str);
                CustomerProfileViewModel ecommerceViewModel3 = editProfileActivity.mViewModel;
                if (ecommerceViewModel3 != null) {
                    Intrinsics.checkNotNullParameter(editCustomerProfileRequest, "request");
                    ecommerceViewModel3.api.editCustomerProfile(editCustomerProfileRequest).enqueue(new EditProfileCallback(ecommerceViewModel3));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            // Non-member path: every field except memberId and the member flag comes from the
            // form.
            editProfileActivity.progressDialogHolder.show(editProfileActivity);
            String charSequence = ((TextView) editProfileActivity.findCachedViewById(R.id.btnDOB)).getText().toString();
            // Gender code is 1 when Male is checked and 2 otherwise.
            int i2 = ((RadioButton) editProfileActivity.findCachedViewById(R.id.rbMale)).isChecked() ? 1 : 2;
            ViewCustomerProfileResponseBody viewCustomerProfileResponseBody12 = editProfileActivity.customerProfile;
            Intrinsics.checkNotNull(viewCustomerProfileResponseBody12);
            boolean isMember2 = viewCustomerProfileResponseBody12.isMember();
            ViewCustomerProfileResponseBody viewCustomerProfileResponseBody13 = editProfileActivity.customerProfile;
            Intrinsics.checkNotNull(viewCustomerProfileResponseBody13);
            Long memberId2 = viewCustomerProfileResponseBody13.getMemberId();
            Intrinsics.checkNotNull(memberId2);
            long longValue2 = memberId2.longValue();
            String obj2 = String.valueOf(((AppCompatEditText) editProfileActivity.findCachedViewById(R.id.etName)).getText());
            // Nationality code is 1 when the Myanmar option is checked and 2 otherwise.
            int i3 = ((RadioButton) editProfileActivity.findCachedViewById(R.id.rbMyanmar)).isChecked() ? 1 : 2;
            // Each spinner position indexes its matching list, so the lists must line up with the
            // spinner contents. A position past the end, or -1 from a spinner with nothing
            // selected, throws.
            String nrcName2 = editProfileActivity.nrcNameList.get(((AppCompatSpinner) editProfileActivity.findCachedViewById(R.id.spNRCName)).getSelectedItemPosition()).getNrcName();
            Intrinsics.checkNotNull(nrcName2);
            PreloadCustomerProfileResponseBody preloadCustomerProfileResponseBody = editProfileActivity.preloadProfile;
            Intrinsics.checkNotNull(preloadCustomerProfileResponseBody);
            String nrcNo2 = ((NrcNo) preloadCustomerProfileResponseBody.getNrcNoList().get(((AppCompatSpinner) editProfileActivity.findCachedViewById(R.id.spNRCNo)).getSelectedItemPosition())).getNrcNo();
            Intrinsics.checkNotNull(nrcNo2);
            // The NRC digits typed by the user, trimmed of surrounding spaces.
            String obj3 = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) editProfileActivity.findCachedViewById(R.id.etNRCNo)).getText())).toString();
            PreloadCustomerProfileResponseBody preloadCustomerProfileResponseBody2 = editProfileActivity.preloadProfile;
            Intrinsics.checkNotNull(preloadCustomerProfileResponseBody2);
            NrcType nrcType = (NrcType) preloadCustomerProfileResponseBody2.getNrcTypeList().get(((AppCompatSpinner) editProfileActivity.findCachedViewById(R.id.spNRCType)).getSelectedItemPosition());
            Integer nrcTypeCode2 = nrcType.getNrcTypeCode();
            Intrinsics.checkNotNull(nrcTypeCode2);
            int intValue = nrcTypeCode2.intValue();
            // The full NRC is built as number, slash, name, type description and typed digits,
            // with no separators after the slash. For example, number 12, name ABC, description
            // (N) and digits 123456 give 12/ABC(N)123456.
            String sb = nrcNo2 + "/" + nrcName2 + nrcType.getNrcTypeDesc() + obj3;
            String str2 = editProfileActivity.profileImageBase64;
            // The passport is trimmed like the NRC digits, while the date of birth above is sent
            // as the button's raw text.
            String obj4 = kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) editProfileActivity.findCachedViewById(R.id.etPassport)).getText())).toString();
            EditCustomerProfileRequest editCustomerProfileRequest2 = new EditCustomerProfileRequest(charSequence, i2, isMember2, longValue2, obj2, i3, "", "", sb, nrcName2, nrcNo2, obj3, intValue, editProfileActivity.occupationId, obj4, str2);
            CustomerProfileViewModel ecommerceViewModel32 = editProfileActivity.mViewModel;
            if (ecommerceViewModel32 != null) {
                Intrinsics.checkNotNullParameter(editCustomerProfileRequest2, "request");
                // Same send path as for members: the request is enqueued and its reply goes to
                // EditProfileCallback holding this view model.
                ecommerceViewModel32.api.editCustomerProfile(editCustomerProfileRequest2).enqueue(new EditProfileCallback(ecommerceViewModel32));
                return;
            }
            // Thrown when the activity's view model was never assigned.
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }
}
