/*
 * Recycler adapter for a product's video gallery: each row takes a video URL, extracts the video
 * id, loads the matching YouTube thumbnail with Glide, and wires row clicks and play-button clicks
 * to gallery listeners.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO;

import java.util.Locale;

import app.ecommerce.listener.GalleryListener;
import app.ui.adapters.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

public final class VideoGalleryAdapter extends BaseRecyclerAdapter {
    public final GalleryListener delegate;

    public VideoGalleryAdapter(Context context, GalleryListener delegate) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_gallery_video, viewGroup, false);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
        ProductGalleryVO data = (ProductGalleryVO) item;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View layout = viewHolder.itemView;
        // Rows with a null or empty URL are left unbound, with no thumbnail or click handlers set
        // here.
        if ((data == null ? null : data.getUrl()) != null && !Intrinsics.areEqual(data.getUrl(), "")) {
            String videoId = data.getUrl().toLowerCase(Locale.getDefault());
            // The check runs on a lowercased copy, but the id is cut from the original URL so its
            // case is kept; e.g. a URL ending in watch?v=AbC12 gives AbC12.
            if (kotlin.text.StringsKt.contains(videoId, "watch?v=", false))
                videoId = kotlin.text.StringsKt.substringAfter(data.getUrl(), "watch?v=", data.getUrl());
            else
                videoId = kotlin.text.StringsKt.substringAfter(data.getUrl(), "https://www.youtube.com/embed/", data.getUrl());

            // If neither marker is present, substringAfter returns the whole URL, and that whole
            // URL goes into the thumbnail path.
            Glide.with(layout).load("https://img.youtube.com/vi/" + videoId + "/mqdefault.jpg")
                .into((ImageView) layout.findViewById(R.id.youtubeThumbnailView));

            // The row and the play button get separate listener types, both holding this adapter
            // and the item.
            viewHolder.itemView.setOnClickListener(new ProductGalleryItemClickListener(this, data));
            ((FloatingActionButton) viewHolder.itemView.findViewById(R.id.ivPlay))
                .setOnClickListener(new ProductGalleryClickListener(this, data));
        }
    }
}
