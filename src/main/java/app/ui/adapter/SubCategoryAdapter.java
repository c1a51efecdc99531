/*
 * Binds sub categories into rows of the item_sub_category_new layout. Each row shows an icon and a
 * name, and may hold a nested list of product groups. When the item has a product group list, a
 * new SubCategoryProductAdapter is built for it on every bind. updateExpandState then sets the
 * arrow icon and shows or hides the nested list and divider from the item's hidden flag. The arrow
 * and the name each get a listener built from the item and this adapter; the arrow's listener also
 * gets the row view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.SubCategoryVO;

import java.util.List;

import app.ecommerce.listener.SubCategoryListener;
import app.ecommerce.listener.ViewStateListener;
import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import com.bumptech.glide.request.RequestOptions;

public final class SubCategoryAdapter extends BaseRecyclerAdapter {
   public final SubCategoryListener listener;

   public SubCategoryAdapter(Context context, SubCategoryListener delegate) {
      super(context);
      this.listener = delegate;
   }

   @Override
   public void bindItem(BaseViewHolder viewHolder, Object item, int position) {
      SubCategoryVO subCategoryVO = (SubCategoryVO)item;
      View itemView = viewHolder.itemView;
      if (subCategoryVO != null) {
         AppCompatImageView ivCategory = itemView.findViewById(R.id.iv_category);
         ViewStateListener.ViewExtensionsKt.loadImage(ivCategory, subCategoryVO.getIcon(), R.drawable.default_category, RequestOptions.centerCropTransform(), null, null, null, 56);
         ((AppCompatTextView)itemView.findViewById(R.id.tv_category_name)).setText(subCategoryVO.getName());
         List<SubCategoryVO> productGroupList = subCategoryVO.getProductGroupList();
         // Without a product group list, the nested list and divider are hidden and the toggle
         // icon is cleared.
         if(productGroupList != null)   {
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            // Setting the prefetch count to the list size lets the nested list prefetch all of its
            // rows when it comes into view.
            layoutManager.setInitialPrefetchItemCount(productGroupList.size());

            Context context = itemView.getContext();
            // A new nested adapter is created on every bind and carries the parent sub category's
            // id together with the shared listener.
            BaseRecyclerAdapter<SubCategoryVO> categoryProductAdapter = new SubCategoryProductAdapter(context, this.listener, subCategoryVO.getId());
            categoryProductAdapter.setItems(productGroupList);
            ((RecyclerView)itemView.findViewById(R.id.rv_category)).setLayoutManager(layoutManager);
            ((RecyclerView)itemView.findViewById(R.id.rv_category)).setAdapter(categoryProductAdapter);


            // visibility handler
            int itemCount =  productGroupList.size();
            AppCompatImageButton toggleButton = itemView.<AppCompatImageButton>findViewById(R.id.btn_down_arrow);
            // The item's hidden flag is passed as isExpanded, so true collapses the nested list
            // and false opens it.
            boolean isExpanded = subCategoryVO.isHidden();
            RecyclerView recyclerView = itemView.<RecyclerView>findViewById(R.id.rv_category);
            View indicator = itemView.<View>findViewById(R.id.divider);
            this.updateExpandState(itemCount, toggleButton, isExpanded, recyclerView, indicator);

         } else {
            RecyclerView recyclerView = itemView.<RecyclerView>findViewById(R.id.rv_category);
            // Clearing the adapter drops any nested list a recycled row kept from an earlier item.
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
            itemView.<View>findViewById(R.id.divider).setVisibility(View.GONE);
            itemView.<AppCompatImageButton>findViewById(R.id.btn_down_arrow).setImageResource(0);
         }

         ((AppCompatImageButton)itemView.findViewById(R.id.btn_down_arrow)).setOnClickListener(new SubCategoryToggleListener(subCategoryVO, this, itemView));
         ((AppCompatTextView)itemView.findViewById(R.id.tv_category_name)).setOnClickListener(new SubCategoryClickListener(this, subCategoryVO));
      }
   }

   /**
    * The list and divider are shown or hidden only when itemCount is above zero. A true isExpanded
    * hides both and shows the down arrow; false shows both and the up arrow. With a count of 0,
    * only the icon is cleared, and the visibility of the list and divider is left as it was.
    */
   public final void updateExpandState(int itemCount, AppCompatImageButton toggleButton, boolean isExpanded, RecyclerView recyclerView, View indicator) {
      if (itemCount > 0) {
         if (isExpanded) {
            toggleButton.setImageResource(R.drawable.ic_down_arrow_outline);
            recyclerView.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
         } else {
            toggleButton.setImageResource(R.drawable.ic_up_arrow_outline);
            recyclerView.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
         }
      } else {
         toggleButton.setImageResource(0);
      }

   }

   @Override
   public View createView(Context context, ViewGroup viewGroup, int viewType) {
      View view = CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_sub_category_new, viewGroup, false, "from(context)\n          \u2026ry_new, viewGroup, false)");
      return view;
   }
}
