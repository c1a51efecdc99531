package app.ui.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;

public final class RegionCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity profileActivity;
    public RegionCheckedChangeListener(EditProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    /**
     * Switches the profile form between NRC entry (Myanmar checked) and passport entry
     * (otherwise).
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        EditProfileActivity activity = this.profileActivity;
        // In setVisibility, 8 is View.GONE and 0 is View.VISIBLE.
        if (((RadioButton)activity._$_findCachedViewById(R.id.rbMyanmar)).isChecked()) {
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport)).setVisibility(8);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport_required)).setVisibility(8);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etPassport)).setVisibility(8);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etPassport)).setText((CharSequence)"");
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city5)).setVisibility(0);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city_required5)).setVisibility(0);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCNo)).setVisibility(0);
            ((TextView)activity._$_findCachedViewById(R.id.slashNRC)).setVisibility(0);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCName)).setVisibility(0);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCType)).setVisibility(0);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etNRCNo)).setVisibility(0);
        } else {
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport)).setVisibility(0);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport_required)).setVisibility(0);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etPassport)).setVisibility(0);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city5)).setVisibility(8);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city_required5)).setVisibility(8);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCNo)).setVisibility(8);
            ((TextView)activity._$_findCachedViewById(R.id.slashNRC)).setVisibility(8);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCName)).setVisibility(8);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCType)).setVisibility(8);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etNRCNo)).setVisibility(8);
        }

    }
}
