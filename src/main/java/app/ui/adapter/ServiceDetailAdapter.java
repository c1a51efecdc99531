/*
 * Recycler adapter for a list of service detail items. Each row shows a name, a description and an
 * image loaded through Glide.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OurServiceDetailItemVO;

import app.helpers.CommonUtils;
import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceDetailAdapter extends BaseRecyclerAdapter {
    public ServiceDetailAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, Object obj, int i2) {
        OurServiceDetailItemVO ourServiceDetailItemVO = (OurServiceDetailItemVO) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        View view = baseViewHolder.itemView;
        // A null item skips binding, so the recycled row keeps its earlier text and image.
        if (ourServiceDetailItemVO != null) {
            ((AppCompatTextView) view.findViewById(R.id.tv_item_ourservice_name)).setText(ourServiceDetailItemVO.getName());
            ((AppCompatTextView) view.findViewById(R.id.tv_item_ourservice_desc)).setText(ourServiceDetailItemVO.getDesc());
            // No placeholder or crop is set here, so the image load uses Glide's defaults for this
            // view.
            Glide.with(view.getContext()).load(ourServiceDetailItemVO.getImg()).into((AppCompatImageView) view.findViewById(R.id.iv_item_ourservice));
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int i2) {
        // Each row is inflated from item_ourservice_detail_desc and left unattached, because the
        // recycler adds it itself.
        return CommonUtils.inflateView(context, "context", viewGroup, "viewGroup", context, R.layout.item_ourservice_detail_desc, viewGroup, false, "from(context).inflate(R.…l_desc, viewGroup, false)");
    }
}
