/*
 * Inflates item_brand rows and binds a HomeSectionItemDetailVO into each one: the image goes into
 * iv_product with default_brand passed to loadImage$default, the name goes into tv_brand, and a
 * HomeSectionItemClickListener built from this adapter and the item handles row taps. The
 * SectionItemListener given to the constructor is kept in categoryDelegate, and the constructor
 * throws if it or the context is null.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import app.ecommerce.listener.SectionItemListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BrandListAdapter extends BaseRecyclerAdapter {
    public final SectionItemListener categoryDelegate;

    public BrandListAdapter(Context context, SectionItemListener categoryDelegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryDelegate, "categoryDelegate");
        this.categoryDelegate = categoryDelegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Passing false for attachToRoot returns the row unattached so the recycler can add it
        // itself, while viewGroup still supplies its layout parameters.
        View inflateView = LayoutInflater.from(context).inflate(R.layout.item_brand, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateView, "from(context).inflate(R.\u2026_brand, viewGroup, false)");
        return inflateView;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder viewHolder, Object item, int position) {
        // The cast runs before any null check. A null item casts without error and then binds
        // nothing, so the row's image, text and click listener keep whatever they held before.
        final HomeSectionItemDetailVO banner = (HomeSectionItemDetailVO) item;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (banner != null) {
            AppCompatImageView iv_product = viewHolder.itemView.findViewById(R.id.iv_product);
            Intrinsics.checkNotNullExpressionValue(iv_product, "viewHolder.itemView.iv_product");
            ViewExtensionsKt.loadImage$default(iv_product, banner.getImageName(), R.drawable.default_brand, null, null, null, null, 60);
            ((AppCompatTextView) viewHolder.itemView.findViewById(R.id.tv_brand)).setText(banner.getName());
            viewHolder.itemView.setOnClickListener(new HomeSectionItemClickListener(this, banner));
        }
    }
}
