/*
 * Binds each CouponHistory entry to a timeline row in a RecyclerView list built on
 * BaseRecyclerAdapter. The connector lines above and below each row are shown or hidden from its
 * position and the item count, so the line starts at the first row and ends at the last. The
 * entry's status picks a colored HTML font wrapper and a card drawable. The wrapped status is
 * stored in statusText, joined with the branch name in black, and rendered through Html.fromHtml
 * into one text view.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.CouponHistory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CouponHistoryAdapter extends BaseRecyclerAdapter<CouponHistory> {

    /**
     * Shared scratch value: each bindItem overwrites it in every branch of the status switch
     * before reading it back, so it holds meaning only within one bind.
     */
    public String statusText;

    public CouponHistoryAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, CouponHistory object, int position) {
        CouponHistory couponHistoryVO = (CouponHistory) object;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        // With two or more rows, for example 3, row 0 hides the upper line, row 1 shows both and
        // row 2 hides the lower line. With one row, both lines are hidden.
        if(this.getItemCount() > 1) {
            viewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.VISIBLE);
            if (position == 0) {
                viewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.GONE);
                viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.VISIBLE);
            }

            if (position == this.getItemCount() - 1) {
                viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.GONE);
            }
        }else {
            viewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.GONE);
            viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.GONE);
        }

        Intrinsics.checkNotNull(couponHistoryVO);
        String status = couponHistoryVO.getStatus();
        // Status must be non-null; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(status);
        String statusType;
        // Maps status, ignoring case, to SELECTED, USED or EXPIRED, or to the empty string for
        // anything else, which reaches the default case.
        if(StringsKt.equals(status, "selected", true)) {
            statusType = "SELECTED";
        } else {
            statusType = "";
        }
        status = couponHistoryVO.getStatus();
        Intrinsics.checkNotNull(status);
        if(StringsKt.equals(status, "used", true)) statusType = "USED";
        status = couponHistoryVO.getStatus();
        Intrinsics.checkNotNull(status);
        if(StringsKt.equals(status, "expired", true)) statusType = "EXPIRED";

            // Each known status keeps its own spelling as the shown text but gets its own color
            // and card drawable. The default case uses the raw status with no font tag and the
            // coupon_up drawable.
            switch(statusType) {
            case "USED": {
                String text = couponHistoryVO.getStatus();
                Intrinsics.checkNotNull(text);
                Intrinsics.checkNotNullParameter(text, "text");
                StringBuilder builder = new StringBuilder();
                this.statusText = builder.append("<font color='#E7442E'>").append(text).append("</font>").toString();
                ImageView cardImage = viewHolder.itemView.findViewById(R.id.img_card);
                Intrinsics.checkNotNull(cardImage);
                cardImage.setImageResource(R.drawable.coupon_out);
                break;
            }
            case "EXPIRED": {
                String text = couponHistoryVO.getStatus();
                Intrinsics.checkNotNull(text);
                Intrinsics.checkNotNullParameter(text, "text");
                StringBuilder builder = new StringBuilder();
                this.statusText = builder.append("<font color='#858585'>").append(text).append("</font>").toString();
                ImageView cardImage = viewHolder.itemView.findViewById(R.id.img_card);
                Intrinsics.checkNotNull(cardImage);
                cardImage.setImageResource(R.drawable.expired_coupon);
                break;
            }
            case "SELECTED": {
                String text = couponHistoryVO.getStatus();
                Intrinsics.checkNotNull(text);
                Intrinsics.checkNotNullParameter(text, "text");
                StringBuilder builder = new StringBuilder();
                this.statusText = builder.append("<font color='#5598ba'>").append(text).append("</font>").toString();
                ImageView cardImage = viewHolder.itemView.findViewById(R.id.img_card);
                Intrinsics.checkNotNull(cardImage);
                cardImage.setImageResource(R.drawable.coupon_in);
                break;
            }
            default: {
                this.statusText = couponHistoryVO.getStatus();
                ImageView cardImage = viewHolder.itemView.findViewById(R.id.img_card);
                Intrinsics.checkNotNull(cardImage);
                cardImage.setImageResource(R.drawable.coupon_up);
            }
        }

        String branchName = couponHistoryVO.getBranchName();
        // A null branch name throws here, before any text is set.
        Intrinsics.checkNotNull(branchName);
        TextView tvTransactionTime = viewHolder.itemView.findViewById(R.id.tv_transaction_time);
        Intrinsics.checkNotNull(tvTransactionTime);
        tvTransactionTime.setText(couponHistoryVO.getTxnDateTime());
        String currentStatus = this.statusText;
        Intrinsics.checkNotNullParameter(branchName, "text");
        StringBuilder branchBuilder = new StringBuilder();
        String branchText = branchBuilder.append("<font color='#000000'>").append(branchName).append("</font>").toString();
        // stringPlus concatenates with no separator, so status Used and branch B give <font
        // color='#E7442E'>Used</font><font color='#000000'>B</font>.
        String transactionText = Intrinsics.stringPlus(currentStatus, branchText);
        TextView tvTransaction = viewHolder.itemView.findViewById(R.id.tv_transaction);
        Intrinsics.checkNotNull(tvTransaction);
        // Html.fromHtml turns the font tags into color spans, so status and branch show in their
        // two colors within a single view.
        tvTransaction.setText(Html.fromHtml(transactionText), TextView.BufferType.SPANNABLE);
        TextView tvCouponName = viewHolder.itemView.findViewById(R.id.tv_coupon_name);
        Intrinsics.checkNotNull(tvCouponName);
        tvCouponName.setText(couponHistoryVO.getCouponName(), TextView.BufferType.SPANNABLE);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_history, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…istory, viewGroup, false)");
        return view;
    }
}
