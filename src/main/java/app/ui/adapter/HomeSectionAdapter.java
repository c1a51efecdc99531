/*
 * Turns a list of HomeSectionItemVO sections into rows. getItemViewType maps each section type to
 * a layout id, createView inflates that id, and bindItem finds the nested RecyclerView, attaches
 * the matching child adapter with a horizontal or two-column layout, sets the title and fills the
 * items. A row whose data list is empty is collapsed to zero size and shown again when a later
 * bind brings items. Taps on a row's "more" link go to per-section click listeners that receive
 * this adapter and the section or its data. All binding runs inside one try block that logs any
 * exception and ends the bind.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ecommerce.listener.SectionItemListener;
import app.ecommerce.listener.ProductActionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;
import com.pelnolia.ecommerce.models.ecommerce.SectionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Home screen adapter: each row is one section, shown as a nested horizontal list or two-column
 * grid. Most section types share a single child adapter across every row of that type, so binding
 * one row replaces the items in that adapter.
 */
public final class HomeSectionAdapter extends BaseRecyclerAdapter {
    /**
     * Product-tap delegate, given to the fixed product child adapters and to each new custom
     * adapter.
     */
    public final ProductActionListener homeDelegate;
    /**
     * Given to the brand adapter and to each new popular-category adapter.
     */
    public final SectionItemListener categoryDelegate;
    /**
     * Built once and shared by every hot-sale row. If two hot-sale rows are bound, both show the
     * items of the one bound last.
     */
    public HotSaleAdapter hotSaleAdapter;
    public HomeSectionItemAdapter promotionAdapter;
    public HomePopularAdapter popularItemAdapter;
    public BrandListAdapter brandAdapter;
    public RecentProductAdapter recentAdapter;
    /**
     * Built in the constructor but replaced on every custom-row bind, so it holds the adapter of
     * the most recently bound custom row.
     */
    public HomeProductAdapter customAdapter;
    public final Context appContext;
    /**
     * Stays null until the first popular-category row is bound.
     */
    public ProductGridAdapter popularCategoryAdapter;

    /**
     * The child adapters for fixed section types are built once here. Popular-category and custom
     * rows create theirs on each bind.
     */
    public HomeSectionAdapter(Context context, ProductActionListener delegate, SectionItemListener categoryDelegate) {
        super(context);
        this.appContext = context;
        this.homeDelegate = delegate;
        this.categoryDelegate = categoryDelegate;
        new RecyclerView.RecycledViewPool();
        new ArrayList<>();
        // The context must be an Activity; the cast below throws ClassCastException for any other
        // Context.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        // Each adapter here is created once per HomeSectionAdapter and reused by every row of its
        // type.
        promotionAdapter = new HomeSectionItemAdapter(context, delegate);
        hotSaleAdapter = new HotSaleAdapter(context, delegate);
        popularItemAdapter = new HomePopularAdapter(context, delegate);
        // The brand adapter is the only fixed child adapter that gets the category delegate; all
        // the others get the product delegate.
        brandAdapter = new BrandListAdapter(context, categoryDelegate);
        recentAdapter = new RecentProductAdapter(context, delegate);
        // This instance is used only until the first custom row is bound, which replaces it.
        customAdapter = new HomeProductAdapter(context, delegate);
    }

    /**
     * The view type returned is the layout resource itself, which createView inflates directly. A
     * null item, a null type or any unlisted type falls back to the custom list layout.
     */
    @Override
    public int getItemViewType(int position) {
        // getItem's result is cast, so a non-null entry that is not a HomeSectionItemVO throws
        // ClassCastException here, outside any catch.
        HomeSectionItemVO item = ((HomeSectionItemVO) getItem(position));
        SectionType type = item == null ? null : item.getType();
        if (type != null) {
            // Example: a HOT_SALE section gets item_home_hot_sale_list, and createView then
            // inflates exactly that id.
            switch (type) {
                case PROMOTION:
                    return R.layout.item_home_promotion_list;

                case RECENTLY_VIEW:
                    return R.layout.item_home_recent_list;

                case HOT_SALE:
                    return R.layout.item_home_hot_sale_list;

                case POPULAR_CATEGORY:
                    return R.layout.item_home_popular_category_list;

                case RECOMMENDED_BRAND:
                    return R.layout.item_home_recommended_brand_list;

                case POPULAR_ITEM:
                    return R.layout.item_home_popular_list;

                default:
                    return R.layout.item_home_custom_list;
            }
        }
        return R.layout.item_home_custom_list;
    }

    /**
     * Binds one section row. A recycled holder may have been collapsed by an earlier bind, so
     * every branch sets visibility and layout params again whenever the data list is non-null.
     */
    @Override
    public void bindItem(BaseViewHolder viewHolder, Object item, final int position) {
        // The cast happens before the try block, so a wrong item type throws instead of being
        // logged.
        HomeSectionItemVO obj = (HomeSectionItemVO) item;
        try {
            View itemView = viewHolder.itemView;
            // A null section skips the switch and is bound as a custom row.
            SectionType type = obj == null ? null : obj.getType();

            if (type != null) {
                switch (type) {
                    case PROMOTION:
                        // Every layout except the custom one must contain rv_flash_sale, lbl_title
                        // and tv_more. A missing view surfaces as an exception caught at the end
                        // of this method.
                        RecyclerView rvFlashSale = (RecyclerView) itemView.findViewById(R.id.rv_flash_sale);
                        rvFlashSale.setAdapter(promotionAdapter);
                        // A new layout manager is attached on every bind, replacing the one from
                        // any earlier bind of this holder.
                        rvFlashSale.setLayoutManager(new LinearLayoutManager(rvFlashSale.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        // Tells the RecyclerView that changes to its items do not change its own
                        // size.
                        rvFlashSale.setHasFixedSize(true);
                        ((TextView) itemView.findViewById(R.id.lbl_title)).setText(obj.getTitle());
                        // A null list leaves the adapter items, visibility and size as the
                        // previous bind left them.
                        List<HomeSectionItemDetailVO> list = obj.getData();
                        if (list != null) {
                            // Because all promotion rows share this adapter, replacing its items
                            // also changes any other promotion row that shows it.
                            promotionAdapter.setItems(list);
                            // Hiding alone is not enough: the 0x0 params make the row take no
                            // space in the parent list.
                            if (list.size() <= 0) {
                                itemView.setVisibility(View.GONE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                            } else {
                                itemView.setVisibility(View.VISIBLE);
                                // Restores full width and content height in case this recycled
                                // view was collapsed before.
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                            }
                        }

                        // The listener gets the whole section, so the tap handler sees the section
                        // as it was at this bind.
                        itemView.findViewById(R.id.tv_more).setOnClickListener(new HomeSectionCategoryClickListener(this, obj));
                        return;

                    case RECENTLY_VIEW:
                        // Unlike the other horizontal sections, this one does not call
                        // setHasFixedSize.
                        RecyclerView rvRecentList = (RecyclerView) itemView.findViewById(R.id.rv_flash_sale);
                        rvRecentList.setAdapter(recentAdapter);
                        rvRecentList.setLayoutManager(new LinearLayoutManager(rvRecentList.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        ((TextView) itemView.findViewById(R.id.lbl_title)).setText(obj.getTitle());
                        List<HomeSectionItemDetailVO> list1 = obj.getData();
                        if (list1 != null) {
                            // Example: a list of 3 items fills recentAdapter and shows the row at
                            // full width; a later bind of this holder with an empty list hides it
                            // with 0x0 params.
                            recentAdapter.setItems(list1);
                            if (list1.size() <= 0) {
                                itemView.setVisibility(View.GONE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                            } else {
                                itemView.setVisibility(View.VISIBLE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                            }
                        }
                        // The "more" tap is handled by RecentlyViewedMoreClickListener with this
                        // adapter and the section.
                        itemView.findViewById(R.id.tv_more).setOnClickListener(new RecentlyViewedMoreClickListener(this, obj));
                        return;

                    case HOT_SALE:
                        RecyclerView rvHotSaleList = (RecyclerView) itemView.findViewById(R.id.rv_flash_sale);
                        rvHotSaleList.setAdapter(hotSaleAdapter);
                        // Hot sale is laid out as a two-column grid. Unlike the other sections, it
                        // sets a subtitle and no "more" listener.
                        rvHotSaleList.setLayoutManager(new GridLayoutManager(rvHotSaleList.getContext(), 2));
                        rvHotSaleList.setHasFixedSize(true);
                        ((TextView) itemView.findViewById(R.id.lbl_title)).setText(obj.getTitle());
                        ((TextView) itemView.findViewById(R.id.tv_subtitle)).setText(obj.getSubTitle());
                        List<HomeSectionItemDetailVO> list2 = obj.getData();
                        if (list2 != null) {
                            // Items fill the grid two per row; for example, 5 items take three
                            // rows, with one tile in the last.
                            hotSaleAdapter.setItems(list2);
                            if (list2.size() <= 0) {
                                itemView.setVisibility(View.GONE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                            } else {
                                itemView.setVisibility(View.VISIBLE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                            }
                        }
                        // Returns without touching tv_more. This layout is the only one here whose
                        // tv_subtitle is read.
                        return;

                    case POPULAR_CATEGORY:
                        // The new adapter is built from the row's own context, not the
                        // constructor's.
                        Context context = itemView.getContext();
                        // Replaces the field with a new adapter on every bind, so the field refers
                        // to the adapter of the most recently bound category row.
                        popularCategoryAdapter = new ProductGridAdapter(context, categoryDelegate);
                        RecyclerView rvPopularCategory = (RecyclerView) itemView.findViewById(R.id.rv_flash_sale);
                        rvPopularCategory.setAdapter(popularCategoryAdapter);
                        rvPopularCategory.setLayoutManager(new LinearLayoutManager(rvPopularCategory.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        rvPopularCategory.setHasFixedSize(true);

                        // Only the first data element is used: its icon, its item list and the
                        // section title for the category name. With a null list, no title, icon or
                        // "more" listener is set.
                        List<HomeSectionItemDetailVO> list3 = obj.getData();
                        if (list3 != null) {
                            // An empty data list collapses the row and leaves the new adapter
                            // empty, since it was just created.
                            if (list3.size() <= 0) {
                                itemView.setVisibility(View.GONE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                            } else {
                                ((TextView) itemView.findViewById(R.id.tv_category_name)).setText(obj.getTitle());
                                AppCompatImageView appCompatImageViews = (AppCompatImageView) itemView.findViewById(R.id.iv_category_icon);
                                ViewExtensionsKt.loadImage(appCompatImageViews, list3.get(0).getIcon(), R.drawable.default_category, null, null, null, null, 60);

                                // The "more" listener receives the whole data list, not just its
                                // first element.
                                itemView.findViewById(R.id.tv_more).setOnClickListener(new PopularCategoryMoreClickListener(this, list3));
                                if (popularCategoryAdapter != null) {
                                    // Example: if the first element's item list has 4 entries, the
                                    // adapter gets those 4 and hasItems is true, so the row is
                                    // shown at full width.
                                    popularCategoryAdapter.setItems(list3.get(0).getItemList());
                                }
                                // The row is collapsed when the first element has a null or empty
                                // item list, even though the outer list is non-empty.
                                Collection itemList = list3.get(0).getItemList();
                                boolean hasItems = !(itemList == null || itemList.isEmpty());

                                if (!hasItems) {
                                    itemView.setVisibility(View.GONE);
                                    itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                                } else {
                                    itemView.setVisibility(View.VISIBLE);
                                    itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                                }
                            }
                        }
                        return;

                    case RECOMMENDED_BRAND:
                        RecyclerView rvbRandList = (RecyclerView) itemView.findViewById(R.id.rv_flash_sale);
                        rvbRandList.setAdapter(brandAdapter);
                        rvbRandList.setLayoutManager(new LinearLayoutManager(rvbRandList.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        rvbRandList.setHasFixedSize(true);
                        ((TextView) itemView.findViewById(R.id.lbl_title)).setText(obj.getTitle());
                        List<HomeSectionItemDetailVO> list4 = obj.getData();
                        if (list4 != null) {
                            brandAdapter.setItems(list4);
                            if (list4.size() <= 0) {
                                itemView.setVisibility(View.GONE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                            } else {
                                itemView.setVisibility(View.VISIBLE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                            }
                        }

                        // Brand rows use HomeSectionItemTapListener for tv_more, where the other
                        // sections each have their own "more" listener type.
                        itemView.findViewById(R.id.tv_more).setOnClickListener(new HomeSectionItemTapListener(this, obj));
                        return;

                    case POPULAR_ITEM:
                        RecyclerView rvPopularItem = (RecyclerView) itemView.findViewById(R.id.rv_flash_sale);
                        rvPopularItem.setAdapter(popularItemAdapter);

                        // Popular items use a two-column grid, like hot sale.
                        rvPopularItem.setLayoutManager(new GridLayoutManager(rvPopularItem.getContext(), 2));
                        rvPopularItem.setHasFixedSize(true);
                        ((TextView) itemView.findViewById(R.id.lbl_title)).setText(obj.getTitle());
                        List<HomeSectionItemDetailVO> list5 = obj.getData();
                        if (list5 != null) {
                            // Example: 4 popular items fill two grid rows of two tiles.
                            popularItemAdapter.setItems(list5);
                            if (list5.size() <= 0) {
                                itemView.setVisibility(View.GONE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                            } else {
                                itemView.setVisibility(View.VISIBLE);
                                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                            }
                        }

                        itemView.findViewById(R.id.tv_more).setOnClickListener(new PopularItemsMoreClickListener(this, obj));
                        return;

                    // Unknown types fall through to the custom list below, matching the layout
                    // chosen in getItemViewType.
                    default:
                        break;
                }
            }

            // Any other or missing section type is shown as a custom list
            Context context1 = itemView.getContext();
            // The custom list uses rv_custom_list, not rv_flash_sale, and gets a new adapter on
            // each bind. A null obj yields a null title and no items.
            customAdapter = new HomeProductAdapter(context1, homeDelegate);
            RecyclerView rvCustomList = (RecyclerView) itemView.findViewById(R.id.rv_custom_list);
            rvCustomList.setAdapter(customAdapter);
            rvCustomList.setLayoutManager(new LinearLayoutManager(rvCustomList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ((TextView) itemView.findViewById(R.id.lbl_title)).setText(obj==null ? null : obj.getTitle());
            List<HomeSectionItemDetailVO> list6 = obj==null ? null : obj.getData();
            if (list6 != null) {
                // Example: 2 items show the row at full width with two tiles, and an empty list
                // collapses it to 0x0.
                customAdapter.setItems(list6);
                if (list6.size() <= 0) {
                    itemView.setVisibility(View.GONE);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                }
            }
            // HomeSectionClickListener takes the section first and this adapter second, the
            // reverse order of the other "more" listeners. A null section is passed on unchanged.
            itemView.findViewById(R.id.tv_more).setOnClickListener(new HomeSectionClickListener(obj, this));
        } catch (Exception e) {
            // Any exception during binding is only logged, so the row stays partly bound and the
            // list keeps scrolling.
            Log.i("postsize", e.toString());
        }
    }

    /**
     * viewType is a layout resource id from getItemViewType.
     */
    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself. viewType is always
        // one of the layout ids returned by getItemViewType.
        View inflate = LayoutInflater.from(context).inflate(viewType, viewGroup, false);
        return inflate;
    }
}
