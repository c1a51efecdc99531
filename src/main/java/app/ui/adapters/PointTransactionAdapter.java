/*
 * Shows PointHistory entries as timeline rows. bindItem runs in a fixed order. First it sets the
 * connector lines from the row position and item count. Then it builds the branch suffix and
 * formats the point amount once. Next the transaction type picks the icon, sign and colour and
 * leaves the amount markup in amountText. Last it writes time, title and amount to the row.
 * Because the amount goes through Html.fromHtml, the markup from the red and blue helpers shows as
 * styling. Every view type inflates the same row layout.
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
import com.pelnolia.ecommerce.models.PointHistory;

import app.ui.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds point history rows: a timeline connector, a signed and coloured amount, an icon chosen by
 * transaction type, and the type plus branch as the title.
 */
public final class PointTransactionAdapter extends BaseRecyclerAdapter<PointHistory> {
    /**
     * Used on every bind to read the R.string.point label, while createView inflates from its own
     * context argument.
     */
    public final Context context;
    /**
     * Holds the amount markup of the row bound last; every bind overwrites it before it is shown,
     * so it carries nothing from one row to the next.
     */
    public String amountText = "";

    public PointTransactionAdapter(Context context) {
        super(context);
        // The check runs after super(context) has already received the context, and a null context
        // throws before the field is stored.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies its layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_transaction_detail, viewGroup, false);
        // Throws if the inflater returned null, so the caller always gets a view.
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          …detail, viewGroup, false)");
        return inflate;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public void bindItem(BaseViewHolder baseViewHolder, PointHistory item, int i) {
        // The cast changes nothing, because item is already a PointHistory.
        PointHistory pointHistory = (PointHistory) item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        // With several rows the first hides its upper connector and the last its lower one; a
        // single row hides both, as there is nothing to join it to.
        if (getItemCount() > 1) {
            // Both lines are made visible first because a recycled holder may still have one
            // hidden from an earlier position. With three rows, row 0 then hides its upper line,
            // row 2 its lower line, and row 1 keeps both.
            baseViewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.VISIBLE);
            baseViewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.VISIBLE);
            if (i == 0) {
                baseViewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.GONE);
                // Restating the lower line as visible changes nothing, since with two or more rows
                // the first row is never the last.
                baseViewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.VISIBLE);
            }
            if (i == getItemCount() - 1) {
                baseViewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.GONE);
            baseViewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.GONE);
        }
        // A null entry throws here, after its connector lines have already been set.
        Intrinsics.checkNotNull(pointHistory);
        String branchSuffix = "";
        // A null branch name leaves the suffix empty, so the title is just the type; "Transfer In"
        // at branch "Main" becomes "Transfer In @ Main".
        if (pointHistory.getBranchName() != null) {
            String branchName = pointHistory.getBranchName();
            Intrinsics.checkNotNull(branchName);
            branchSuffix = Intrinsics.stringPlus(" @ ", branchName);
        }
        Long point = pointHistory.getPoint();
        // A null point fails the bind here, before any text on the row is set.
        Intrinsics.checkNotNull(point);
        // The amount is formatted once and reused by every branch below.
        String formatNumber = AppUtils.formatNumber(point);
        String txnType = pointHistory.getTxnType();
        // Each known type sets icon and amount, then breaks out of this whole block; an unknown or
        // null type falls out of the switch into the unsigned fallback below.
        amount:
        {
            if (txnType != null) {
                // Matches are exact and case-sensitive. Debit types get "- " and red text, credit
                // types "+ " and blue; "Use", "Transfer Out" and "Adjust Out" share one icon, as
                // do "Transfer In" and "Adjust In".
                switch (txnType) {
                    case "Redeem": {
                        // If formatNumber gives "150", the text is "- 150 " followed by the
                        // R.string.point text, before redText wraps it.
                        String text = "- " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        // Throws if the row layout has no img_card view; every branch repeats this
                        // check.
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.redeem_point_icon);
                        this.amountText = AppUtils.redText(text);
                        break amount;
                    }
                    case "Receive": {
                        String text = "+ " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.receive_point_icon_gbh);
                        this.amountText = AppUtils.blueText(text);
                        break amount;
                    }
                    case "Use": {
                        String text = "- " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.transfer_point_out_icon);
                        this.amountText = AppUtils.redText(text);
                        break amount;
                    }
                    case "Transfer In": {
                        String text = "+ " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.transfer_point_in_icon);
                        this.amountText = AppUtils.blueText(text);
                        break amount;
                    }
                    case "Transfer Out": {
                        String text = "- " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.transfer_point_out_icon);
                        this.amountText = AppUtils.redText(text);
                        break amount;
                    }
                    case "Adjust Out": {
                        String text = "- " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.transfer_point_out_icon);
                        this.amountText = AppUtils.redText(text);
                        break amount;
                    }
                    case "Adjust In": {
                        String text = "+ " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.transfer_point_in_icon);
                        this.amountText = AppUtils.blueText(text);
                        break amount;
                    }
                    // Expired uses the same use_point icon as the fallback, but unlike the
                    // fallback it still gets the minus sign and red text.
                    case "Expired": {
                        String text = "- " + formatNumber + ' ' + this.context.getResources().getString(R.string.point);
                        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setImageResource(R.drawable.use_point);
                        this.amountText = AppUtils.redText(text);
                        break amount;
                    }
                    default:
                        break;
                }
            }
            // Unknown or missing transaction type: plain amount with the default icon
            String text = formatNumber + ' ' + this.context.getResources().getString(R.string.point);
            ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
            Intrinsics.checkNotNull(imageView);
            imageView.setImageResource(R.drawable.use_point);
            // Stored without redText or blueText, so the amount shows in the TextView's own colour
            // and with no sign added.
            this.amountText = text;
        }
        // The type is read again for the title; a null type has already gone through the fallback
        // above, and the title then shows only the branch suffix.
        String txnType2 = pointHistory.getTxnType();
        if (txnType2 == null) {
            // Replacing null with an empty string keeps stringPlus from writing the text "null" at
            // the start of the title.
            txnType2 = "";
        }
        String stringPlus = Intrinsics.stringPlus(txnType2, branchSuffix);
        TextView textView = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_transaction_time);
        Intrinsics.checkNotNull(textView);
        // The date-time text is shown exactly as the entry holds it, with no formatting here.
        textView.setText(pointHistory.getTxnDateTime());
        TextView textView2 = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_transaction);
        Intrinsics.checkNotNull(textView2);
        textView2.setText(stringPlus);
        TextView textView3 = (TextView) baseViewHolder.itemView.findViewById(R.id.tv_amount);
        Intrinsics.checkNotNull(textView3);
        // amountText is parsed as HTML, so any markup in it is rendered as styling rather than
        // shown as tags.
        textView3.setText(Html.fromHtml(this.amountText), TextView.BufferType.SPANNABLE);
    }
}
