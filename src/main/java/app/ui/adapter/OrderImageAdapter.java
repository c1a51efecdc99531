/*
 * Shows the product images of one order in a RecyclerView, with one item_current_ordered_product
 * row per entry in items. Each bind loads the entry's URL into the product image, with
 * default_product as the fallback. The logo image is shown only when the entry's getShowPro1Logo
 * flag is set. Each bind also tags the row with its position and gives it an ActionClickListener
 * built from this adapter.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ItemImageVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderVO;

import java.util.List;

import app.ecommerce.listener.OrderListener;
import app.ecommerce.listener.ViewStateListener;

public final class OrderImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final OrderListener delegate;

	public final OrderVO order;
	/**
	 * Must be set before the RecyclerView lays out: getItemCount and onBindViewHolder call it
	 * directly with no null check.
	 */
	public List<ItemImageVO> items;

	public OrderImageAdapter(OrderListener delegate, OrderVO orderVO) {
		super();
		this.delegate = delegate;
		this.order = orderVO;
	}

	@Override
	public int getItemCount() {
		List<ItemImageVO> itemList = this.items;
		return itemList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
		OrderImageAdapter.ImageViewHolder viewHolder = (OrderImageAdapter.ImageViewHolder)rawHolder;
		List<ItemImageVO> itemList = this.items;
		ViewStateListener.ViewExtensionsKt.loadImage(viewHolder.productImage, itemList.get(position).getUrl(), R.drawable.default_product, null, null, null, null, 60);
		ImageView viewHolderLogoImage = viewHolder.logoImage;
		List<ItemImageVO> logoItemList = this.items;
		ViewStateListener.ViewExtensionsKt.setVisibilityWithDefault(viewHolderLogoImage, logoItemList.get(position).getShowPro1Logo(), false, 2);
		// The tag is written on every bind, so a recycled row always carries its current position
		// rather than an old one.
		viewHolder.itemView.setTag(position);
		viewHolder.itemView.setOnClickListener(new ActionClickListener(this));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater lf = LayoutInflater.from(parent.getContext());
		View view = lf.inflate(R.layout.item_current_ordered_product, parent, false);
		// The holder looks up both image views once, so each bind can use the cached fields
		// instead of searching again.
		return (new OrderImageAdapter.ImageViewHolder(view));
	}

	/**
	 * This is an inner (non-static) class, so every holder keeps a reference to its enclosing
	 * OrderImageAdapter.
	 */
	public final class ImageViewHolder extends RecyclerView.ViewHolder {

		public final ImageView productImage;
		public final ImageView logoImage;

		public ImageViewHolder(View itemView) {
			super(itemView);
			View view = itemView.findViewById(R.id.iv_product);
			this.productImage = (ImageView)view;
			view = itemView.findViewById(R.id.iv_logo);
			this.logoImage = (ImageView)view;
		}
	}
}
