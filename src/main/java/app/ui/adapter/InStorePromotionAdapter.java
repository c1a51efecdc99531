/*
 * Binds InStorePromotionVO items into item_in_store_promotion rows, showing a header image, a
 * title and either a lifetime-service label or a date range. Clicks on the whole row and on the
 * post button go to the InStorePromotionListener delegate through two listener objects that each
 * hold the item and this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;

import app.helpers.CommonUtils;
import app.ecommerce.listener.InStorePromotionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;

public final class InStorePromotionAdapter extends BaseRecyclerAdapter {
    public InStorePromotionListener delegate;

    public InStorePromotionAdapter(Context context, InStorePromotionListener inStorePromotionListener) {
        super(context);
        this.delegate = inStorePromotionListener;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object object, int position) {
        InStorePromotionVO inStorePromotion = (InStorePromotionVO)object;
        View view = baseViewHolder.itemView;
        // A null item leaves the row's views untouched but still gets both click listeners, which
        // make no delegate call when clicked.
        if (inStorePromotion != null) {
            ImageView imageView = (ImageView)view.findViewById(R.id.ivPromotion);
            ViewExtensionsKt.loadImage$default(imageView, inStorePromotion.getHeaderImagePath(), 0, null, null, null, null, 62);
            ((TextView)view.findViewById(R.id.tvTitle)).setText(inStorePromotion.getTitle());
            TextView tvLifeTime = (TextView)view.findViewById(R.id.tvLifeTime);
            // Only the value 1 selects the lifetime label. Any other value, such as 0, shows the
            // dates joined as returned, with no formatting, for example "a - b".
            if (inStorePromotion.isLifeTimeService() == 1) {
                tvLifeTime.setText(view.getContext().getString(R.string.lbl_lifetime_service));
            } else {
                String dateStr = inStorePromotion.getStartDate() + " - " + inStorePromotion.getEndDate();
                tvLifeTime.setText(dateStr);
            }
        }
        // Listeners are replaced on every bind, so a reused row always acts on its current item.
        view.setOnClickListener(new InStorePromotionClickListener(inStorePromotion, this));

        ((MaterialButton)view.findViewById(R.id.btn_view_fb_post)).setOnClickListener(
                new PromotionPostClickListener(inStorePromotion, this));
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // The layout, the parent viewGroup and false are among the arguments passed to
        // CommonUtils.inflateView, whose result is the row view.
        View view = CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_in_store_promotion,
                viewGroup, false, "from(context)\n          \u2026motion, viewGroup, false)");
        return view;
    }
}
