/*
 * At click time, reads the two radio buttons of its ChangeLanguageFragment through findCachedView
 * and passes a language code to changeLanguage.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.pelnolia.ecommerce.R;

/**
 * Apply button of the language dialog: the checked radio button picks "en" or "my" and
 * changeLanguage stores it and restarts the home screen. With neither checked nothing happens.
 */
public final class LanguageConfirmListener implements View.OnClickListener {
    public final ChangeLanguageFragment owner;

    public LanguageConfirmListener(ChangeLanguageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // English is tested first, so "en" wins if both buttons were ever checked. rdb_myanmar is
        // looked up only when English is unchecked. Each result is cast and dereferenced, so the
        // buttons must exist in the dialog's view.
        if (((AppCompatRadioButton) this.owner.findCachedView(R.id.rdb_english)).isChecked()) {
            this.owner.changeLanguage("en");
        } else if (((AppCompatRadioButton) this.owner.findCachedView(R.id.rdb_myanmar)).isChecked()) {
            this.owner.changeLanguage("my");
        }
    }
}
