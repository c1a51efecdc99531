/*
 * Switches the edit profile form between two identity inputs whenever the region radio group
 * changes. With rbMyanmar checked, the passport label and field are hidden, the passport text is
 * cleared, and the NRC labels, spinners, slash and number field are shown. Otherwise the passport
 * inputs are shown and the NRC widgets are hidden.
 */
package app.ui.listeners;

import android.view.View;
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
     * checkedId is not used; the choice is read from rbMyanmar on every change.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        EditProfileActivity activity = this.profileActivity;
        // Any state other than rbMyanmar checked, including no button checked, takes the passport
        // branch. Only the passport text is cleared when its field is hidden, so NRC selections
        // and etNRCNo keep their values while hidden and reappear when Myanmar is chosen again.
        if (((RadioButton)activity._$_findCachedViewById(R.id.rbMyanmar)).isChecked()) {
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport)).setVisibility(View.GONE);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport_required)).setVisibility(View.GONE);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etPassport)).setVisibility(View.GONE);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etPassport)).setText((CharSequence)"");
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city5)).setVisibility(View.VISIBLE);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city_required5)).setVisibility(View.VISIBLE);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCNo)).setVisibility(View.VISIBLE);
            ((TextView)activity._$_findCachedViewById(R.id.slashNRC)).setVisibility(View.VISIBLE);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCName)).setVisibility(View.VISIBLE);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCType)).setVisibility(View.VISIBLE);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etNRCNo)).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport)).setVisibility(View.VISIBLE);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_passport_required)).setVisibility(View.VISIBLE);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etPassport)).setVisibility(View.VISIBLE);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city5)).setVisibility(View.GONE);
            ((AppCompatTextView)activity._$_findCachedViewById(R.id.lbl_city_required5)).setVisibility(View.GONE);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCNo)).setVisibility(View.GONE);
            ((TextView)activity._$_findCachedViewById(R.id.slashNRC)).setVisibility(View.GONE);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCName)).setVisibility(View.GONE);
            ((AppCompatSpinner)activity._$_findCachedViewById(R.id.spNRCType)).setVisibility(View.GONE);
            ((AppCompatEditText)activity._$_findCachedViewById(R.id.etNRCNo)).setVisibility(View.GONE);
        }

    }
}
