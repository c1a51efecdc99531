/*
 * Binds the product groups of one sub category into rows of the item_sub_category layout;
 * SubCategoryAdapter uses it for its nested list. Each row shows the group's icon, center-cropped
 * with a default_category placeholder, and the group's name. A click on the row goes to a
 * SubCategorySelectListener built from this adapter and the group.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.request.RequestOptions;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.SubCategoryVO;

import app.ecommerce.listener.SubCategoryListener;
import app.ecommerce.listener.ViewStateListener;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;

public final class SubCategoryProductAdapter extends BaseRecyclerAdapter {

   public final SubCategoryListener listener;
   /**
    * Id of the parent sub category whose product group list fills this adapter, as passed in by
    * SubCategoryAdapter.
    */
   public final Long id;

   public SubCategoryProductAdapter(Context context, SubCategoryListener delegate, Long id) {
      super(context);
      this.id = id;
      this.listener = delegate;
   }

   @Override
   public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
      SubCategoryVO subCategoryVO = (SubCategoryVO)item;
      // A null item leaves the row untouched, including any image, text or click listener from an
      // earlier bind.
      if (subCategoryVO != null) {
         AppCompatImageView ivCategory = viewHolder.itemView.findViewById(R.id.iv_category);
         ViewStateListener.ViewExtensionsKt.loadImage(ivCategory, subCategoryVO.getIcon(), R.drawable.default_category, RequestOptions.centerCropTransform(), null, null, null, 56);
         ((AppCompatTextView)viewHolder.itemView.findViewById(R.id.tv_category_name)).setText(subCategoryVO.getName());
         viewHolder.itemView.setOnClickListener((new SubCategorySelectListener(this, subCategoryVO)));
      }
   }

   @Override
   public View createView(Context context, ViewGroup viewGroup, int viewType) {
      View view = CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_sub_category, viewGroup, false, "from(context).inflate(R.\u2026tegory, viewGroup, false)");
      return view;
   }
}
