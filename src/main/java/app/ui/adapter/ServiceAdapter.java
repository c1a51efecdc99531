/*
 * Fills list rows built from the item_services layout with service entries. createView only
 * inflates a row. bindItem sets the title and short description of a ServiceVO, loads its first
 * image path through Glide, and gives the detail button a click listener holding this adapter and
 * the item. The ServiceListener passed to the constructor is kept in a public field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ecommerce.listener.ServiceListener;
import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ServiceVO;

import java.util.List;

import kotlin.text.StringsKt;

public final class ServiceAdapter extends BaseRecyclerAdapter {
    public final ServiceListener serviceDelegate;

    public ServiceAdapter(Context context, ServiceListener serviceListener) {
        super(context);
        this.serviceDelegate = serviceListener;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, Object obj, int position) {
        ServiceVO serviceVO = (ServiceVO) obj;
        View view = baseViewHolder.itemView;
        // A null item leaves the row's views unchanged, including any click listener set earlier.
        if (serviceVO != null) {
            ((AppCompatTextView) view.findViewById(R.id.tv_service_name)).setText(serviceVO.getTitle());
            ((AppCompatTextView) view.findViewById(R.id.tv_service_desc)).setText(serviceVO.getShortDescription());
            // The image path may hold several paths joined by '*'; only the first one is shown
            if (StringsKt.contains(String.valueOf(serviceVO.getImagePath()), "*", false)) {
                // A limit of 0 puts no cap on the number of parts. For a path such as
                // one.jpg*two.jpg the list is [one.jpg, two.jpg], and element 0 is loaded.
                List list = StringsKt.split(String.valueOf(serviceVO.getImagePath()), new String[]{"*"}, false, 0);
                ((RequestBuilder) Glide.with(view.getContext()).load((String) list.get(0)).placeholder(2131231175)).into((AppCompatImageView) view.findViewById(R.id.iv_service));
            } else {
                ((RequestBuilder) Glide.with(view.getContext()).load(serviceVO.getImagePath()).placeholder(2131231175)).into((AppCompatImageView) view.findViewById(R.id.iv_service));
            }
            // A new listener is attached on every bind, so the button refers to the item now in
            // this row rather than one bound earlier.
            view.findViewById(R.id.btn_view_detail).setOnClickListener(new ServiceClickListener(this, serviceVO));
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the list attaches the row itself; the parent still
        // supplies layout parameters for the row's root view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_services, viewGroup, false);
        return inflate;
    }
}
