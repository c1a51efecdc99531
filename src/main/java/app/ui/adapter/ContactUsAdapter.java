/*
 * Fills each contact row of a RecyclerView list from a ContactUsItemVO: an icon from either a URL
 * or a drawable resource, the name, and a text color parsed from the item's color string.
 * BaseRecyclerAdapter calls createView to inflate item_contact_us and bindItem to fill it. Each
 * row's click goes to a ContactUsClickListener built with this adapter and the item.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsItemVO;

import app.ecommerce.listener.ContactUsListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter to display list of contact types.
 *
 */
public final class ContactUsAdapter extends BaseRecyclerAdapter {

  /**
   * Set once from the constructor, which rejects null, so it is never null after construction.
   */
  public final ContactUsListener delegate;

/**
 * Initializes the contact us adapter with the given [context] and [mDelegate].
 *
 * @param context The context in which this adapter is being used.
 * @param mDelegate The delegate responsible for handling contact us-related actions.
 */

  public ContactUsAdapter(final Context context, final ContactUsListener mDelegate) {
    super(context);

    Intrinsics.checkNotNullParameter(context,"context");
    Intrinsics.checkNotNullParameter(mDelegate,"mDelegate");

    this.delegate = mDelegate;
  }

  /**
   * The item is cast before any check, so an item of another type throws ClassCastException. A
   * null item skips all binding, leaving a reused row with what it showed before.
   */
  @Override
  public void bindItem(final BaseViewHolder viewHolder, final Object item, final int position) {
    final ContactUsItemVO contactUs = (ContactUsItemVO) item;
    Intrinsics.checkNotNullParameter(viewHolder,"viewHolder");
    if (contactUs != null) {
      // When isEditionalLink is true the icon is loaded from getImg_url. Otherwise the resource id
      // from getImg is used, and a null id leaves the image view unchanged.
      if (contactUs.isEditionalLink()) {
        AppCompatImageView appCompatImageView = viewHolder.itemView.<AppCompatImageView>findViewById(R.id.iv_item_contact_us);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView,"viewHolder.itemView.iv_item_contact_us");
        ViewExtensionsKt.loadImage$default(appCompatImageView, contactUs.getImg_url(), 0, null, null, null, null, 62);
      } else {
        Number img = contactUs.getImg();
        if (img != null) {
          int iconId = img.intValue();
          viewHolder.itemView.<AppCompatImageView>findViewById(R.id.iv_item_contact_us).setImageResource(iconId);
        }
      }

      viewHolder.itemView.<AppCompatTextView>findViewById(R.id.tv_item_contact_us).setText(contactUs.getName());
      // Color.parseColor throws IllegalArgumentException for a string it cannot read; forms such
      // as #RRGGBB, e.g. #3366FF, are accepted.
      viewHolder.itemView.<AppCompatTextView>findViewById(R.id.tv_item_contact_us).setTextColor(Color.parseColor(contactUs.getColor()));
      viewHolder.itemView.setOnClickListener(new ContactUsClickListener(this, contactUs));
    }

  }

  @Override
  public View createView(final Context context, final ViewGroup viewGroup, final int viewType) {
    return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context,
            R.layout.item_contact_us, viewGroup, false,
            "from(context).inflate(R.\u2026act_us, viewGroup, false)");
  }

}
