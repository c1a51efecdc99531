/*
 * Submit handler of the review dialog: it reads the star rating and comment text from the owner's
 * rootView, passes both to the owner's presenter, and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.pelnolia.ecommerce.R;
import app.ecommerce.listener.RatingListener;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewSubmitListener implements View.OnClickListener {

    public final ReviewDialog owner;

    public ReviewSubmitListener(final ReviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final RatingListener presenter = this.owner.presenter;
        final View rootView = this.owner.rootView;
        // rootView is set in the owner's onCreateView, and a click before that throws.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        final float rating = ((AppCompatRatingBar) rootView.findViewById(R.id.rtb_rating)).getRating();
        final View commentsRoot = this.owner.rootView;
        if (commentsRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // A null Editable becomes the text "null"; the presenter is called before dismiss().
        presenter.onRatingChanged(rating, String.valueOf(((AppCompatEditText) commentsRoot.findViewById(R.id.et_comments)).getText()));
        this.owner.dismiss();
    }
}
