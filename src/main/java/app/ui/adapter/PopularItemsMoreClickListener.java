/*
 * Click handler for a home section's more action: it sends the section item it was built with to
 * the owner's categoryDelegate as a section item click.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class PopularItemsMoreClickListener implements View.OnClickListener {

    public final HomeSectionAdapter owner;
    public final HomeSectionItemVO item;

    public PopularItemsMoreClickListener(HomeSectionAdapter owner, HomeSectionItemVO item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Fails if built without an owner, before the delegate is read.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Forwards the section item captured at construction to the owner's category delegate.
        owner.categoryDelegate.onSectionItemClick(item);

    }
}
