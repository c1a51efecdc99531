/*
 * Keeps a home-section item's quantity in step with what the user types into the row's quantity
 * field. Non-empty text is parsed as an integer and stored. Text that fails to parse leaves the
 * quantity unchanged. An empty field resets the quantity to 0 and writes "0" back into the field.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class HomeItemQuantityWatcher implements TextWatcher {
    public final HomeSectionItemDetailVO item;
    /**
     * Used only to find the quantity field when it has to be reset.
     */
    public final BaseRecyclerAdapter<HomeSectionItemDetailVO>.BaseViewHolder holder;

    public HomeItemQuantityWatcher(HomeSectionItemDetailVO item, BaseRecyclerAdapter<HomeSectionItemDetailVO>.BaseViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Throws if the framework passes null text.
        Intrinsics.checkNotNull(s);
        if (s.length() > 0) {
            try {
                HomeSectionItemDetailVO homeSectionItemDetailVO = this.item;
                if (homeSectionItemDetailVO != null) {
                    // For example, "12" stores 12, while "1a" or a number beyond int range throws
                    // NumberFormatException, which is swallowed below, so the previous quantity
                    // stays.
                    homeSectionItemDetailVO.setQuantity(Integer.parseInt(s.toString()));
                }
            } catch (Exception unused) {
            }
        } else {
            if (item != null) {
                item.setQuantity(0);
            }
            ((AppCompatEditText) this.holder.itemView.findViewById(R.id.tv_quantity)).setText("0");
        }
    }
}
