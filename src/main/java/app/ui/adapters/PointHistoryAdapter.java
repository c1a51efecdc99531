/*
 * Binds monthly point summaries: alternating row colors, a month label reformatted from the item's
 * expiry month string, the points used and received with a sign and the localized unit, and a row
 * click listener. While binding it also writes the parsed month and year back into the item
 * through setMonth and setYear, so displaying a row changes its model.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.PointHistoryByMonth;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ecommerce.listener.PointHistoryListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PointHistoryAdapter extends BaseRecyclerAdapter<PointHistoryByMonth> {

    public final String minusSign;

    public final String plusSign;

    public final Context context4;

    public final PointHistoryListener delegate;

    public PointHistoryAdapter(Context context, PointHistoryListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "delegate");
        this.context4 = context;
        plusSign = "+";
        minusSign = "-";
        this.delegate = listener;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_transaction, viewGroup, false);
        return v;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, PointHistoryByMonth pointHistoryByMonth, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Odd positions get row_color and even ones background_color, so position 0 is plain, 1 is
        // shaded, 2 is plain again.
        if (position % 2 == 1) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context4, R.color.row_color));
        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context4, R.color.background_color));
        }

        // Input must be year-month-day with dashes; output is a three-letter English month name
        // followed by the four-digit year, fixed to English whatever the device locale.
        DateFormat date1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        DateFormat date2 = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        String monthYear = pointHistoryByMonth.getExpiryMonth();
        Intrinsics.checkNotNull(monthYear);
        // Split on "-" with no limit, taking the year from element 0 and the month from element 1,
        // so the string needs at least one dash or get(1) throws; a two-digit month stays text,
        // such as "07".
        List array = StringsKt.split(monthYear, new String[]{"-"}, false, 0);
        String month = (String) array.get(1);
        String year = (String) array.get(0);
        String expireDate = pointHistoryByMonth.getExpiryMonth();
        Intrinsics.checkNotNull(expireDate);
        Intrinsics.checkNotNullParameter(expireDate, "dateToFormat");
        Intrinsics.checkNotNullParameter(date1, "inputFormat");
        Intrinsics.checkNotNullParameter(date2, "outputFormat");
        // Stays null when parsing fails, such as a string with no day part; the date view then
        // shows empty text while the month and year below are still stored.
        String convTime = null;
        try {
            String str = expireDate;
            Date date = date1.parse(str);
            Intrinsics.checkNotNullExpressionValue(date, "inputFormat.parse(dateToFormat)");
            convTime = date2.format(date);
        } catch (ParseException ignored) {
        }

        pointHistoryByMonth.setMonth(month);
        pointHistoryByMonth.setYear(year);

        TextView tvSpendingAmount = viewHolder.itemView.findViewById(R.id.tv_spending_amount);
        Intrinsics.checkNotNull(tvSpendingAmount);
        // Used and received points are shown with a sign and space, such as "- 120" followed by
        // the point unit string; no check is made on the sign of the value itself.
        tvSpendingAmount.setText(minusSign + " " + pointHistoryByMonth.getUsedPoint() + " " + context4.getResources().getString(R.string.point));

        TextView tvTopUpAmount = viewHolder.itemView.findViewById(R.id.tv_top_up_amount);
        Intrinsics.checkNotNull(tvTopUpAmount);
        tvTopUpAmount.setText(plusSign + " " + pointHistoryByMonth.getReceivedPoint() + " " + context4.getResources().getString(R.string.point));

        TextView tvDate = viewHolder.itemView.findViewById(R.id.tv_date);
        Intrinsics.checkNotNull(tvDate);
        tvDate.setText(convTime);

        TextView tvSpentText = viewHolder.itemView.findViewById(R.id.tv_spent_text);
        Intrinsics.checkNotNull(tvSpentText);
        tvSpentText.setText(context4.getResources().getString(R.string.str_point_out));

        TextView tvTopUpText = viewHolder.itemView.findViewById(R.id.tv_top_up_text);
        Intrinsics.checkNotNull(tvTopUpText);
        tvTopUpText.setText(context4.getResources().getString(R.string.str_point_in));

        // A new listener is made per bind and receives the item after its month and year fields
        // have been set.
        viewHolder.itemView.setOnClickListener(new PointHistoryClickListener(this, pointHistoryByMonth));
    }


}
