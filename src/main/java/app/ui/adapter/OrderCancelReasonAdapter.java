package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;

import app.ecommerce.listener.CancelReasonIndexListener;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter to display list of order cancellation reasons.
 *
 */
public final class OrderCancelReasonAdapter extends BaseRecyclerAdapter {

  /**
   * Receives the chosen reason through the row and radio button listeners.
   */
  public CancelReasonIndexListener delegate;

/**
 * Initializes the order cancel reason adapter with the given [context] and [delegate].
 *
 * @param context The context in which this adapter is being used.
 * @param delegate The delegate responsible for handling order cancellation reason-related actions.
 */

  public OrderCancelReasonAdapter(final Context context, CancelReasonIndexListener delegate) {
    super(context);

    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(delegate, "delegate");

    this.delegate = delegate;
  }

  @Override
  public void bindItem(final BaseViewHolder viewHolder, final Object item,
          final int position) {
    final OrderCancelReasonVO reason = (OrderCancelReasonVO) item;
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    final RadioButton reasonButton = viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.rdb_reason);
    final Boolean selected = reason == null ? null : reason.isSelected();
    // A null reason, or a null selected flag, throws here before any view is bound. Because of
    // this, the reason is non-null when its title is read below.
    Intrinsics.checkNotNull(selected);
    // Set from the model on every bind so a recycled row does not keep an earlier choice.
    reasonButton.setChecked(selected);
    // The row and its radio button both get listeners built with the same holder, position and
    // reason. The position is the one captured at bind time.
    viewHolder.itemView.setOnClickListener(
            new OrderCancelReasonClickListener(viewHolder, this, position, reason));
    viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.rdb_reason)
            .setOnClickListener(
                    new CancelReasonClickListener(viewHolder, this, position, reason));
    viewHolder.itemView.<MaterialRadioButton>findViewById(R.id.rdb_reason)
            .setText(reason.getTitle());
  }

  /**
 * Creates the view for each item in the order cancel reason list.
 *
 * @param context The context in which the view is being created.
 * @param viewGroup The parent view group in which the view will be added.
 * @param viewType The view type for the item.
 * @return The created view for the item.
 */

  @Override
  public View createView(final Context context, final ViewGroup viewGroup,
          final int viewType) {
    return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context,
            R.layout.item_dialog_cancel_reason, viewGroup, false,
            "from(context)\n          \u2026reason, viewGroup, false)");
  }
}
