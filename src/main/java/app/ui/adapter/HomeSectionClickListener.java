/*
 * Forwards a click on a home section entry to the owning adapter's categoryDelegate with the bound
 * item; a click on a null item does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;

public final class HomeSectionClickListener implements View.OnClickListener {

    public final HomeSectionItemVO item;
    public final HomeSectionAdapter adapter;

    public HomeSectionClickListener(HomeSectionItemVO item, HomeSectionAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {



        if (item != null)
            adapter.categoryDelegate.onSectionItemClick(item);
    }
}
