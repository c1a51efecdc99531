/*
 * Binds home tip cards: title, date, description, like count and a media preview. Media type 1
 * loads the media file name directly as an image and hides the play overlay. Any other type shows
 * the overlay and loads a YouTube thumbnail built from the video id found in the file name. Taps
 * on the card, like button and share button each get a listener built with this adapter and the
 * tip. updateLikeButton is public and takes a row view, so it can refresh the button outside
 * bindItem.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO;

import java.util.Locale;

import app.ecommerce.listener.HomeTipListener;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.text.StringsKt;

public final class HomeTipAdapter extends BaseRecyclerAdapter {
    public HomeTipListener delegate;

    public HomeTipAdapter(Context context, HomeTipListener delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder viewHolder, Object item, int position) {
        HomeTipVO tip = (HomeTipVO) item;
        if (tip != null) {
            View itemView = viewHolder.itemView;
            ((TextView) itemView.findViewById(R.id.tvTitle)).setText(tip.getTitle());
            ((TextView) itemView.findViewById(R.id.tvDate)).setText(tip.getCreatedTime());
            ((TextView) itemView.findViewById(R.id.tvDesc)).setText(tip.getDescription());
            ((MaterialButton) itemView.findViewById(R.id.btnLike)).setText(String.valueOf(tip.getLikeCount()));
            updateLikeButton(itemView, tip.isAlreadyLike(), tip.getLikeCount());
            // Only media type 1 counts as a still image; every other value is handled as a YouTube
            // video.
            if (tip.getMediaType() == 1) {
                itemView.findViewById(R.id.viewPlay).setVisibility(View.GONE);
                Glide.with(itemView).load(tip.getMediaFileName()).into((ImageView) itemView.findViewById(R.id.ivTip));
            } else {
                itemView.findViewById(R.id.viewPlay).setVisibility(View.VISIBLE);
                // An empty file name skips the thumbnail load entirely.
                if (!"".equals(tip.getMediaFileName())) {
                    String mediaFileName = tip.getMediaFileName();
                    // The lowercased copy is used only for the "watch?v=" check. The id is cut
                    // from the unchanged name because YouTube video ids are case-sensitive.
                    String lowerCaseName = mediaFileName.toLowerCase(Locale.getDefault());
                    // Extract the YouTube video id to load its thumbnail
                    String videoId = lowerCaseName.contains("watch?v=")
                            ? StringsKt.substringAfter(tip.getMediaFileName(), "watch?v=", tip.getMediaFileName())
                            : StringsKt.substringAfter(tip.getMediaFileName(), "https://www.youtube.com/embed/",
                                    tip.getMediaFileName());
                    Glide.with(itemView).load("https://img.youtube.com/vi/" + videoId + "/mqdefault.jpg")
                            .into((ImageView) itemView.findViewById(R.id.ivTip));
                }
            }
            // New listeners are created on each bind so they capture this row's current tip.
            itemView.setOnClickListener(new HomeTipClickListener(this, tip));
            ((MaterialButton) itemView.findViewById(R.id.btnLike))
                    .setOnClickListener(new LikeClickListener(tip, this, itemView));
            ((MaterialButton) itemView.findViewById(R.id.btnShare))
                    .setOnClickListener(new HomeTipShareClickListener(this, tip));
        }
    }

    /**
     * isLiked is an int flag: 1 shows ic_like tinted with the facebook color, and any other value
     * shows ic_fb_like in black. The count text is set in both cases.
     */
    public final void updateLikeButton(View view, int isLiked, int likeCount) {
        ((MaterialButton) view.findViewById(R.id.btnLike)).setText(String.valueOf(likeCount));
        if (isLiked == 1) {
            ((MaterialButton) view.findViewById(R.id.btnLike)).setIconResource(R.drawable.ic_like);
            ((MaterialButton) view.findViewById(R.id.btnLike)).setIconTintResource(R.color.facebook);
        } else {
            ((MaterialButton) view.findViewById(R.id.btnLike)).setIconResource(R.drawable.ic_fb_like);
            ((MaterialButton) view.findViewById(R.id.btnLike)).setIconTintResource(R.color.black);
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return LayoutInflater.from(context).inflate(R.layout.item_home_tips, viewGroup, false);
    }
}
