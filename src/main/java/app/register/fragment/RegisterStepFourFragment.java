/*
 * Runs the final register form. onViewCreated prefills fields from the card-check result, fills
 * spinners from the register preload, and installs listeners that receive this fragment.
 * register() validates the input, builds a RegisterRequest from the view and the selection fields,
 * shows the loading dialog and enqueues the call through ContactViewModel. Results come back
 * through the RegisterListener and LoginListener methods. Each one dismisses the loading dialog,
 * and the success dialog leads to a login whose result saves the user and opens MainActivity.
 */
package app.register.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.ViewModelProviders;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.activities.RegisterActivity;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.NationalityType;
import com.pelnolia.ecommerce.models.NrcName;
import com.pelnolia.ecommerce.models.NrcNo;
import com.pelnolia.ecommerce.models.NrcType;
import com.pelnolia.ecommerce.models.Occupation;
import com.pelnolia.ecommerce.models.TownshipVO;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.request.RegisterRequest;
import com.pelnolia.ecommerce.network.response.CheckMemberCardResponse;
import com.pelnolia.ecommerce.network.response.ErrorResponse;
import com.pelnolia.ecommerce.network.response.LoginResponse;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.PreloadRegisterResponse;
import com.pelnolia.ecommerce.network.response.RegisterResponse;

import app.base.BaseActivity;
import app.base2.BaseFragment;
import app.net.listener.LoginListener;
import app.net.listener.RegisterListener;
import app.network.ContactViewModel;
import app.network.LoginViewModel;
import app.network.RegisterCallback;
import app.prefs.SessionStore;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.ui.adapters.DivisionSpinnerAdapter;
import app.ui.adapters.NationalitySpinnerAdapter;
import app.ui.adapters.NrcNameSpinnerAdapter;
import app.ui.adapters.NrcNoSpinnerAdapter;
import app.ui.adapters.NrcTypeSpinnerAdapter;
import app.ui.adapters.OccupationSpinnerAdapter;
import app.ui.adapters.TownshipSpinnerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Register step four: the personal-data form of a member whose card (step one) and phone (OTP
 * step) were checked. It fills the lists from the register preload, prefills what the card check
 * returned, sends the register call, and on success signs the new member in.
 */
public final class RegisterStepFourFragment extends BaseFragment implements RegisterListener,
        LoginListener, View.OnClickListener {

    /** Set by the OTP step before the transaction and again in onAttach; the listeners read it. */
    public static Context mContext;

    /**
     * Root view from onCreateView. Every lookup and dialog context in this fragment goes through
     * it, so callbacks that arrive after the view is gone would read a stale view.
     */
    public View mView;
    /**
     * Set in onAttach by casting the host context. It scopes both view models, so they outlive
     * this fragment and are shared with anything else in the activity that asks for the same
     * class.
     */
    public RegisterActivity mActivity;
    public ContactViewModel mViewModel;
    public LoginViewModel loginViewModel;
    /**
     * A single dialog for the fragment's life. showDialog opens it on the view's context, and each
     * callback and onPause dismiss it.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Screen name passed to logScreenView.
     */
    public final String title = "Register";

    /**
     * Read from the argument keys response and data. Either may be null, and the code below guards
     * both before use.
     */
    public CheckMemberCardResponse checkMemberCardResponse;
    public PreloadRegisterResponse preloadRegisterResponse;

    // selections kept by the spinner and radio listeners
    public List<NationalityType> nationalityList;
    /**
     * Read by register: the value 2 sends the passport, and any other value, null included, sends
     * the NRC parts.
     */
    public Integer idType;
    public List<NrcNo> nrcNoList;
    public String nrcNo;
    public Integer nrcNumberIndex;
    public List<NrcName> nrcNameList;
    public String nrcName;
    public List<NrcType> nrcTypeList;
    public Integer nrcTypeCode;
    public String nrcSuffix;
    public Long divisionId;
    public ArrayList<TownshipVO> filteredTownships;
    public TownshipSpinnerAdapter townshipAdapter;
    public String townshipName;
    public Integer townshipId;
    public ArrayList<Occupation> occupationList;
    public Integer occupationId;
    public String gender;
    public String dob;

    // the values sent to register, and then to the login that follows it
    public String phoneNo;
    /**
     * A field rather than a local, so the login that follows registration can reuse the value
     * entered at register time.
     */
    public String password;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Static, so it is shared by every instance and overwritten on each attach.
        mContext = context;
        // The host must be RegisterActivity, or this cast throws.
        mActivity = (RegisterActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_register_step_four, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logScreenView(title, view.getContext());
        // This screen sets the activity's static step to 3 each time its view is created.
        RegisterActivity.step = 3;

        mViewModel = ViewModelProviders.of(mActivity).get(ContactViewModel.class);
        // The view models call back into this fragment through these references, so both are set
        // before any request can be made.
        mViewModel.view = this;
        loginViewModel = ViewModelProviders.of(mActivity).get(LoginViewModel.class);
        loginViewModel.setLoginView(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getSerializable gives null for a missing key. A value of another type throws
            // ClassCastException at the cast.
            checkMemberCardResponse = (CheckMemberCardResponse) arguments.getSerializable("response");
            preloadRegisterResponse = (PreloadRegisterResponse) arguments.getSerializable("data");
        }
        // preload is null when either the response or its inner object is missing, and then no
        // spinner gets an adapter or a listener.
        PreloadRegisterResponse.PreloadRegister preload =
                preloadRegisterResponse == null ? null : preloadRegisterResponse.getPreloadRegister();

        // what the card check already knows about the member
        CheckMemberCardResponse member = checkMemberCardResponse;
        if (member != null) {
            // phoneNo comes only from the card check. Without it, phoneNo stays null, the label is
            // empty and the request carries a null phone.
            phoneNo = member.getPhoneNoList();
            townshipName = member.getTownshipName();
            ((EditText) mView.findViewById(R.id.et_register_name)).setText(member.getName());
            ((EditText) mView.findViewById(R.id.et_register_email)).setText(member.getEmail());
            ((EditText) mView.findViewById(R.id.et_register_address)).setText(member.getAddress());
            ((EditText) mView.findViewById(R.id.et_register_passport)).setText(member.getPassport());
            ((EditText) mView.findViewById(R.id.et_register_nrc_number)).setText(member.getNrcNumber());
            dob = member.getDob();
            ((TextView) mView.findViewById(R.id.btn_register_dob)).setText(dob);
            // The match ignores case, but the stored value is always Female or Male. Any other
            // value leaves both radios unchecked and gender null until the user picks one.
            if ("Female".equalsIgnoreCase(member.getGender())) {
                ((RadioButton) mView.findViewById(R.id.rbtn_female)).setChecked(true);
                gender = "Female";
            } else if ("Male".equalsIgnoreCase(member.getGender())) {
                ((RadioButton) mView.findViewById(R.id.rbtn_male)).setChecked(true);
                gender = "Male";
            }
        }
        ((TextView) mView.findViewById(R.id.tv_register_phone_no)).setText(phoneNo);

        if (preload != null) {
            // A null list becomes an empty one, so the adapter and the loops below work without
            // null checks.
            nationalityList = preload.getNationalityList() == null ? new ArrayList<>() : preload.getNationalityList();
            AppCompatSpinner spnNationality = mView.findViewById(R.id.spn_register_nationality);
            spnNationality.setAdapter(new NationalitySpinnerAdapter(mContext, nationalityList));
            // A nationality matches on its description or on its code as text, so code 1 matches
            // "1". The loop does not stop at a match, so the last matching entry is selected.
            for (int i = 0; member != null && i < nationalityList.size(); i++) {
                NationalityType type = nationalityList.get(i);
                if (member.getNationality().equals(type.getNationalityDesc())
                        || member.getNationality().equals(String.valueOf(type.getNationalityCode()))) {
                    spnNationality.setSelection(i);
                }
            }
            spnNationality.setOnItemSelectedListener(new NationalitySelectedListener(this));

            nrcNoList = preload.getNrcNoList() == null ? new ArrayList<>() : preload.getNrcNoList();
            NrcNoSpinnerAdapter nrcNoAdapter = new NrcNoSpinnerAdapter(mContext, nrcNoList);
            AppCompatSpinner spnNrcNo = mView.findViewById(R.id.spn_register_nrc_no);
            spnNrcNo.setAdapter(nrcNoAdapter);
            if (member != null) {
                // A negative index from the adapter is clamped to 0, so an unknown NRC number
                // selects the first entry.
                spnNrcNo.setSelection(Math.max(nrcNoAdapter.indexOfNrcNo(member.getNrcNO()), 0));
            }
            spnNrcNo.setOnItemSelectedListener(new NrcNoSelectedListener(this));

            nrcTypeList = preload.getNrcTypeList() == null ? new ArrayList<>() : preload.getNrcTypeList();
            AppCompatSpinner spnNrcType = mView.findViewById(R.id.spn_register_nrc_type);
            spnNrcType.setAdapter(new NrcTypeSpinnerAdapter(mContext, nrcTypeList));
            for (int i = 0; member != null && i < nrcTypeList.size(); i++) {
                // Unlike the other lookups, the NRC short form is null-checked, so a missing value
                // leaves the default selection.
                if (member.getNrcShort() != null && member.getNrcShort().equals(nrcTypeList.get(i).getNrcTypeDesc())) {
                    spnNrcType.setSelection(i);
                }
            }
            spnNrcType.setOnItemSelectedListener(new NrcTypeSelectedListener(this));

            List<DivisionVO> divisions = preload.getDivisionList() == null ? new ArrayList<>() : preload.getDivisionList();
            List<TownshipVO> townships = preload.getTownshipList() == null ? new ArrayList<>() : preload.getTownshipList();
            AppCompatSpinner spnDivision = mView.findViewById(R.id.spn_register_division);
            spnDivision.setAdapter(new DivisionSpinnerAdapter(mContext, divisions));
            for (int i = 0; member != null && i < divisions.size(); i++) {
                // Divisions are matched by name. With no match the spinner keeps its first entry,
                // and the division listener then builds townships for that division.
                if (member.getDivisionName().equals(divisions.get(i).getName())) {
                    spnDivision.setSelection(i);
                }
            }
            // The division listener rebuilds the township spinner and reselects townshipName.
            spnDivision.setOnItemSelectedListener(new DivisionSelectedListener(this, divisions, townships));
            ((AppCompatSpinner) mView.findViewById(R.id.spn_register_township))
                    .setOnItemSelectedListener(new TownshipSelectedListener(this));

            // A new list filled with addAll, so the adapter holds its own list rather than the
            // preload's.
            occupationList = new ArrayList<>();
            if (preload.getOccupationList() != null) {
                occupationList.addAll(preload.getOccupationList());
            }
            AppCompatSpinner spnOccupation = mView.findViewById(R.id.spn_register_occupation);
            spnOccupation.setAdapter(new OccupationSpinnerAdapter(mContext, occupationList));
            spnOccupation.setOnItemSelectedListener(new OccupationSelectedListener(this));
        }

        ((RadioGroup) mView.findViewById(R.id.rg_gender)).setOnCheckedChangeListener(new GenderChangeListener(this));
        mView.findViewById(R.id.btn_register_dob).setOnClickListener(this);
        mView.findViewById(R.id.tv_terms_conditions).setOnClickListener(this);
        mView.findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view maps to id 0, which matches no branch, so nothing happens.
        int id = v == null ? 0 : v.getId();
        if (id == R.id.btn_register_dob) {
            // The picker opens on today's date, not on an existing dob. The month is zero-based in
            // both the picker and Calendar.set, so it passes through unchanged: 5 March 2000
            // arrives as month 2 and is formatted as 2000-03-05.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(mActivity, (picker, year, month, day) -> {
                calendar.set(year, month, day);
                dob = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
                ((TextView) mView.findViewById(R.id.btn_register_dob)).setText(dob);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.tv_terms_conditions) {
            showTermsDialog();
        } else if (id == R.id.btn_register) {
            register();
        }
    }

    /** The terms of the preload; agreeing ticks cb_agree. */
    public final void showTermsDialog() {
        PreloadRegisterResponse.PreloadRegister preload =
                preloadRegisterResponse == null ? null : preloadRegisterResponse.getPreloadRegister();
        // Missing terms show an empty message, and the dialog still opens.
        String terms = preload == null || preload.getTermAndCondition() == null ? "" : preload.getTermAndCondition();
        View dialogView = LayoutInflater.from(mView.getContext()).inflate(R.layout.dialog_terms_conditions, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(mView.getContext().getString(R.string.terms_conditions));
        ((TextView) dialogView.findViewById(R.id.tv_message)).setText(terms);
        androidx.appcompat.app.AlertDialog alertDialog =
                new androidx.appcompat.app.AlertDialog.Builder(mView.getContext(), R.style.CustomAlertDialog)
                        .setView(dialogView).show();
        dialogView.findViewById(R.id.btn_agree).setOnClickListener(new AgreeCheckListener(this, alertDialog));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(alertDialog));
    }

    /**
     * The checks stop at the first failure, in this order: empty name, empty password,
     * confirmation mismatch, unticked agreement. Nothing is trimmed, so a name made only of spaces
     * passes.
     */
    public final void register() {
        EditText etName = mView.findViewById(R.id.et_register_name);
        EditText etPassword = mView.findViewById(R.id.et_register_password);
        EditText etConfirmPassword = mView.findViewById(R.id.et_register_confirm_password);
        String name = etName.getText().toString();
        password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        if (name.isEmpty()) {
            etName.setError(mView.getContext().getString(R.string.name_required));
            return;
        }
        if (password.isEmpty()) {
            etPassword.setError(mView.getContext().getString(R.string.password_required));
            return;
        }
        if (!password.equals(confirmPassword)) {
            etConfirmPassword.setError(mView.getContext().getString(R.string.password_not_match));
            return;
        }
        if (!((CheckBox) mView.findViewById(R.id.cb_agree)).isChecked()) {
            Toast.makeText(mContext, mView.getContext().getString(R.string.agree_required), Toast.LENGTH_SHORT).show();
            return;
        }

        RegisterRequest request = new RegisterRequest();
        // Without a card response, the card number is sent as an empty string rather than null.
        request.setMemberCardNo(checkMemberCardResponse == null ? "" : checkMemberCardResponse.getMemberCardNo());
        request.setName(name);
        request.setPassword(password);
        request.setConfirmPassword(confirmPassword);
        request.setPhoneNo(phoneNo);
        request.setEmail(((EditText) mView.findViewById(R.id.et_register_email)).getText().toString());
        request.setGender(gender);
        request.setDob(dob);
        request.setAddress(((EditText) mView.findViewById(R.id.et_register_address)).getText().toString());
        // code 1 is an NRC holder, code 2 a passport holder (see NationalitySelectedListener)
        if (idType != null && idType == 2) {
            request.setPassport(((EditText) mView.findViewById(R.id.et_register_passport)).getText().toString());
        } else {
            // The NRC type field is filled from nrcSuffix, not from nrcTypeCode.
            request.setNrcNo(nrcNo);
            request.setNrcName(nrcName);
            request.setNrcType(nrcSuffix);
            request.setNrcNumber(((EditText) mView.findViewById(R.id.et_register_nrc_number)).getText().toString());
        }
        // These ids stay null if their listeners never fire, and they are sent as null.
        request.setDivisionId(divisionId);
        request.setTownshipId(townshipId);
        request.setOccupationId(occupationId);

        // The dialog is shown before enqueue. Every outcome must reach a callback that dismisses
        // it, or it stays open until onPause.
        showDialog();
        // Retrofit on Android delivers the callback on the main thread, so the listener methods
        // can touch views directly.
        mViewModel.apiService.register(request).enqueue(new RegisterCallback(mViewModel));
    }

    public final void showDialog() {
        loadingDialog.getDialog(mView.getContext());
    }

    public final void dismissDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onRegistered(String message, RegisterResponse response) {
        dismissDialog();
        View dialogView = LayoutInflater.from(mView.getContext()).inflate(R.layout.dialog_success, null);
        ((TextView) dialogView.findViewById(R.id.tv_success_description)).setText(message);
        // The dialog cannot be cancelled, so the only way out is OK, which starts the login.
        AlertDialog alertDialog = new AlertDialog.Builder(mView.getContext(), R.style.CustomAlertDialog)
                .setView(dialogView).setCancelable(false).show();
        // OK signs the new member in with the phone number and password just registered.
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new RegistrationSuccessListener(this, alertDialog));
    }

    @Override
    public void onNrcNameResolved(String message, NrcNameResponse response) {
        dismissDialog();
        // The list is kept in nrcNameList. With a card response the spinner is preselected on its
        // NRC name, and a negative index falls back to the first entry.
        nrcNameList = response.getNrcNameList() == null ? new ArrayList<>() : response.getNrcNameList();
        NrcNameSpinnerAdapter adapter = new NrcNameSpinnerAdapter(mContext, nrcNameList);
        AppCompatSpinner spnNrcName = mView.findViewById(R.id.spn_register_nrc_name);
        spnNrcName.setAdapter(adapter);
        if (checkMemberCardResponse != null) {
            spnNrcName.setSelection(Math.max(adapter.indexOfNrcName(checkMemberCardResponse.getNrcName()), 0));
        }
        spnNrcName.setOnItemSelectedListener(new NrcNameSelectedListener(this));
    }

    @Override
    public void onValidationErrors(String message, List<ErrorResponse> errors) {
        dismissDialog();
        // Each message on its own line, as the shop register screen shows them.
        StringBuilder error = new StringBuilder();
        // Each message is followed by a newline, so errors A and B show as "A\nB\n".
        for (ErrorResponse item : errors) {
            error.append(item.getErrorMessage()).append('\n');
        }
        // getActivity is null once the fragment is detached. The errors are then dropped, although
        // the loading dialog is still dismissed.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showErrorDialog(error.toString(), getString(R.string.error_info), getChildFragmentManager());
        }
    }

    /** The login that follows registration: the member is stored as LoginFragment stores it. */
    @Override
    public void onLoggedIn(String message, String authorization, LoginResponse body) {
        dismissDialog();
        UserVO userVO = new UserVO();
        // Without data, a UserVO with no fields set is saved, and the app still moves on to
        // MainActivity.
        if (body.getData() != null) {
            userVO.setMemberCardNo(body.getData().getCardNo());
            // A null notification status becomes 0 and a null token becomes the empty string. The
            // other fields are copied as they are.
            userVO.setMemberNotiStatus(body.getData().getNotiStatus() == null ? 0 : body.getData().getNotiStatus());
            userVO.setMemberId(body.getData().getId());
            userVO.setMemberJwtToken(body.getData().getAuthorization() == null ? "" : body.getData().getAuthorization());
            userVO.setName(body.getData().getName());
            userVO.setImagePath(body.getData().getImagePath());
            userVO.setMember(true);
        }
        // The user is saved before MainActivity starts, so the next screen can read it. Finishing
        // the host takes the register activity off the back stack.
        SessionStore.saveUser(userVO);
        startActivity(new Intent(mContext, MainActivity.class));
        mActivity.finish();
    }

    @Override
    public void showMessage(String message) {
        dismissDialog();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessageDialog(message, getChildFragmentManager());
        }
    }

    @Override
    public void showError(String message, int code) {
        dismissDialog();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessageDialog(message, getChildFragmentManager());
        }
    }

    @Override
    public void showNetworkError() {
        dismissDialog();
        // Takes its text from the view's context, so it relies on mView still being present.
        AppUtils.showSnackbar(mView.getContext().getString(R.string.no_internet), mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the loading dialog from outliving the screen. A response that
        // arrives later dismisses it again.
        dismissDialog();
    }
}
