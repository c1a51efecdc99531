/*
 * Shows wallet transactions as a vertical timeline. Each bind first shows or hides the upper and
 * lower line views from the row's position. It then sorts the transaction into top-up or spending,
 * picks the icon and wraps the amount in a colored font tag. Finally it writes the time, the type
 * with the branch, and the amount. The markup passes through the amountHtml field, which each bind
 * overwrites before the amount view reads it.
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
import com.pelnolia.ecommerce.models.WalletHistory;

public final class TransactionDetailAdapter extends BaseRecyclerAdapter<WalletHistory> {
    public String amountHtml;

    public TransactionDetailAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_transaction_detail, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<WalletHistory>.BaseViewHolder viewHolder, WalletHistory item,
            int position) {
        // Lines are reset to visible first because the holder may be recycled; with 3 rows, row 0
        // hides its upper line, row 1 shows both and row 2 hides its lower line, while a single
        // row hides both.
        if (getItemCount() > 1) {
            viewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.VISIBLE);
            viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.VISIBLE);
            if (position == 0) {
                viewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.GONE);
                viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.VISIBLE);
            }

            if (position == getItemCount() - 1)
                viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.GONE);
        } else {
            viewHolder.itemView.findViewById(R.id.crowUpperLine).setVisibility(View.GONE);
            viewHolder.itemView.findViewById(R.id.crowLowerLine).setVisibility(View.GONE);
        }

        // Only a type equal to "topup" ignoring case gives TOPUP, for example "TopUp"; any other
        // type, a null type or a null item gives SPENT.
        String transactionType =
                item != null && item.getTransactionType() != null
                        && item.getTransactionType().equalsIgnoreCase("topup") ? "TOPUP" : "SPENT";


        String branchName = "";

        switch (transactionType) {
            case "TOPUP": {
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.img_card);
                if (imageView != null)
                    imageView.setImageResource(R.drawable.top_up_icon_gbh);
                String txnType = item != null && item.getTxnTypeText() != null ? item.getTxnTypeText() : "";
                // The amount prefers the formatted amount text, falls back to the raw amount and
                // ends as an empty string, so the tag never wraps null.
                String amount = item != null && item.getAmountText() != null ? item.getAmountText()
                        : item != null && item.getAmount() != null ? item.getAmount() : "";
                amountHtml = "<font color='#5598ba'>" + amount + "</font>";
                break;
            }
            case "SPENT": {
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.img_card);
                if (imageView != null)
                    imageView.setImageResource(R.drawable.top_up_spent_icon);
                String txnType = item != null && item.getTxnTypeText() != null ? item.getTxnTypeText() : "";
                String amount = item != null && item.getAmountText() != null ? item.getAmountText()
                        : item != null && item.getAmount() != null ? item.getAmount() : "";
                amountHtml = "<font color='#E7442E'>" + amount + "</font>";
                break;
            }
            case "use": {
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.img_card);
                if (imageView != null)
                    imageView.setImageResource(R.drawable.use_point);
                String txnType = "Use points";
                break;
            }
            case "receive": {
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.img_card);
                if (imageView != null)
                    imageView.setImageResource(R.drawable.receive_point);
                String txnType = "Receive points";
                break;
            }
            default: {
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.img_card);
                if (imageView != null)
                    imageView.setImageResource(R.drawable.top_up_icon_gbh);
                String txnType = item != null && item.getTxnTypeText() != null ? item.getTxnTypeText() : "";
                String amount = item != null && item.getAmountText() != null ? item.getAmountText()
                        : item != null && item.getAmount() != null ? item.getAmount() : "";
                amountHtml = "<font color='#5598ba'>" + amount + "</font>";
                break;
            }
        }

        // branchName stays empty when the item or its branch name is null, so the type line then
        // ends with just a space.
        if (item != null && item.getBranchName() != null)
            branchName = item.getBranchName();
        TextView transactionTimeTextView =
                (TextView) viewHolder.itemView.findViewById(R.id.tv_transaction_time);
        // Each view is looked up and checked for null, so a layout without one of these ids skips
        // that field instead of crashing.
        if (transactionTimeTextView != null)
            transactionTimeTextView.setText(item == null ? null : item.getTxnDateTime());
        TextView transactionTypeTextView =
                (TextView) viewHolder.itemView.findViewById(R.id.tv_transaction);
        if (transactionTypeTextView != null)
            transactionTypeTextView.setText((item == null ? null : item.getTxnTypeText()) + " " + branchName);
        TextView amountTextView = (TextView) viewHolder.itemView.findViewById(R.id.tv_amount);
        // Html.fromHtml turns the font tag into a colored span, and SPANNABLE stores the result as
        // spannable text so the span is kept.
        if (amountTextView != null)
            amountTextView.setText(Html.fromHtml(amountHtml), TextView.BufferType.SPANNABLE);
    }
}
