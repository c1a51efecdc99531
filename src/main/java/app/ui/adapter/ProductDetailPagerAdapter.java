/*
 * Two-page fragment pager for a product's detail screen: page 0 shows a description fragment and
 * page 1 an additional-information fragment, both built from the same response. When the container
 * is a WrapViewPager, it is handed the new primary page's view and asked to lay out again each
 * time the primary page changes.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody;
import com.pelnolia.ecommerce.utils.widgets.WrapViewPager;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import app.ui.fragments.AdditionalInfoFragment;
import app.ui.fragments.ProductDescriptionFragment;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailPagerAdapter extends FragmentPagerAdapter {

    public Context context;
    public final ProductDetailResponseBody response;
    /**
     * Position last handed to the pager as primary; it starts at -1 so that the first call always
     * counts as a change.
     */
    public int currentPosition;

    public ProductDetailPagerAdapter(FragmentManager manager, Context context, ProductDetailResponseBody response) {
        super(manager);
        Intrinsics.checkNotNullParameter(manager, "childFragmentManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
        this.currentPosition = -1;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the additional-information title.
        if (position == 0)
            return context.getResources().getString(R.string.lb_product_description);
        else
            return context.getResources().getString(R.string.lb_additional_information);
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Both tabs read the product detail from the DATA_JSON argument, as Gson text.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new ProductDescriptionFragment() : new AdditionalInfoFragment();
        Bundle arguments = new Bundle();
        // The response is serialized again for each page that is created.
        arguments.putString("DATA_JSON", new Gson().toJson(this.response));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Only a change of page triggers a relayout, which avoids a layout pass on every repeated
        // call for the same position.
        if (position != this.currentPosition && container instanceof WrapViewPager) {
            Fragment fragment = (Fragment) object;
            WrapViewPager pager = (WrapViewPager) container;
            View primaryView = fragment.getView();
            // If the fragment has no view yet, the position is not recorded, so a later call for
            // the same page tries again.
            if (primaryView != null) {
                this.currentPosition = position;
                pager.primaryView = primaryView;
                pager.requestLayout();
            }
        }
        super.setPrimaryItem(container, position, object);
    }
}
