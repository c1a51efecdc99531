/*
 * Binds simple information rows from SimpleInfoVo: title and description text, optional color
 * overrides, and asterisk markers for important fields. An important title shows a separate
 * asterisk image view. An important description puts an asterisk drawable below the description
 * text.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.SimpleInfoVo;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.adapters.BaseRecyclerAdapter;

public final class SimpleInfoAdapter extends BaseRecyclerAdapter {
    public SimpleInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.BaseViewHolder viewHolder, Object item, int position) {
        SimpleInfoVo data = (SimpleInfoVo) item;
        View itemView = viewHolder.itemView;
        if (data != null) {
            ((MaterialTextView) itemView.findViewById(R.id.lbTitle)).setText(data.getTitle());
            ((MaterialTextView) itemView.findViewById(R.id.tvDescription)).setText(data.getDescription());
            // Color ids are color resource ids resolved against the row's context. A null id
            // leaves the title's current color unchanged.
            Number titleColorId = data.getTitleColorId();
            if (titleColorId != null) {
                int colorId = titleColorId.intValue();
                ((MaterialTextView) itemView.findViewById(R.id.lbTitle))
                        .setTextColor(ContextCompat.getColor(itemView.getContext(), colorId));
            }
            Number descriptionColorId = data.getDescriptionColorId();
            if (descriptionColorId != null) {
                // Setting a description color also makes the description bold, keeping its current
                // typeface family. A null id changes neither color nor weight.
                int colorId = descriptionColorId.intValue();
                ((MaterialTextView) itemView.findViewById(R.id.tvDescription))
                        .setTextColor(ContextCompat.getColor(itemView.getContext(), colorId));
                ((MaterialTextView) itemView.findViewById(R.id.tvDescription)).setTypeface(
                        ((MaterialTextView) itemView.findViewById(R.id.tvDescription)).getTypeface(), Typeface.BOLD);
            }
            AppCompatImageView asteriskView = (AppCompatImageView) itemView.findViewById(R.id.iv_asterisk);
            // The asterisk image is shown only when isTitleImportant is true.
            ViewExtensionsKt.setVisibilityState(asteriskView, data.isTitleImportant(), false, 2);
            // The fourth argument places the drawable below the text. The else branch clears it so
            // a recycled row does not keep the asterisk.
            if (data.isDescriptionImportant()) {
                ((MaterialTextView) itemView.findViewById(R.id.tvDescription))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_asterisk);
            } else {
                ((MaterialTextView) itemView.findViewById(R.id.tvDescription))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.ecommence_item_simple_information, viewGroup, false);
    }
}
