package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the customer that the account is eligible for membership. Its close button dismisses it;
 * its views are reached through findCachedViewById, as CommonUtils.applyStateAndFindDialogView does.
 */
public final class EligibleMemberDialog extends BaseDialogFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_eligible_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((AppCompatImageButton) findCachedViewById(R.id.btn_close)).setOnClickListener(new ExtendedDialogDismissListener(this));
    }

    /** Caches found views by id; a miss returns null and is looked up again next time. */
    public View findCachedViewById(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }
}
