/*
 * Inflates item_home_category rows and binds a ProductCategoryVO into each one: the icon is loaded
 * into iv_category with default_category passed to loadImage$default, the name goes into
 * tv_category_name, and a CategoryClickListener built from this adapter, the category and its
 * position handles row taps. The CategoryListener passed in is kept in delegate, and the
 * constructor throws if it or the context is null.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO;

import app.ecommerce.listener.CategoryListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryListAdapter extends BaseRecyclerAdapter {
    public final CategoryListener delegate;

    public CategoryListAdapter(Context context, CategoryListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Passing false for attachToRoot returns the row unattached so the recycler can add it,
        // while viewGroup still provides its layout parameters.
        View inflateView = LayoutInflater.from(context).inflate(R.layout.item_home_category, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateView, "from(context).inflate(R.\u2026tegory, viewGroup, false)");
        return inflateView;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder viewHolder, Object item, final int position) {
        // A null item casts without error and then binds nothing, so the row's views and click
        // listener keep their earlier state.
        final ProductCategoryVO category = (ProductCategoryVO) item;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (category != null) {
            AppCompatImageView iv_category = viewHolder.itemView.findViewById(R.id.iv_category);
            Intrinsics.checkNotNullExpressionValue(iv_category, "viewHolder.itemView.iv_category");
            ViewExtensionsKt.loadImage$default(iv_category, category.getIcon(), R.drawable.default_category,
                    null, null, null, null, 60);
            ((AppCompatTextView) viewHolder.itemView.findViewById(R.id.tv_category_name)).setText(category.getName());
            viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, category, position));
        }
    }
}
