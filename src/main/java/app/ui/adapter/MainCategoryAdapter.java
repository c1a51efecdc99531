/*
 * Binds the main category list. The row whose id equals selectedCategoryId gets the selected
 * background and blue indicator; other rows are painted white. When the matching row is bound and
 * loadPending is 0, the delegate also receives onCategoryClick for it, so the constructor's
 * initial category is reported on its first bind. selectedCategoryId is then set to 0, so after
 * that a row is highlighted only if the field is set again. Taps go to MainCategoryClickListener
 * with the category and position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO;

import app.ecommerce.listener.CategoryListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;

public final class MainCategoryAdapter extends BaseRecyclerAdapter {
    /**
     * While nonzero, binding the selected row still highlights it but does not call the delegate.
     */
    public int loadPending;
    public final Context context;
    public final long initialCategoryId;
    public final CategoryListener delegate;
    /**
     * Starts as initialCategoryId and is cleared to 0 once its row is bound.
     */
    public long selectedCategoryId;

    public MainCategoryAdapter(Context context, CategoryListener delegate, long initialCategoryId) {
        super(context);
        this.context = context;
        this.initialCategoryId = initialCategoryId;
        this.delegate = delegate;
        selectedCategoryId = initialCategoryId;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder viewHolder, Object item, int position) {
        ProductCategoryVO category = (ProductCategoryVO) item;
        if (category != null) {
            AppCompatImageView categoryIcon = (AppCompatImageView) viewHolder.itemView.findViewById(R.id.iv_category);
            ViewExtensionsKt.loadImage(categoryIcon, category.getIcon(), R.drawable.default_category,
                    com.bumptech.glide.request.RequestOptions.centerCropTransform(), null, null, null, 56);
            ((AppCompatTextView) viewHolder.itemView.findViewById(R.id.tv_category_name)).setText(category.getName());
            viewHolder.itemView.setOnClickListener(new MainCategoryClickListener(this, category, position));
            Long categoryId = category.getId();
            long selectedId = this.selectedCategoryId;
            // A null id never matches, so such a category is always painted white.
            if (categoryId == null || categoryId.longValue() != selectedId) {
                ((ConstraintLayout) viewHolder.itemView.findViewById(R.id.constraint_category))
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                viewHolder.itemView.findViewById(R.id.view_category)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                // For example, with initial id 42: binding the row with id 42 highlights it, calls
                // onCategoryClick if loadPending is 0 and clears the field. Rebinding that row
                // later paints it white.
                if (loadPending == 0) {
                    delegate.onCategoryClick(category, position);
                }
                ((ConstraintLayout) viewHolder.itemView.findViewById(R.id.constraint_category))
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.color_selected_category));
                viewHolder.itemView.findViewById(R.id.view_category)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.blue_ecommerce));
                // The initial selection is applied only once
                this.selectedCategoryId = 0L;
            }
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_main_category, viewGroup, false);
    }
}
