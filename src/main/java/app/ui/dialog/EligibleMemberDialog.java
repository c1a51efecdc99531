/*
 * onViewCreated fills every field from customerInfo and every spinner from preloadProfile. The
 * nationality listener is attached before the nationality radio button is checked, so the check
 * from customerInfo can already switch between the NRC and passport sections. When the NRC number
 * spinner's selection changes, it asks the owner for names, and the answer comes back through
 * showNrcNames, which swaps the name spinner's adapter. memberForm reads the widgets only at send
 * time, so it reflects every edit made in the dialog. All views are found through a map cache that
 * only clearCachedViews empties.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.OrderStatusActivity;
import com.pelnolia.ecommerce.models.NrcName;
import com.pelnolia.ecommerce.models.NrcNo;
import com.pelnolia.ecommerce.models.NrcType;
import com.pelnolia.ecommerce.models.Occupation;
import com.pelnolia.ecommerce.models.ecommerce.CustomerOrderInfoVO;
import com.pelnolia.ecommerce.network.request.ecommerce.RequestMemberFormRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapter.NrcTypeSpinnerAdapter;
import app.ui.adapters.NrcNameSpinnerAdapter;
import app.ui.adapters.NrcNoSpinnerAdapter;
import app.ui.adapters.OccupationSpinnerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the customer that the account is eligible for membership and asks for a member card with
 * the order just placed. The form starts from what the customer gave before (the order's
 * customerInfo); its choices come from the profile preload, and the NRC names follow the chosen
 * NRC number (the owner loads them and hands them to showNrcNames). Sending hands the form to the
 * order status screen. Its close button dismisses it; its views are reached through
 * findCachedViewById, as CommonUtils.applyStateAndFindDialogView does.
 */
public final class EligibleMemberDialog extends BaseDialogFragment {
    /**
     * Keyed by view id. Until clearCachedViews empties it, a cached view is returned even if the
     * dialog's view has since been created again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final OrderStatusActivity owner;
    public final CustomerOrderInfoVO customerInfo;
    public final PreloadCustomerProfileResponseBody preloadProfile;

    public EligibleMemberDialog(OrderStatusActivity owner, CustomerOrderInfoVO customerInfo,
            PreloadCustomerProfileResponseBody preloadProfile) {
        this.owner = owner;
        // An order without customerInfo starts from an empty form.
        this.customerInfo = customerInfo == null ? new CustomerOrderInfoVO() : customerInfo;
        // Must be non-null by the time onViewCreated runs, which reads all four of its lists.
        this.preloadProfile = preloadProfile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_eligible_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((AppCompatImageButton) findCachedViewById(R.id.btn_close)).setOnClickListener(new ExtendedDialogDismissListener(this));

        ((AppCompatEditText) findCachedViewById(R.id.etDOB)).setText(customerInfo.getDob());
        // Gender 2 checks female, any other value male; nationality 2 checks foreign, any other Myanmar.
        ((RadioButton) findCachedViewById(customerInfo.getGender() == 2 ? R.id.rbFemale : R.id.rbMale)).setChecked(true);
        ((RadioGroup) findCachedViewById(R.id.rbNationalityGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showNationality(checkedId == R.id.rbMyanmar);
            }
        });
        ((RadioButton) findCachedViewById(customerInfo.getNationality() == 2 ? R.id.rbForeign : R.id.rbMyanmar)).setChecked(true);

        // The adapter gets the preload list itself, so spinner position n is list entry n.
        // onItemSelected relies on this to read the division id by position.
        NrcNoSpinnerAdapter nrcNoAdapter = new NrcNoSpinnerAdapter(requireContext(), preloadProfile.getNrcNoList());
        AppCompatSpinner spNRCNo = (AppCompatSpinner) findCachedViewById(R.id.spNRCNo);
        spNRCNo.setAdapter(nrcNoAdapter);
        spNRCNo.setSelection(nrcNoAdapter.indexOfNrcNo(customerInfo.getNrcNo()));
        // Spinner reports its selection after layout, so the owner may also be asked for the names
        // of the preselected number. Its answer then replaces the preload names set just below.
        spNRCNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Integer divisionId = preloadProfile.getNrcNoList().get(position).getId();
                // An entry without an id asks for nothing, and the names already shown stay in
                // place.
                if (divisionId != null) {
                    owner.loadNrcNames(divisionId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the name spinner from the preload list before any reply from the owner arrives.
        showNrcNames(preloadProfile.getNrcNameList());
        NrcTypeSpinnerAdapter nrcTypeAdapter = new NrcTypeSpinnerAdapter(requireContext(), preloadProfile.getNrcTypeList());
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCType)).setAdapter(nrcTypeAdapter);
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCType)).setSelection(nrcTypeAdapter.indexOfCode(customerInfo.getNrcType()));
        ((AppCompatEditText) findCachedViewById(R.id.etNRCNo)).setText(customerInfo.getNrcNumber());
        ((AppCompatEditText) findCachedViewById(R.id.etPassport)).setText(customerInfo.getPassport());

        // As on the profile screen, "select one" (id -1) comes before the occupations.
        List<Occupation> occupations = new ArrayList<>();
        occupations.add(new Occupation(-1, getString(R.string.lbl_select_one)));
        occupations.addAll(preloadProfile.getOccupationList());
        OccupationSpinnerAdapter occupationAdapter = new OccupationSpinnerAdapter(requireContext(), occupations);
        ((AppCompatSpinner) findCachedViewById(R.id.spOccupation)).setAdapter(occupationAdapter);
        ((AppCompatSpinner) findCachedViewById(R.id.spOccupation)).setSelection(occupationAdapter.findPositionById(customerInfo.getOccupationId()));

        ((MaterialButton) findCachedViewById(R.id.btn_send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is built when the button is tapped, so it holds current values. This
                // listener does not dismiss the dialog.
                owner.sendMemberForm(memberForm());
            }
        });
    }

    /** The NRC names to choose from, with the customer's own selected when it is among them. */
    public final void showNrcNames(List<NrcName> names) {
        // Called at setup and again for each list the owner returns. Each call builds a new
        // adapter, dropping the previous list and any name picked from it; a null customer name is
        // matched as an empty string.
        NrcNameSpinnerAdapter adapter = new NrcNameSpinnerAdapter(requireContext(), names);
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).setAdapter(adapter);
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).setSelection(
                adapter.indexOfNrcName(customerInfo.getNrcName() == null ? "" : customerInfo.getNrcName()));
    }

    /** A Myanmar national gives the NRC, a foreigner the passport. */
    public final void showNationality(boolean myanmar) {
        // Each section switches as a pair. The label goes through CommonUtils with a flag, and the
        // returned section view gets the same flag, so label and field always agree: true for NRC
        // and false for passport when myanmar is true, and the reverse otherwise.
        View nrc = CommonUtils.applyStateAndFindDialogView((AppCompatTextView) findCachedViewById(R.id.lbl_nrc), "lbl_nrc",
                (AppCompatTextView) findCachedViewById(R.id.lbl_nrc), myanmar, false, 2, this, R.id.layout_nrc);
        ViewExtensionsKt.setVisibilityState(nrc, myanmar, false, 2);
        View passport = CommonUtils.applyStateAndFindDialogView((AppCompatTextView) findCachedViewById(R.id.lbl_passport), "lbl_passport",
                (AppCompatTextView) findCachedViewById(R.id.lbl_passport), !myanmar, false, 2, this, R.id.etPassport);
        ViewExtensionsKt.setVisibilityState(passport, !myanmar, false, 2);
    }

    /** The form as shown, for the order on the owner screen; the full NRC is put together as the profile screen does. */
    public final RequestMemberFormRequest memberForm() {
        // Each selected item is cast and dereferenced. Spinner.getSelectedItem returns null for an
        // empty spinner, so all four spinners must have a selection before sending.
        NrcNo nrcNo = (NrcNo) ((AppCompatSpinner) findCachedViewById(R.id.spNRCNo)).getSelectedItem();
        NrcName nrcName = (NrcName) ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).getSelectedItem();
        NrcType nrcType = (NrcType) ((AppCompatSpinner) findCachedViewById(R.id.spNRCType)).getSelectedItem();
        Occupation occupation = (Occupation) ((AppCompatSpinner) findCachedViewById(R.id.spOccupation)).getSelectedItem();
        // Only the NRC digits are trimmed; the date of birth and passport are sent as typed.
        String nrcNumber = String.valueOf(((AppCompatEditText) findCachedViewById(R.id.etNRCNo)).getText()).trim();
        // With number "12", name "ABC", type description "(X)" and digits "123456", the full NRC
        // is "12/ABC(X)123456". Nationality is 1 when rbMyanmar is checked and otherwise 2, and
        // gender is 1 for male and otherwise 2. This matches setup, where 2 meant foreign and
        // female.
        return new RequestMemberFormRequest(owner.orderResponse.getId(),
                String.valueOf(((AppCompatEditText) findCachedViewById(R.id.etDOB)).getText()),
                ((RadioButton) findCachedViewById(R.id.rbMyanmar)).isChecked() ? 1 : 2,
                nrcNo.getNrcNo() + "/" + nrcName.getNrcName() + nrcType.getNrcTypeDesc() + nrcNumber,
                nrcNo.getNrcNo(), nrcName.getNrcName(), nrcType.getNrcTypeCode(), nrcNumber,
                String.valueOf(((AppCompatEditText) findCachedViewById(R.id.etPassport)).getText()),
                ((RadioButton) findCachedViewById(R.id.rbMale)).isChecked() ? 1 : 2, occupation.getId());
    }

    /** Caches found views by id; a miss returns null and is looked up again next time. */
    public View findCachedViewById(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // getView is null before the view is created and after it is destroyed, so lookups
            // then return null and cache nothing.
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearCachedViews() {
        // After this, the next lookup searches the current view again.
        this.viewCache.clear();
    }
}
