/*
 * Binds NotificationVO items to item_ecommerce_notification rows. The title and message text are
 * chosen by a language code read once from default SharedPreferences; the row also gets an icon
 * from the item's icon path, a time, and a check box whose state and visibility come from the
 * item. Each bind attaches fresh listeners: check box changes go to NotificationSwitchListener and
 * check box clicks to NotificationCheckListener. Clicks on the row or the description go to
 * listeners that call delegate only when getHasDetail() is 1.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.NotificationVO;

import java.util.ArrayList;
import java.util.List;

import app.ecommerce.listener.NotificationListener;
import app.ecommerce.listener.NotificationToggleListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * This adapter is used to display the listing of the notification
 *
 */
public final class NotificationAdapter extends BaseRecyclerAdapter<NotificationVO> {

  /**
   * The listeners reach this through their owner reference: check box clicks call
   * onNotificationSelectionToggled and detail clicks call onNotificationRead.
   */
  public final NotificationListener delegate;

  public final NotificationToggleListener deleteDelegate;

  public boolean selectable;

  /**
   * Follows the latest check box change in the list.
   */
  public boolean checked;

  /**
   * Final and set only in the constructor, so a later language change in preferences reaches the
   * rows only through a new adapter.
   */
  public final String language;

/**
 * Initializes the notification adapter with the given [context], [delegate], [deleteDelegate], and [list].
 *
 * @param context The context in which this adapter is being used.
 * @param delegate The delegate responsible for handling notification-related actions.
 * @param deleteDelegate The delegate responsible for handling notification deletion actions.
 * @param list The notification list given by the caller; it is only null-checked here.
 */

  public NotificationAdapter(final Context context, final NotificationListener delegate,
          final NotificationToggleListener deleteDelegate, final List<NotificationVO> list) {
    super(context);

    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    Intrinsics.checkNotNullParameter(deleteDelegate, "deleteDelegate");
    Intrinsics.checkNotNullParameter(list, "list");
    this.delegate = delegate;
    this.deleteDelegate = deleteDelegate;
    new ArrayList<>();
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
    // Falls back to "en" when "language_key" is absent.
    this.language = preferences.getString("language_key", "en");
  }

  /**
   * A null item is tolerated because every field read is guarded. It gives empty texts, an
   * unchecked box and a false more-button state.
   */
  @Override
  public void bindItem(final BaseViewHolder viewHolder,
          final NotificationVO item, final int position) {
    final NotificationVO notification = (NotificationVO) item;
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // Only "en", "my" and "fr" set the texts, from getTitle/getMessage,
    // getTitleUnicode/getMessageUnicode and getTitleZawgyi/getMessageZawgyi in that order. Any
    // other code leaves both views showing what a reused row had before.
    if ("en".equals(language)) {
      viewHolder.itemView.<TextView>findViewById(R.id.tv_description)
              .setText(notification == null ? null : ((NotificationVO) notification).getMessage());
      viewHolder.itemView.<AppCompatTextView>findViewById(R.id.tv_title).setText(
              notification == null ? null : ((NotificationVO) notification).getTitle());
    } else if ("my".equals(language)) {
      viewHolder.itemView.<TextView>findViewById(R.id.tv_description)
              .setText(notification == null ? null : ((NotificationVO) notification).getMessageUnicode());
      viewHolder.itemView.<AppCompatTextView>findViewById(R.id.tv_title).setText(
              notification == null ? null : ((NotificationVO) notification).getTitleUnicode());
    } else if ("fr".equals(language)) {
      viewHolder.itemView.<TextView>findViewById(R.id.tv_description).setText(
              notification == null ? null : ((NotificationVO) notification).getMessageZawgyi());
      viewHolder.itemView.<AppCompatTextView>findViewById(R.id.tv_title).setText(
              notification == null ? null : ((NotificationVO) notification).getTitleZawgyi());
    }

    AppCompatImageView appCompatImageView =
            viewHolder.itemView.<AppCompatImageView>findViewById(R.id.imageView);
    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "viewHolder.itemView.imageView");
    // The icon path may be null; default_notification_icon is passed as the drawable argument.
    ViewExtensionsKt.loadImage$default(
            appCompatImageView,
            notification == null ? null : ((NotificationVO) notification).getIconPath(),
            R.drawable.default_notification_icon, null, null, null, null, 60);
    viewHolder.itemView.<AppCompatTextView>findViewById(R.id.tv_time).setText(
            notification == null ? null : ((NotificationVO) notification).getNotiDateTime());
    // The checked state is set before this bind's listeners are attached, so setting it here never
    // reaches this item's NotificationSwitchListener.
    viewHolder.itemView.<MaterialCheckBox>findViewById(R.id.cb_check).setChecked(
            notification == null ? false : ((NotificationVO) notification).isSelected());
    // Check box visibility follows getShowCheckBox only for a non-null item; for null it stays as
    // it was.
    if (notification != null) {
      CheckBox checkBox = viewHolder.itemView.<MaterialCheckBox>findViewById(R.id.cb_check);
      Intrinsics.checkNotNullExpressionValue(checkBox, "viewHolder.itemView.cb_check");
      ViewExtensionsKt.setVisibilityState$default(checkBox, ((NotificationVO) notification).getShowCheckBox(), false, 2);
    }

    AppCompatTextView moreButton = viewHolder.itemView.<AppCompatTextView>findViewById(R.id.btn_more);
    Intrinsics.checkNotNullExpressionValue(moreButton, "viewHolder.itemView.btn_more");
    final Integer hasDetail = notification == null ? null : notification.getHasDetail();
    // For example, hasDetail 1 gives true, while 0, 2 or null give false. This is the same rule
    // the detail listeners apply before calling onNotificationRead.
    ViewExtensionsKt.setVisibilityState$default(moreButton, hasDetail != null && hasDetail.intValue() == 1, false, 2);
    viewHolder.itemView.<MaterialCheckBox>findViewById(R.id.cb_check)
            .setOnCheckedChangeListener(new NotificationSwitchListener(this, notification));
    viewHolder.itemView.<MaterialCheckBox>findViewById(R.id.cb_check)
            .setOnClickListener(new NotificationCheckListener(notification, this));
    // The row and the description each get their own listener object. A click on the description
    // is handled by its own listener rather than the row's, though both apply the same rule.
    viewHolder.itemView.setOnClickListener(new NotificationItemClickListener(notification, this));
    viewHolder.itemView.<TextView>findViewById(R.id.tv_description)
            .setOnClickListener(new NotificationDetailClickListener(notification, this));
  }

  @Override
  public View createView(final Context context, final ViewGroup viewGroup, final int viewType) {
    return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context,
            R.layout.item_ecommerce_notification, viewGroup, false,
            "from(context)\n          \u2026cation, viewGroup, false)");
  }
}
