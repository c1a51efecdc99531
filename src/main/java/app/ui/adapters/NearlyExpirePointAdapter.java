/*
 * Binds NearlyExpirePoint items to item_nearly_expire_point rows. Each row gets an alternating
 * background color, the point count followed by the points string, and the expire and receive
 * dates converted from year-month-day text to day and short month. A date that cannot be parsed
 * leaves its text null instead of failing the bind.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.NearlyExpirePoint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * This adapter is used to display the listing of points that are about to expire
 *
 */
public final class NearlyExpirePointAdapter extends BaseRecyclerAdapter {

  /**
   * Used for the color and string lookups in bindItem, which rely on this context rather than the
   * one passed to createView.
   */
  public final Context context;

  public NearlyExpirePointAdapter(final Context context) {
    super(context);

    Intrinsics.checkNotNullParameter(context,"context");
    this.context = context;
  }

  @Override
  public void bindItem(final BaseViewHolder viewHolder, final Object item, final int position) {
    final NearlyExpirePoint point = (NearlyExpirePoint) item;
    Intrinsics.checkNotNullParameter(viewHolder,"viewHolder");
    // Odd positions get row_color and even ones background_color, e.g. 0 and 2 get
    // background_color while 1 and 3 get row_color. Both branches set a color because a reused row
    // keeps its last background.
    if (position % 2 == 1) {
      viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context,R.color.row_color));
    } else {
      viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context,R.color.background_color));
    }
    final Locale locale = Locale.ENGLISH;
    // Locale.ENGLISH makes the month abbreviation from "dd MMM" English whatever the device
    // locale. Both formats are built anew on each bind.
    final DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
    final DateFormat outputFormat = new SimpleDateFormat("dd MMM", locale);

    // A null item or a null expire date throws at these checks, and a null receive date throws
    // further down, before any text is set.
    Intrinsics.checkNotNull(point);
    final String expireDate = point.getExpireDate();
    Intrinsics.checkNotNull(expireDate);
    // An unparseable date leaves the formatted text null
    String date = null;
    String receiveDate = null;
    try {
      final Date parsed = inputFormat.parse(expireDate);
      Intrinsics.checkNotNullExpressionValue(parsed, "inputFormat.parse(dateToFormat)");
      date = outputFormat.format(parsed);
    } catch (ParseException e) {
    }
    final String rawReceiveDate = point.getReceiveDate();
    Intrinsics.checkNotNull(rawReceiveDate);
    try {
      final Date parsed = inputFormat.parse(rawReceiveDate);
      Intrinsics.checkNotNullExpressionValue(parsed, "inputFormat.parse(dateToFormat)");
      receiveDate = outputFormat.format(parsed);
    } catch (ParseException e) {
    }

    viewHolder.itemView.<TextView>findViewById(R.id.tv_nearly_expire_point)
            .setText(point.getPoint()+this.context.getString(R.string.points));
    // When the receive date did not parse, receiveDate is null and string concatenation shows it
    // as the word "null". An unparsed expire date instead gives empty text below.
    viewHolder.itemView.<TextView>findViewById(R.id.tv_nearly_expire_point_message)
            .setText("Receive points on "+receiveDate);

    viewHolder.itemView.<TextView>findViewById(R.id.tv_nearly_expire_point_date)
            .setText(date);
  }

  @Override
  public View createView(final Context context, final ViewGroup viewGroup, final int viewType) {
    return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context,
            R.layout.item_nearly_expire_point, viewGroup, false,
            "from(context)\n          \u2026_point, viewGroup, false)");
  }
}
