/*
 * Binds PointRedemption items to item_point_redemption rows under BaseRecyclerAdapter, where
 * createView inflates a row and bindItem fills it. Each bind wires the redeem button to a
 * PointRedemptionClickListener holding this adapter and the item, loads or clears the card image
 * through Picasso, and writes the item's name and its start and end dates.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.PointRedemption;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ecommerce.listener.PointRedemptionListener;
import kotlin.jvm.internal.Intrinsics;

public final class PointRedemptionAdapter extends BaseRecyclerAdapter {
    /**
     * Non-null listener required by the constructor; bindItem itself never calls it.
     */
    public final PointRedemptionListener delegate;

    public PointRedemptionAdapter(Context context, PointRedemptionListener pointRedemptionListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pointRedemptionListener, "delegate");
        this.delegate = pointRedemptionListener;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because the RecyclerView attaches the row itself; viewGroup only
        // supplies layout parameters.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_point_redemption, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          …mption, viewGroup, false)");
        return inflate;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object item, int i) {
        // The base class is used without a type argument, so the item arrives as Object and is
        // cast; any other type throws ClassCastException.
        PointRedemption pointRedemption = (PointRedemption) item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        // Setting a new listener on every bind replaces the one left by the row's previous item.
        baseViewHolder.itemView.findViewById(R.id.btn_redeem).setOnClickListener(new PointRedemptionClickListener(this, pointRedemption));
        Intrinsics.checkNotNull(pointRedemption);
        String imagePath = pointRedemption.getImagePath();
        // Picasso is only asked to load when the path is non-null and non-empty; otherwise any
        // pending load is cancelled and the image view is cleared.
        if ((imagePath == null || imagePath.length() == 0 ? 1 : 0) == 0) {
            // The error drawable is shown if the load fails; no placeholder is set.
            RequestCreator load = Picasso.get().load(pointRedemption.getImagePath()).error(2131231175);
            AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
            Intrinsics.checkNotNull(appCompatImageView);
            load.into(appCompatImageView);
        } else {
            AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
            Intrinsics.checkNotNull(appCompatImageView);
            // Cancelling first stops an earlier load for a recycled row from filling the image
            // after it has been cleared.
            Picasso.get().cancelRequest(appCompatImageView);
            appCompatImageView.setImageDrawable(null);
        }
        TextView textView = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_redeem_message);
        Intrinsics.checkNotNull(textView);
        textView.setText(pointRedemption.getName());
        TextView textView2 = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_redeem_time);
        Intrinsics.checkNotNull(textView2);
        // Dates are joined as they are, so start "S" and end "E" show "S to E"; a null value
        // appears as the text null.
        textView2.setText(pointRedemption.getStartDate() + " to " + pointRedemption.getEndDate());
    }
}
