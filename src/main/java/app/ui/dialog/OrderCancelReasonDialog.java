/*
 * Shows the order's cancel reasons in a RecyclerView and keeps the tapped one in selectedReason.
 * The adapter reports taps back through onCancelReasonAt, which is the only writer of that field
 * and of the rows' selected flags. The confirm click reads selectedReason and the comment box at
 * click time, so the delegate always gets the latest pick and the text as typed.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ecommerce.listener.CancelReasonIndexListener;
import app.ecommerce.listener.CancelReasonListener;
import app.ui.adapter.OrderCancelReasonAdapter;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderCancelReasonVO;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Lets the customer pick one of the order's cancel reasons and add a comment. Confirm hands the
 * picked reason and the comment to the delegate (OrderDetailActivity sends the cancel request) and
 * closes the dialog; without a picked reason confirm does nothing. Cancel and close only close it.
 */
public final class OrderCancelReasonDialog extends BaseDialogFragment implements CancelReasonIndexListener {
    /**
     * The selected flags are written on the elements of this list, which are the caller's own
     * objects, so the marks stay on them after the dialog closes.
     */
    public final List<OrderCancelReasonVO> reasons;
    public final CancelReasonListener delegate;
    public OrderCancelReasonAdapter adapter;
    /**
     * Null until the first tap. A later tap replaces it, and nothing sets it back to null.
     */
    public OrderCancelReasonVO selectedReason;

    public OrderCancelReasonDialog(List<OrderCancelReasonVO> reasons, CancelReasonListener delegate) {
        Intrinsics.checkNotNullParameter(reasons, "reasons");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.reasons = reasons;
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_order_cancel_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The adapter exists only from here on, so onCancelReasonAt must not run before the view
        // is created, because it calls notifyDataSetChanged on the adapter.
        this.adapter = new OrderCancelReasonAdapter(view.getContext(), this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_cancel_reason);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(this.adapter);
        this.adapter.setItems(this.reasons);
        // One listener serves both the close and the cancel button, and neither calls the
        // delegate.
        View.OnClickListener close = v -> dismiss();
        view.findViewById(R.id.btn_close).setOnClickListener(close);
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(close);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (this.selectedReason != null) {
                // The comment is read from the box only at confirm time, and an empty box gives an
                // empty string.
                String comment = String.valueOf(((AppCompatEditText) view.findViewById(R.id.et_reason)).getText());
                this.delegate.onCancelReasonSelected(this.selectedReason, comment);
                // Dismiss comes after the delegate call, so the delegate runs while the dialog is
                // still showing.
                dismiss();
            }
        });
    }

    /** One reason at a time: the picked row is marked selected and the others cleared. */
    @Override
    public void onCancelReasonAt(int index, OrderCancelReasonVO reason) {
        this.selectedReason = reason;
        // Compared by identity: with three reasons and the second one tapped, the flags end as
        // false, true, false.
        for (OrderCancelReasonVO item : this.reasons) {
            item.setSelected(item == reason);
        }
        // A full refresh, since up to two rows change: the old pick and the new one.
        this.adapter.notifyDataSetChanged();
    }
}
