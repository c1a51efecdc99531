/*
 * Binds each Coupon to a card in a RecyclerView list built on BaseRecyclerAdapter, styled by the
 * type string given at construction. For used or expired coupons it turns the card image
 * grayscale, hides the redeem button and shows a label, and expired also swaps that label's
 * drawable. Title, terms, date range and an image loaded through Glide come from the coupon. A
 * SparseBooleanArray keyed by position records which rows show their terms; bindItem applies it,
 * and ExpandTermsClickListener flips it with a rotation animation. The redeem button passes the
 * coupon to the CouponListener.
 */
package app.ui.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.Coupon;

import app.ecommerce.listener.CouponListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class CouponAdapter extends BaseRecyclerAdapter<Coupon> {
    
    public final Context context;
    /**
     * Compared without regard to case against selected, used and expired in bindItem. Any other
     * value is handled like selected, which leaves the redeem button shown.
     */
    public final String type;

    
    /**
     * Held as given; only its size is read, once, to seed checkedStates.
     */
    public final List<Coupon> coupons;
    
    /**
     * Gets onRedeemCoupon with the bound coupon on a redeem tap. It is read at click time, so a
     * replacement takes effect for later taps.
     */
    public CouponListener callback;

    
    /**
     * Expanded state of each row's terms text by adapter position, where true means shown. Missing
     * positions read as false.
     */
    public final SparseBooleanArray checkedStates;

    
    public CouponAdapter(Context context, String type, CouponListener delegate, List<Coupon> list) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(list, "list");
        
        this.context = context;
        this.type = type;
        this.coupons = list;
        this.callback = delegate;
        this.checkedStates = new SparseBooleanArray();

        int count = coupons.size();

        // Seeds false for each index in ascending order. An empty list leaves the array empty, and
        // get still returns false.
        for (int i = 0; i < count; i++) {
            this.checkedStates.append(i, false);
        }
        
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Coupon object, int position) {
        Coupon coupon = (Coupon) object;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Keeps this holder tied to one position, so the color filter and the captured listener
        // position are not carried to another row.
        viewHolder.setIsRecyclable(false);
        String couponType = "";
        // The three checks normalize type to upper case. They are independent and at most one can
        // match, so their order does not matter, and an unknown type leaves the empty string.
        if(StringsKt.equals(this.type, "selected", true)) couponType = "SELECTED";
        if(StringsKt.equals(this.type, "used", true)) couponType = "USED";
        if(StringsKt.equals(this.type, "expired", true)) couponType = "EXPIRED";

        // type is final, so within one adapter every row takes the same branch here.
        if(Intrinsics.areEqual(couponType,"USED") || Intrinsics.areEqual(couponType, "EXPIRED")){
            MaterialButton button = viewHolder.itemView.findViewById(R.id.btn_coupon_redeem);
            Intrinsics.checkNotNull(button);
            button.setVisibility(View.GONE);
            AppCompatImageView imageView = viewHolder.itemView.findViewById(R.id.img_coupon_label);
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.VISIBLE);
            AppCompatImageView img = viewHolder.itemView.findViewById(R.id.img_card);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 makes the matrix map each pixel to its gray value, so the card image
            // shows without color.
            matrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            img.setColorFilter(colorFilter);

            // Only expired swaps the label drawable; used keeps the drawable the layout gives
            // img_coupon_label.
            if(Intrinsics.areEqual(couponType, "EXPIRED")){
                AppCompatImageView imgLbl = viewHolder.itemView.findViewById(R.id.img_coupon_label);
                imgLbl.setImageResource(R.drawable.expired_coupon_label);
            }
        }else{
            MaterialButton button = viewHolder.itemView.findViewById(R.id.btn_coupon_redeem);
            button.setVisibility(View.VISIBLE);
            AppCompatImageView imageView = viewHolder.itemView.findViewById(R.id.img_coupon_label);
            imageView.setVisibility(View.GONE);
        }

        TextView textViewCouponTitle = viewHolder.itemView.findViewById(R.id.tv_coupon_title);
        // Throws if the coupon is null. The status branch above does not read the coupon, so it
        // has already run by then.
        Intrinsics.checkNotNull(coupon);
        textViewCouponTitle.setText(coupon.getCouponName());

        TextView textViewCouponCondition = viewHolder.itemView.findViewById(R.id.tv_term_condition);
        Intrinsics.checkNotNull(textViewCouponCondition);
        textViewCouponCondition.setText(coupon.getTermsAndCondition());

        TextView textViewCouponDates = viewHolder.itemView.findViewById(R.id.tv_date_time);
        // Concatenation gives "A to B" for dates A and B, and a null date prints as null.
        String dateString = coupon.getStartDate() + " to " + coupon.getEndDate();
        textViewCouponDates.setText(dateString);

        // The dummy drawable shows until the image at getImagePath loads. When the grayscale
        // filter is set above, it also applies to the loaded image.
        RequestBuilder<Drawable> request = Glide.with(viewHolder.itemView.getContext())
                .load(coupon.getImagePath())
                .placeholder(R.drawable.dummy);
        AppCompatImageView imgCard = viewHolder.itemView.findViewById(R.id.img_card);
        Intrinsics.checkNotNull(imgCard);
        request.into(imgCard);
        
        // Restores the stored state without animation: terms shown with the layout at 180 degrees
        // when true, hidden at 0 when false.
        boolean isVisible = this.checkedStates.get(position);
        TextView tvCouponTermCondition = viewHolder.itemView.findViewById(R.id.tv_term_condition);
        Intrinsics.checkNotNull(tvCouponTermCondition);
        tvCouponTermCondition.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        LinearLayout layoutTerm = viewHolder.itemView.findViewById(R.id.layout_term_condition);
        Intrinsics.checkNotNull(layoutTerm);
        layoutTerm.setRotation(this.checkedStates.get(position) ? 180.0F : 0.0F);
        LinearLayout layout = viewHolder.itemView.findViewById(R.id.layout_term_condition);
        Intrinsics.checkNotNull(layout);
        layout.setOnClickListener(new CouponAdapter.ExpandTermsClickListener(this, viewHolder, position));
        // Odd positions take row_color and even ones background_color, so row 0 gets
        // background_color and row 1 row_color.
        int pos = position % 2;
        if (pos == 1) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.row_color));
        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.background_color));
        }
        MaterialButton button = viewHolder.itemView.findViewById(R.id.btn_coupon_redeem);
        // The listener holds this row's coupon object, so the coupon reported is the one bound
        // here.
        button.setOnClickListener(new CouponAdapter.CouponClickListener(this, coupon));
    }
    
    /**
     * Returns an unstarted 300 ms linear rotation animation from start to end degrees; callers
     * start it.
     */
    public final ObjectAnimator animateRotation(View view, float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", start, end);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        return animator;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context)\n          …coupon, viewGroup, false)");
        return view;
    }

    /**
     * Forwards its coupon to the adapter's current callback when the redeem button is tapped.
     */
    public static final class CouponClickListener implements View.OnClickListener {
        CouponClickListener(CouponAdapter adapter, Coupon couponVO) {

            this.adapter = adapter;
            this.couponVO = couponVO;
        }

        public void onClick(View view) {
            adapter.callback.onRedeemCoupon(this.couponVO);
        }

        private final CouponAdapter adapter;

        private final Coupon couponVO;
    }

    /**
     * Toggles the terms of the row at the captured position: it flips the stored state, shows or
     * hides tv_term_condition to match, and animates layout_term_condition from 0 to 180 degrees
     * when opening or from 180 to 0 when closing.
     */
    public static final class ExpandTermsClickListener implements View.OnClickListener {
        public void onClick(View view) {
            LinearLayout layout = this.viewHolder.itemView.findViewById(R.id.layout_term_condition);
            Intrinsics.checkNotNull(layout);
            layout.setRotation(180.0F);
            // From false, one tap gives true and the 0 to 180 animation; a second tap gives false
            // and the 180 to 0 animation.
            mAdapter.checkedStates.put(position, !mAdapter.checkedStates.get(position));
            TextView tvCouponTermCondition = this.viewHolder.itemView.findViewById(R.id.tv_term_condition);   
            Intrinsics.checkNotNull(tvCouponTermCondition);
            tvCouponTermCondition.setVisibility(mAdapter.checkedStates.get(position) ? View.VISIBLE : View.GONE);
            if(mAdapter.checkedStates.get(position)){
                this.mAdapter.animateRotation(layout, 0.0F, 180.0F).start();
            }else{
                this.mAdapter.animateRotation(layout, 180.0F, 0.0F).start();
            }
        }

        ExpandTermsClickListener(CouponAdapter adapter, BaseViewHolder viewHolder, int position) {

            this.mAdapter = adapter;
            this.viewHolder = viewHolder;
            this.position = position;
        }

        private CouponAdapter mAdapter;

        private final BaseViewHolder viewHolder;

        private final int position;
    }
}
