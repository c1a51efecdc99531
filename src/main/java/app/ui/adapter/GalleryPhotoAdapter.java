/*
 * Adapts a list of ProductGalleryVO entries into photo cells for a RecyclerView built on
 * BaseRecyclerAdapter, which calls createView to inflate each cell and bindItem to fill it. Each
 * bind loads the item's url into the cell's image view and attaches a new GalleryClickListener
 * that holds this adapter, the item and its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO;

import app.ecommerce.listener.GalleryPhotoListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Grid of product photos. A tap passes the photo's url and position to the listener.
 */
public final class GalleryPhotoAdapter extends BaseRecyclerAdapter<ProductGalleryVO> {
    /**
     * Never null after construction, because the constructor rejects a null listener.
     */
    public final GalleryPhotoListener listener;

    /**
     * super(context) runs before the null checks, so a null context reaches the base constructor
     * first.
     */
    public GalleryPhotoAdapter(Context context, GalleryPhotoListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the cell itself.
        return LayoutInflater.from(context).inflate(R.layout.item_gallery_photo, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<ProductGalleryVO>.BaseViewHolder viewHolder, ProductGalleryVO item, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null item passes a null url, with R.drawable.default_product as the next argument.
        ViewExtensionsKt.loadImage$default((AppCompatImageView) viewHolder.itemView.findViewById(R.id.iv_photo),
                item == null ? null : item.getUrl(), R.drawable.default_product, null, null, null, null, 60);
        // The click listener is replaced on every bind, so a recycled cell never keeps the item or
        // position of the row it showed before.
        viewHolder.itemView.setOnClickListener(new GalleryClickListener(this, item, position));
    }
}
