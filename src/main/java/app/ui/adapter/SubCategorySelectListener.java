/*
 * Built per product group with its SubCategoryProductAdapter. A click passes the group and the
 * adapter's id to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.SubCategoryVO;

/**
 * Tap on a product group inside a subcategory: reports the group and the parent subcategory's id.
 */
public final class SubCategorySelectListener implements View.OnClickListener {
    public final SubCategoryProductAdapter owner;
    public final SubCategoryVO subCategory;

    public SubCategorySelectListener(SubCategoryProductAdapter owner, SubCategoryVO subCategory) {
        this.owner = owner;
        this.subCategory = subCategory;
    }

    @Override
    public final void onClick(View view) {
        // Both listener and id are read when clicked, not when the listener is built.
        this.owner.listener.onSubCategorySelected(this.subCategory, this.owner.id);
    }
}
