/*
 * Coupon entry dialog: it inflates its layout, hooks the close and confirm buttons to listeners
 * built on this dialog, and keeps the CouponCodeListener for them. The button views come through
 * findCachedView, a map-backed lookup that onDestroyView empties.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import app.ecommerce.listener.CouponCodeListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CouponDialog extends BaseDialogFragment {

    public final CouponCodeListener couponListener;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public CouponDialog(final CouponCodeListener couponListener) {
        // A null listener throws here, and the check reports it under the name "delegate".
        Intrinsics.checkNotNullParameter(couponListener, "delegate");
        this.couponListener = couponListener;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((AppCompatImageButton)this.findCachedView(R.id.btnClose)).setOnClickListener((View.OnClickListener)new DismissDialogClickListener(this));
        ((MaterialButton)this.findCachedView(R.id.btnConfirm)).setOnClickListener((View.OnClickListener)new CouponApplyClickListener(this));
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view itself.
        return layoutInflater.inflate(R.layout.ecommence_dialog_add_coupon, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is gone stops a later view from being handed views of
        // the old one.
        this.clearCachedViews();
    }

    /**
     * Returns the view with this id and caches hits. A miss, from a null getView() or an absent id,
     * returns null uncached.
     */
    public View findCachedView(final int id) {
        View value;
        // Example: the first call for btnClose misses, finds the view and stores it; a second call
        // returns the stored view without searching.
        if ((value = this._$_findViewCache.get(id)) == null) {
            final View fragmentView = getView();
            if (fragmentView == null || (value = fragmentView.findViewById(id)) == null) {
                return null;
            }
            this._$_findViewCache.put(id, value);
        }
        return value;
    }

    @Override
    public void clearCachedViews() {
        this._$_findViewCache.clear();
    }

}
