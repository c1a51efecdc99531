/*
 * Binds delivery methods into rows of the item_payment_method layout as a single-choice list. On
 * each bind, selectedPosition decides which row's radio button is checked; it starts at 0, so the
 * first row is checked by default. The whole row and its radio button each get their own click
 * listener, which holds this adapter, the holder and the item. Each row also shows the method's
 * icon, loaded with Glide, and its description.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO;

import app.ecommerce.listener.DeliveryMethodListener;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;

public final class DeliveryMethodAdapter extends BaseRecyclerAdapter {

   public final DeliveryMethodListener listener;
   /**
    * Public and mutable; after a bind, only the row whose layout position equals this value is
    * checked.
    */
   public int selectedPosition = 0;
   public final Context context8;

   public DeliveryMethodAdapter(Context context, DeliveryMethodListener delegate) {
      super(context);
      this.context8 = context;
      this.listener = delegate;
   }

   @Override
   public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
      DeliveryMethodVO methodVO = (DeliveryMethodVO)item;

      if (this.selectedPosition == 0) {
      	((MaterialRadioButton)viewHolder.itemView.findViewById(R.id.rdb_payment_method)).setChecked(true);
      }

      ((MaterialRadioButton)viewHolder.itemView.findViewById(R.id.rdb_payment_method)).setChecked(viewHolder.getLayoutPosition() == this.selectedPosition);

      viewHolder.itemView.setOnClickListener((View.OnClickListener) (new DeliveryMethodClickListener(viewHolder, this, methodVO)));
      ((MaterialRadioButton)viewHolder.itemView.findViewById(R.id.rdb_payment_method)).setOnClickListener(new DeliveryMethodRadioClickListener(viewHolder, this, methodVO));

        // Glide is tied to the context saved at construction; the cash icon is shown as the
        // placeholder while the image loads.
        Glide.with(this.context8)
	            .load((methodVO == null ? null : methodVO.getIcon()))
	            .placeholder(R.drawable.ic_payment_cash)
	            .into(((AppCompatImageView) viewHolder.itemView.findViewById(R.id.iv_payment_method)));

       ((AppCompatTextView)viewHolder.itemView.findViewById(R.id.tv_payment_name)).setText(methodVO == null ? null : methodVO.getDesc());
   }

   @Override
   public View createView(Context context, ViewGroup viewGroup, int viewType) {
      View view = CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_payment_method, viewGroup, false, "from(context)\n          \u2026method, viewGroup, false)");
      return view;
   }
}
