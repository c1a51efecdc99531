/*
 * Expand and collapse handler for one subcategory row. The model's hidden flag holds the state,
 * and SubCategoryAdapter.updateExpandState applies it to the row's arrow, nested list and divider.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.SubCategoryVO;

/**
 * Arrow of a subcategory row: flips its hidden flag and applies the new state to the row's nested
 * list, divider and arrow.
 */
public final class SubCategoryToggleListener implements View.OnClickListener {
    public final SubCategoryVO subCategory;
    public final SubCategoryAdapter owner;
    public final View itemView;

    public SubCategoryToggleListener(SubCategoryVO subCategory, SubCategoryAdapter owner, View itemView) {
        this.subCategory = subCategory;
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        // The flag is flipped first, so updateExpandState receives the new state, not the old one.
        this.subCategory.setHidden(!this.subCategory.isHidden());
        // A null product group list counts as 0 items; a list of 3 groups passes 3.
        int itemCount = this.subCategory.getProductGroupList() == null ? 0 : this.subCategory.getProductGroupList().size();
        this.owner.updateExpandState(itemCount, (AppCompatImageButton) this.itemView.findViewById(R.id.btn_down_arrow),
                this.subCategory.isHidden(), (RecyclerView) this.itemView.findViewById(R.id.rv_category),
                this.itemView.findViewById(R.id.divider));
    }
}
