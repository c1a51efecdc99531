/*
 * Forwards a tap on a home-section item to the owning HomeSectionAdapter's category delegate,
 * passing the item stored when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSectionItemTapListener implements View.OnClickListener {
    public final HomeSectionAdapter owner;

    public final HomeSectionItemVO item;

    public HomeSectionItemTapListener(HomeSectionAdapter homeSectionActions, HomeSectionItemVO homeSectionItemVO) {
        this.owner = homeSectionActions;
        this.item = homeSectionItemVO;
    }

    @Override
    public final void onClick(View view) {
        HomeSectionItemVO homeSectionItemVO = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The item sent is the stored one; nothing is read from the tapped view.
        owner.categoryDelegate.onSectionItemClick(homeSectionItemVO);
    }
}
