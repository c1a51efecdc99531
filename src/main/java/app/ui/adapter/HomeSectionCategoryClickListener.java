/*
 * On click, passes the bound section item to the owning HomeSectionAdapter's categoryDelegate
 * through onSectionItemClick and ignores the clicked view.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSectionCategoryClickListener implements View.OnClickListener {
    public final HomeSectionAdapter owner;
    public final HomeSectionItemVO item;

    public HomeSectionCategoryClickListener(HomeSectionAdapter owner, HomeSectionItemVO item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Throws before the delegate is reached if no owner was given.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.categoryDelegate.onSectionItemClick(item);
    }
}
