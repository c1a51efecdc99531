package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import app.ecommerce.listener.RatingListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.prefs.SessionStore;
import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dialog that collects a star rating and a comment and hands them to presenter on submit.
 */
public final class ReviewDialog extends BaseDialogFragment {

    public View rootView;
    public RatingListener presenter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** The fragment manager re-creates a restored dialog through this constructor. */
    public ReviewDialog() {
    }

    public ReviewDialog(final RatingListener presenter) {
        Intrinsics.checkNotNullParameter(presenter, "delegate");
        this.presenter = presenter;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A restored dialog has no presenter yet and takes the host activity, a RatingListener.
        if (this.presenter == null) {
            this.presenter = (RatingListener) context;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        // findCachedView returns null when getView() is null or lacks the id. The setOnClickListener calls
        // below would then throw NullPointerException.
        Intrinsics.checkNotNullParameter(view, "view");
        ((AppCompatImageButton)this.findCachedView(R.id.btnClose)).setOnClickListener((View.OnClickListener)new ReviewDialogCloseListener(this));
        ((MaterialButton)this.findCachedView(R.id.btn_dialog_cancel)).setOnClickListener((View.OnClickListener)new ReviewDismissListener(this));
        ((MaterialButton)this.findCachedView(R.id.btn_submit_review)).setOnClickListener((View.OnClickListener)new ReviewSubmitListener(this));
        // The name and avatar are filled only for a logged-in user. Otherwise the layout's
        // defaults stay.
        if (SessionStore.isLoggedIn()) {
            // A null user here would throw NullPointerException at getName.
            final UserVO user = SessionStore.getUser();
            ((AppCompatTextView)this.findCachedView(R.id.tv_name)).setText(user.getName());
            final AppCompatImageView appCompatImageView = (AppCompatImageView)this.findCachedView(R.id.iv_user);
            Intrinsics.checkNotNullExpressionValue((Object)appCompatImageView, "iv_user");
            ViewExtensionsKt.loadImage(appCompatImageView, user.getImagePath(), R.drawable.ic_user_circle, com.bumptech.glide.request.RequestOptions.circleCropTransform(), null, null, null, 56);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View onCreateView = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_review_product, viewGroup, false, "inflater.inflate(R.layou…roduct, container, false)");
        // Kept for the submit listener, which reads the rating bar and comment field from it.
        this.rootView = onCreateView;
        if (onCreateView != null) {
            return onCreateView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view could get views of the destroyed layout from viewCache.
        this.clearCachedViews();
    }

    /**
     * Returns the view with this id and caches hits in viewCache. A miss, from a null getView() or an
     * absent id, returns null and is not cached, so a later call tries again.
     */
    public View findCachedView(final int id) {
        View value;
        if ((value = this.viewCache.get(id)) == null) {
            final View fragmentView = getView();
            if (fragmentView == null || (value = fragmentView.findViewById(id)) == null) {
                return null;
            }
            this.viewCache.put(id, value);
        }
        return value;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

}
