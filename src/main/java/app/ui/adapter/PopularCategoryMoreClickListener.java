/*
 * Click handler that opens a popular category from a home section: it passes the id and name of
 * the list's first element to the owner's categoryDelegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PopularCategoryMoreClickListener implements View.OnClickListener {

    /**
     * Raw list. Only its first element is read, cast to HomeSectionItemDetailVO on each click, so
     * any other element type fails with ClassCastException.
     */
    public final List dataList;
    public final HomeSectionAdapter owner;

    public PopularCategoryMoreClickListener(HomeSectionAdapter owner, List dataList) {
        this.owner = owner;
        this.dataList = dataList;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(dataList, "$dataList");
        // Only the first entry's id and name are forwarded. An empty list throws
        // IndexOutOfBoundsException here.
        owner.categoryDelegate.onPopularCategoryMoreClick(((HomeSectionItemDetailVO) dataList.get(0)).getId(), ((HomeSectionItemDetailVO) dataList.get(0)).getName());
    }
}
