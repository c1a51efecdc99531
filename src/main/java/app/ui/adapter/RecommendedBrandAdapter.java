/*
 * Recycler adapter that inflates item_brand rows and binds one BrandVO into each. The brand image
 * goes through loadImage with default_brand, then the brand name is set, and a BrandClickListener
 * is built with this adapter and the brand. Taps reach the delegate given at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

import app.ecommerce.listener.BrandSelectListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Grid of recommended brands, each an image and a name; a tap selects the brand.
 */
public final class RecommendedBrandAdapter extends BaseRecyclerAdapter<BrandVO> {
    /**
     * Required non-null by the constructor check. Brand taps are routed to it.
     */
    public final BrandSelectListener delegate;

    public RecommendedBrandAdapter(Context context, BrandSelectListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_brand, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<BrandVO>.BaseViewHolder viewHolder, BrandVO brand, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null brand leaves the tile as it was.
        if (brand != null) {
            View itemView = viewHolder.itemView;
            // In item_brand the brand image view has the id iv_product.
            ViewExtensionsKt.loadImage$default((AppCompatImageView) itemView.findViewById(R.id.iv_product),
                    brand.getImageName(), R.drawable.default_brand, null, null, null, null, 60);
            ((AppCompatTextView) itemView.findViewById(R.id.tv_brand)).setText(brand.getName());
            // A new listener on every bind keeps the captured brand matched to the brand this
            // recycled row now shows.
            itemView.setOnClickListener(new BrandClickListener(this, brand));
        }
    }
}
