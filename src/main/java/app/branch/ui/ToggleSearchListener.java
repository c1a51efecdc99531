/*
 * Shows or hides the branch search field on each click, using firstLoad as the flag. When it is
 * true the field becomes visible, when it is false the field is hidden, and the flag flips
 * afterwards.
 */
package app.branch.ui;

import android.view.View;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;

public final class ToggleSearchListener implements View.OnClickListener {
    public final BranchLocationFragment fragment;

    @Override
    public final void onClick(View v) {
        EditText editText;
        if (fragment.firstLoad) {
            editText = fragment.mView.findViewById(R.id.et_search_branch);
            editText.setVisibility(View.VISIBLE);
        } else {
            editText = fragment.mView.findViewById(R.id.et_search_branch);
            editText.setVisibility(View.GONE);
        }
        // Flipping after every click makes taps alternate show, hide, show when the flag starts
        // true.
        fragment.firstLoad = !fragment.firstLoad;
    }

    public ToggleSearchListener(BranchLocationFragment fragment) {
        this.fragment = fragment;
    }
}
