/*
 * Recycler adapter that inflates item_product_review rows and fills each from a ProductReviewVO.
 * It sets the profile image through loadImage with ic_user_circle, the customer name, the star
 * rating from the review points, the reviewed time and the description. No click handlers are set
 * on these rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductReviewVO;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Customer reviews of a product: reviewer picture and name, rating, time and text.
 */
public final class ReviewAdapter extends BaseRecyclerAdapter<ProductReviewVO> {

    /**
     * Only the context is needed, and it is passed on to the base adapter.
     */
    public ReviewAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_product_review, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<ProductReviewVO>.BaseViewHolder viewHolder, ProductReviewVO review, int position) {
        // Throws if the holder is null.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null review leaves the row as it was.
        if (review != null) {
            // Every field is set on each bind, so a recycled row does not keep text or a rating
            // from an earlier review.
            View itemView = viewHolder.itemView;
            ViewExtensionsKt.loadImage$default((AppCompatImageView) itemView.findViewById(R.id.iv_profile),
                    review.getCustomerProfile(), R.drawable.ic_user_circle, null, null, null, null, 60);
            ((TextView) itemView.findViewById(R.id.tv_customer_name)).setText(review.getCustomerName());
            ((AppCompatRatingBar) itemView.findViewById(R.id.rtb_review)).setRating(review.getReviewPoints());
            ((TextView) itemView.findViewById(R.id.tv_review_time)).setText(review.getReviewedTime());
            ((TextView) itemView.findViewById(R.id.tv_review_description)).setText(review.getDescription());
        }
    }
}
