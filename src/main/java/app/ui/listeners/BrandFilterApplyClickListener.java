/*
 * Applies the brand choices from an open brand panel in the filter screen. It hides the panel and
 * rebuilds the activity's pending-brand list from the view model's brands that are marked
 * selected. It then shows those brands' names, joined with commas, in the selected-brand label.
 * Nothing happens unless the activity's brand-panel flag is set and the rlBrand layout is shown.
 * The view model must be set before a click, or the handler throws as if an uninitialized property
 * had been read.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

import java.util.ArrayList;
import java.util.List;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.network.callback.BrandViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class BrandFilterApplyClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public BrandFilterApplyClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int code = FilterActivity.DEFAULT_CODE3;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Both checks must pass; isShown also requires every ancestor to be visible, so a flagged
        // panel inside a hidden parent ignores the click.
        if(activity.getBrandPanelVisible() && ((RelativeLayout)activity.findViewById(R.id.rlBrand)).isShown()){

            RelativeLayout rlBrand = (RelativeLayout) activity.findViewById(R.id.rlBrand);
            Intrinsics.checkNotNullExpressionValue(rlBrand, "rlBrand");
            ViewExtensionsKt.setVisibilityState(rlBrand, false, false, 2);

            // Clearing the flag after hiding the panel means a second click does nothing until the
            // panel is opened again.
            activity.setBrandPanelVisible(false);

            // Pending brands are replaced rather than appended to, so brands deselected since the
            // last apply drop out.
            activity.setPendingBrands(new ArrayList<BrandVO>());

            BrandViewModel viewModel = activity.mViewModel;

            if(viewModel != null){

                List<BrandVO> localBrands = (List<BrandVO>) viewModel.mutableBrands.getValue();

                // A null brand list leaves pending brands empty, but the summary below still runs
                // and blanks and hides the label.
                if(localBrands != null){

                    List<BrandVO> filterBrands = new ArrayList<>();

                    // toMutableList iterates over a copy, so the loop reads a snapshot of the
                    // LiveData value.
                    for (BrandVO element : (ArrayList<BrandVO>) (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) localBrands)){
                        if(element.isSelected())
                            filterBrands.add(element);
                    }

                    activity.getPendingBrands().addAll(filterBrands);
                }

                // Join the selected brand names with commas
                String brandFilter = "";

                List<BrandVO> selectedFilterBrands = activity.getPendingBrands();

                int index = 0;

                int size = selectedFilterBrands.size();

                // A comma follows every name except the last; names A, B, C give "A,B,C", one name
                // gives "A" and none give an empty string.
                while (index < size) {
                    int i = index++;
                    brandFilter = Intrinsics.stringPlus(brandFilter, selectedFilterBrands.get(i).getName());

                    if(i < activity.getPendingBrands().size() - 1)
                        brandFilter = Intrinsics.stringPlus(brandFilter, ",");
                }

                AppCompatTextView tv_selected_brand3 = (AppCompatTextView) activity.findViewById(R.id.tv_selected_brand);

                tv_selected_brand3.setText(brandFilter);
                Intrinsics.checkNotNullExpressionValue(tv_selected_brand3, "");

                // The label is shown only when the joined text is non-blank, so an empty selection
                // hides it.
                ViewExtensionsKt.setVisibilityState(
                        tv_selected_brand3, !kotlin.text.StringsKt.isBlank(brandFilter), false, 2
                );

            }else {
                // Reached when mViewModel is null; the helper throws, so control never continues
                // past this branch.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }

        }
    }
}
