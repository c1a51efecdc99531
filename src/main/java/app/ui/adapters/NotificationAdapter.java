/*
 * Binds notification rows: title and message in the variant picked by the stored language
 * preference, an icon picked by notification type code, the timestamp and a selection checkbox.
 * selectionMode and selectAll are plain fields read only at bind time, so callers change them and
 * then refresh the list; setSelectAll does that refresh itself. Each bind rewrites the item's
 * selected flag and the shared selectedCount from those two fields. It also attaches a fresh
 * SelectionCheckedListener and NotificationClickListener that receive this adapter, so they can
 * reach its fields.
 */
package app.ui.adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.NotificationVO;

import java.util.ArrayList;
import java.util.List;

import app.ecommerce.listener.NotificationListener;
import app.ecommerce.listener.NotificationToggleListener;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends BaseRecyclerAdapter<NotificationVO> {

    /**
     * With selectionMode on, true marks every bound item selected with the selected background,
     * and false clears every one; with selectionMode off this flag has no effect.
     */
    public boolean selectAll;

    /**
     * Starts true and is set to false only for the programmatic setChecked call in bindItem, then
     * back to true before the new checkbox listener is attached.
     */
    public boolean suppressCheckListener;
    public boolean selectedFlag;

    public final Context context2;

    /**
     * Aliases the base adapter's items list and is reassigned at every bind, so position lookups
     * below index the same list the base adapter binds from.
     */
    public List<NotificationVO> notifications;

    public List<NotificationVO> selectedItems;

    public final NotificationListener delegate;

    public final NotificationToggleListener deleteDelegate;

    /**
     * Read once at construction from the "language_key" preference with "en" as the default; since
     * the field is final, a later language change only shows through a new adapter.
     */
    public final String language;

    /**
     * When false, every bind hides the checkbox, clears the item's selected flag and resets
     * selectedCount to 0.
     */
    public boolean selectionMode;


    /**
     * Overwritten on every bind rather than accumulated: the notifications size when selectAll is
     * on in selection mode, otherwise 0, so it reflects the last row bound.
     */
    public int selectedCount;


    /**
     * Created with an initial capacity equal to the notification count; that only reserves space
     * and holds no entries.
     */
    public SparseBooleanArray checkedStates;


    /**
     * The flag only takes effect inside bindItem, so the full refresh is what applies it to rows
     * already on screen.
     */
    public void setSelectAll(boolean selectAllFlag) {
        this.selectAll = selectAllFlag;
        notifyDataSetChanged();
    }

    public NotificationAdapter(Context context, NotificationListener listener,
                               NotificationToggleListener deleteDelegate,
                               List<NotificationVO> list) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "delegate");
        Intrinsics.checkNotNullParameter(deleteDelegate, "deleteDelegate");
        Intrinsics.checkNotNullParameter(list, "list");
        this.context2 = context;
        this.delegate = listener;
        this.deleteDelegate = deleteDelegate;
        notifications = items;
        selectedItems = new ArrayList<>();
        // Default shared preferences are read synchronously on the constructing thread.
        language = PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", "en");
        suppressCheckListener = true;
        // An empty items list gives a capacity of 0, which SparseBooleanArray accepts.
        checkedStates = new SparseBooleanArray(notifications.size());
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params are resolved.
        View v = LayoutInflater.from(context).inflate(R.layout.item_notification, viewGroup, false);
        return v;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, NotificationVO notificationVO, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        notifications = items;
        // "en" uses the plain fields, "my" the Unicode fields and "fr" the Zawgyi fields; any
        // other code, or a null preference, leaves both text views untouched.
        if (language != null) {
            switch (language) {
                case "en": {
                    TextView tv_description = viewHolder.itemView.findViewById(R.id.tv_description);
                    Intrinsics.checkNotNull(tv_description);
                    tv_description.setText(notificationVO.getMessage());
                    TextView tv_title = viewHolder.itemView.findViewById(R.id.tv_title);
                    Intrinsics.checkNotNull(tv_title);
                    tv_title.setText(notificationVO.getTitle());
                    break;
                }
                case "my": {
                    TextView tv_description = viewHolder.itemView.findViewById(R.id.tv_description);
                    Intrinsics.checkNotNull(tv_description);
                    tv_description.setText(notificationVO.getMessageUnicode());
                    TextView tv_title = viewHolder.itemView.findViewById(R.id.tv_title);
                    Intrinsics.checkNotNull(tv_title);
                    tv_title.setText(notificationVO.getTitleUnicode());
                    break;
                }
                case "fr": {
                    TextView tv_description = viewHolder.itemView.findViewById(R.id.tv_description);
                    Intrinsics.checkNotNull(tv_description);
                    tv_description.setText(notificationVO.getMessageZawgyi());
                    TextView tv_title = viewHolder.itemView.findViewById(R.id.tv_title);
                    Intrinsics.checkNotNull(tv_title);
                    tv_title.setText(notificationVO.getTitleZawgyi());
                    break;
                }
            }
        }

        Intrinsics.checkNotNull(notificationVO);
        String notiTypeCode = notificationVO.getNotiTypeCode();
        ImageView notiIcon;
        // Unknown codes and a null code both fall back to the default icon, and several codes
        // share a drawable: the sender transfer reuses the use-point icon, while receive,
        // receiver-transfer and claim point all use the receive-point icon.
        if (notiTypeCode != null) {
            switch (notiTypeCode) {
                case "USE_POINT":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.use_point_noti_icon);
                    break;
                case "EXPIRE_POINT":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.expire_point_noti_icon);
                    break;
                case "NEW_POINT_REDEMPTION_PROGRAM":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.new_point_redeem_noti_icon);
                    break;
                case "NEW_OFFER":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.new_offer_noti_icon);
                    break;
                case "EXPIRE_COUPON":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.expire_point_icon);
                    break;
                case "NEW_COUPON":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.new_coupon_noti_icon);
                    break;
                case "SPENT_MONEY":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.send_money_noti_icon);
                    break;
                case "RECEIVE_POINT":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.receive_point_noti_icon);
                    break;
                case "TOPUP":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.receive_money_noti_icon);
                    break;
                case "TRANSFER_POINT_SENDER":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.use_point_noti_icon);
                    break;
                case "TRANSFER_POINT_RECEIVER":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.receive_point_noti_icon);
                    break;
                case "CLAIM_POINT":
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.receive_point_noti_icon);
                    break;
                default:
                    notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
                    notiIcon.setImageResource(R.drawable.default_notification_icon);
                    break;
            }
        } else {
            notiIcon = viewHolder.itemView.findViewById(R.id.imageView);
            notiIcon.setImageResource(R.drawable.default_notification_icon);
        }

        TextView tv_time = viewHolder.itemView.findViewById(R.id.tv_time);
        Intrinsics.checkNotNull(tv_time);
        // The date-time string is shown as the item supplies it, with no reformatting.
        tv_time.setText(notificationVO.getNotiDateTime());

        // The checked state is set before this bind's listener is attached, so the change can only
        // reach a listener left on the recycled holder by an earlier bind; the flag is false while
        // that happens.
        this.suppressCheckListener = false;
        ((MaterialCheckBox) viewHolder.itemView.findViewById(R.id.cb_check)).setChecked(this.notifications.get(position).isSelected());

        this.suppressCheckListener = true;
        ((MaterialCheckBox) viewHolder.itemView.findViewById(R.id.cb_check)).setOnCheckedChangeListener(new SelectionCheckedListener(this, position, viewHolder));

        // In selection mode the checkbox shows and the item's selected flag follows selectAll; for
        // 12 notifications with selectAll on, each bind sets selectedCount to 12.
        if (selectionMode) {
            viewHolder.itemView.findViewById(R.id.cb_check).setVisibility(View.VISIBLE);
            if (this.selectAll) {
                notificationVO.setSelected(true);
                selectedCount = notifications.size();
                viewHolder.itemView.setBackgroundColor(ContextCompat
                        .getColor(context2, R.color.selected_color));
            } else {
                notificationVO.setSelected(false);
                selectedCount = 0;
                viewHolder.itemView.setBackgroundColor(ContextCompat
                        .getColor(context2, R.color.background_color));
            }
        } else {
            // Leaving selection mode clears each row as it is rebound, so rows off screen keep
            // their old selected flag until they are bound again.
            viewHolder.itemView.findViewById(R.id.cb_check).setVisibility(View.GONE);
            notificationVO.setSelected(false);
            selectedCount = 0;
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context2, R.color.background_color));
        }

        // A new row click listener is created on each bind, carrying this item rather than the
        // position.
        viewHolder.itemView.setOnClickListener(new NotificationClickListener(this, notificationVO));
    }
}
