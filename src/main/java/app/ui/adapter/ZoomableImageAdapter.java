/*
 * Recycler adapter for full-screen images: each row loads its item's image as a bitmap with Glide
 * into a zoomable subsampling view and attaches a swipe detector to the row's swipe overlay.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FullScreenImageVO;

import app.ecommerce.listener.RefreshListener;
import app.ui.adapters.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ZoomableImageAdapter extends BaseRecyclerAdapter {

    public RefreshListener delegate;
    /**
     * Kept from the constructor so that each bound row can build its swipe detector with it.
     */
    public Context appContext;

    public ZoomableImageAdapter(Context context, RefreshListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.appContext = context;
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_zoomable_image, viewGroup, false);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
        FullScreenImageVO data = (FullScreenImageVO) item;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        SubsamplingScaleImageView iv = viewHolder.itemView.findViewById(R.id.iv_zoom_image);

        // The default product drawable shows while the bitmap loads.
        RequestBuilder req = (RequestBuilder) Glide.with(iv.getContext())
                .asBitmap()
                .load(data == null ? null : data.getImage())
                .placeholder(R.drawable.default_product);

        // The zoomable view is not a plain ImageView, so the bitmap is delivered through a custom
        // target that is given the view and this adapter.
        req.into(new ZoomImageTarget(iv, this));

        // A new detector is created on every bind and replaces the row's previous touch listener.
        viewHolder.itemView.findViewById(R.id.v_swipe).setOnTouchListener(new SwipeDetector(this, this.appContext));
    }
}
