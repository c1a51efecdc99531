/*
 * Shows a dialog for choosing a division and a township, each from its own spinner. onCreateView
 * inflates the layout into rootView. onViewCreated then wires the close and apply buttons, builds
 * a division adapter over the given list and preselects initialDivisionId, and attaches a township
 * adapter over the township list. Picking a division calls the delegate's onDivisionSelected,
 * while picking a township only stores the entry in selectedTownship. View lookups go through
 * findCachedView, whose id map is emptied in onDestroyView.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;

import app.ecommerce.listener.TownshipListener;
import app.helpers.CommonUtils;
import app.ui.adapter.DivisionSpinnerAdapter;
import app.ui.adapter.TownshipSpinnerAdapter;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChangeLocationDialog extends BaseDialogFragment {
    /**
     * Set only in onViewCreated. Every read checks for null and throws
     * UninitializedPropertyAccessException, so it must not be used before the view exists.
     */
    public DivisionSpinnerAdapter divisionAdapter;
    /**
     * Written only by the township spinner's onItemSelected, so it stays null until that callback
     * has fired at least once.
     */
    public EcommerceTownshipVO selectedTownship;
    public View rootView;
    /**
     * Held as given. The division adapter is built over this list in onViewCreated.
     */
    public final List<DivisionVO> divisions;
    /**
     * Held as given. The township adapter is built over this list, and selections index into that
     * adapter's list.
     */
    public final List<EcommerceTownshipVO> townships;
    public final TownshipListener delegate;
    public final long initialDivisionId;
    public TownshipSpinnerAdapter townshipAdapter;
    /**
     * Maps a view id to the view found for it. Only findCachedView fills it, and clearCachedViews
     * empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * The lists and delegate are stored as given. divisionId is used once, in onViewCreated, to preselect a
     * division.
     */
    public ChangeLocationDialog(List<DivisionVO> divisionList, List<EcommerceTownshipVO> townshipList, TownshipListener delegate2, long divisionId) {
        Intrinsics.checkNotNullParameter(divisionList, "divisionList");
        Intrinsics.checkNotNullParameter(townshipList, "townshipList");
        Intrinsics.checkNotNullParameter(delegate2, "delegate");
        this.divisions = divisionList;
        this.townships = townshipList;
        this.delegate = delegate2;
        this.initialDivisionId = divisionId;
    }

    /**
     * Never returns null. If onViewCreated has not yet set the adapter, this ends in the throwUninitializedPropertyAccessException call and throw
     * null instead.
     */
    public final TownshipSpinnerAdapter getTownshipAdapter() {
        TownshipSpinnerAdapter adapter = this.townshipAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTownshipAdapter");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is also kept in rootView, because onViewCreated reads it from there rather than
        // from its argument.
        View inflateWithInflater = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_change_location, viewGroup, false, "inflater.inflate(R.layou\u2026cation, container, false)");
        this.rootView = inflateWithInflater;
        if (inflateWithInflater != null) {
            return inflateWithInflater;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view is taken from rootView, not from the view argument. findCachedView still
        // searches under getView(), which returns the same inflated view once onCreateView has
        // returned.
        View view2 = this.rootView;
        if (view2 != null) {
            ((AppCompatImageButton) findCachedView(R.id.btnClose)).setOnClickListener(new ChangeLocationDismissClickListener(this));
            ((MaterialButton) findCachedView(R.id.btn_apply)).setOnClickListener(new SelectTownshipListener(this));
            Context context = view2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mView.context");
            // Must be set before the next lines, which read the field back and throw if it is
            // still null.
            this.divisionAdapter = new DivisionSpinnerAdapter(context, this.divisions);
            AppCompatSpinner divisionSpinner = (AppCompatSpinner) findCachedView(R.id.spn_division);
            DivisionSpinnerAdapter divisionSpinnerAdapter = this.divisionAdapter;
            if (divisionSpinnerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDivisionAdapter");
                throw null;
            }
            divisionSpinner.setAdapter(divisionSpinnerAdapter);
            AppCompatSpinner selectedDivisionSpinner = (AppCompatSpinner) findCachedView(R.id.spn_division);
            DivisionSpinnerAdapter positionAdapter = this.divisionAdapter;
            if (positionAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDivisionAdapter");
                throw null;
            }
            // findPositionById maps the stored division id to a spinner position. The division
            // listener is only attached further down.
            selectedDivisionSpinner.setSelection(positionAdapter.findPositionById(this.initialDivisionId));
            Context context2 = view2.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "mView.context");
            // Stored through the field so that getTownshipAdapter, which the township listener
            // calls on every selection, returns it rather than throwing.
            TownshipSpinnerAdapter townshipSpinnerAdapter = new TownshipSpinnerAdapter(context2, this.townships);
            Intrinsics.checkNotNullParameter(townshipSpinnerAdapter, "<set-?>");
            this.townshipAdapter = townshipSpinnerAdapter;
            ((AppCompatSpinner) findCachedView(R.id.spn_township)).setAdapter(getTownshipAdapter());
            ((AppCompatSpinner) findCachedView(R.id.spn_division)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Read at event time, so the adapter that is current when the event fires is
                    // used.
                    DivisionSpinnerAdapter adapter = ChangeLocationDialog.this.divisionAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDivisionAdapter");
                        throw null;
                    }
                    // The spinner position indexes the adapter's divisions list directly, so
                    // spinner positions and list entries must match one to one. For example,
                    // position 2 means divisions.get(2). A null entry is skipped and the delegate
                    // is not called.
                    DivisionVO division = adapter.divisions.get(position);
                    if (division != null) {
                        ChangeLocationDialog.this.delegate.onDivisionSelected(division);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            ((AppCompatSpinner) findCachedView(R.id.spn_township)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    ChangeLocationDialog dialog = ChangeLocationDialog.this;
                    // There is no null check here, so a null entry at that position is stored as
                    // the selection.
                    dialog.selectedTownship = dialog.getTownshipAdapter().townships.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            return;
        }
        // Reached only when rootView was never set, meaning onViewCreated ran without a view from
        // onCreateView.
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped after onDestroyView, so a later lookup finds views under the current getView()
        // rather than old ones.
        clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

    // Looks a view up under the fragment's root view and caches it by id.
    public View findCachedView(int i) {
        // Returns the cached view when the id is present. Otherwise it searches getView() and
        // caches a hit, so for R.id.btn_apply the first call searches and later calls reuse the
        // stored view. It returns null when there is no view yet or the id is not found, and that
        // null is not cached, so the next call searches again. Callers in onViewCreated cast and
        // dereference the result directly, so every id they use must exist in the layout.
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (findViewById = view2.findViewById(i)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }
}
