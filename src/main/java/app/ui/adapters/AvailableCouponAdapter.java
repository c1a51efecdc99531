/*
 * Binds each CouponAvailable to a coupon card in a RecyclerView list built on BaseRecyclerAdapter.
 * Each card shows the coupons left, a title and terms text picked by the language saved in default
 * shared preferences, a date range and an image loaded through Glide. A SparseBooleanArray keyed
 * by adapter position records whether each card's terms text is expanded. bindItem reads that
 * state to set visibility and arrow rotation without animation, and TermsToggleClickListener flips
 * it on tap and animates the rotation through animateRotation. The get-coupon button hands the
 * bound coupon to the CouponAvailableListener given at construction.
 */
package app.ui.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.CouponAvailable;

import app.ecommerce.listener.CouponAvailableListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AvailableCouponAdapter extends BaseRecyclerAdapter<CouponAvailable> {

    public final Context appContext;

    public final Context context;

    
    /**
     * Held as given; in this class only its size is read, once, to seed checkedStates, so rows
     * added to the list later have no seeded entry.
     */
    public final List<CouponAvailable> coupons;
    
    /**
     * Receives onCouponAvailableClick with the bound coupon when a row's get-coupon button is
     * tapped. It is not final, and CouponClickListener reads it at click time, so a replaced
     * callback gets every later click.
     */
    public CouponAvailableListener callback;

    /**
     * Language code read once at construction from the language_key preference, with en when the
     * key is absent. A later change to the preference is not seen by this adapter. Codes other
     * than en, fr and my leave title and terms text as inflated.
     */
    public final String language;

    
    /**
     * Expanded state of each row's terms text, keyed by adapter position, where true means shown.
     * Positions without an entry read as false from get.
     */
    public final SparseBooleanArray checkedStates;

    
    public AvailableCouponAdapter(Context context, CouponAvailableListener delegate, List<CouponAvailable> list) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        this.coupons = list;
        this.appContext = (Context) context;
        this.callback = delegate;
        this.checkedStates = new SparseBooleanArray();
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context) context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        // The preference is read here only, so every bind in this adapter uses the same language.
        this.language = preferences.getString("language_key", "en");
        int count = this.coupons.size();

        // Keys go in ascending order, which append takes without a search. An empty list adds no
        // entries, and every get then returns false.
        for (int i = 0; i < count; i++) {
            this.checkedStates.append(i, false);
        }
        
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, CouponAvailable object, int position) {
        CouponAvailable couponVO = (CouponAvailable) object;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Marking the holder not recyclable keeps it from being reused for another position, so
        // the views set below and the position captured by the listeners stay with this row.
        viewHolder.setIsRecyclable(false);

        Intrinsics.checkNotNull(couponVO);
        Integer leftCoupon = couponVO.getLeftCoupon();
        // checkNotNull throws if the count is null. A count above zero shows both the get-coupon
        // frame and the count text, so 3 shows the text 3. Zero or a negative count hides both.
        Intrinsics.checkNotNull(leftCoupon);
        if(leftCoupon > 0){
            FrameLayout layoutGetCoupon = viewHolder.itemView.findViewById(R.id.layout_get_coupon);
            layoutGetCoupon.setVisibility(View.VISIBLE);
            TextView percentOff = viewHolder.itemView.findViewById(R.id.tv_coupon_left);
            percentOff.setVisibility(View.VISIBLE);
            TextView percentOffText = viewHolder.itemView.findViewById(R.id.tv_coupon_left);
            Intrinsics.checkNotNull(percentOffText);

            percentOffText.setText(String.valueOf(couponVO.getLeftCoupon()));
        }else {
            TextView percentOff = viewHolder.itemView.findViewById(R.id.tv_coupon_left);
            percentOff.setVisibility(View.GONE);
            FrameLayout layoutGetCoupon = viewHolder.itemView.findViewById(R.id.layout_get_coupon);
            layoutGetCoupon.setVisibility(View.GONE);
        }


        // Pick the texts for the chosen language.
        if (language != null) {
            // Each case label is the String.hashCode of the code in its comment, and the equals
            // check inside confirms the match, since different strings can share a hash. fr fills
            // from the Zawgyi getters and my from the Unicode getters.
            switch (language.hashCode()) {
                case 3241:  // en
                    if (language.equals("en")) {
                        TextView couponTitle = viewHolder.itemView.findViewById(R.id.tv_coupon_title);
                        Intrinsics.checkNotNull(couponTitle);
                        couponTitle.setText(couponVO.getCouponName());

                        // Set the offer details.
                        TextView couponDetails = viewHolder.itemView.findViewById(R.id.tv_term_condition);
                        Intrinsics.checkNotNull(couponDetails);
                        couponDetails.setText(couponVO.getTermsAndCondition());
                    }
                    break;

                case 3276:  // fr
                    if (language.equals("fr")) {
                        TextView couponTitle = viewHolder.itemView.findViewById(R.id.tv_coupon_title);
                        Intrinsics.checkNotNull(couponTitle);
                        couponTitle.setText(couponVO.getCouponNameZawgyi());

                        // Set the offer details.
                        TextView couponDetails = viewHolder.itemView.findViewById(R.id.tv_term_condition);
                        Intrinsics.checkNotNull(couponDetails);
                        couponDetails.setText(couponVO.getTermsAndConditionZawgyi());
                    }
                    break;

                case 3500:  // my
                    if (language.equals("my")) {
                        TextView couponTitle = viewHolder.itemView.findViewById(R.id.tv_coupon_title);
                        Intrinsics.checkNotNull(couponTitle);
                        couponTitle.setText(couponVO.getCouponNameUnicode());

                        // Set the offer details.
                        TextView couponDetails = viewHolder.itemView.findViewById(R.id.tv_term_condition);
                        Intrinsics.checkNotNull(couponDetails);
                        couponDetails.setText(couponVO.getTermsAndConditionUnicode());
                    }
                    break;
            }
        }

        // Set the offer startdate and enddate.
        TextView couponDate = viewHolder.itemView.findViewById(R.id.tv_date_time);
        // String concatenation joins the two values, so A and B give "A to B", and a null date
        // prints as null.
        String dateString = couponVO.getStartDate() + " to " + couponVO.getEndDate();
        couponDate.setText(dateString);

        // The dummy drawable shows until the image at getImagePath loads into img_card. The
        // request is bound to the item view's context.
        RequestBuilder<Drawable> request = Glide.with(viewHolder.itemView.getContext())
                .load(couponVO.getImagePath())
                .placeholder(R.drawable.dummy);
        AppCompatImageView imgCard = viewHolder.itemView.findViewById(R.id.img_card);
        Intrinsics.checkNotNull(imgCard);
        request.into(imgCard);

        // Restores this row's stored state without animation: true shows the terms text with the
        // layout turned 180 degrees, and false hides it at 0.
        boolean isVisible = this.checkedStates.get(position);
        TextView tvCouponTermCondition = viewHolder.itemView.findViewById(R.id.tv_term_condition);
        Intrinsics.checkNotNull(tvCouponTermCondition);
        tvCouponTermCondition.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        LinearLayout layoutTerm = viewHolder.itemView.findViewById(R.id.layout_term_condition);
        Intrinsics.checkNotNull(layoutTerm);
        layoutTerm.setRotation(this.checkedStates.get(position) ? 180.0F : 0.0F);
        LinearLayout layout = viewHolder.itemView.findViewById(R.id.layout_term_condition);
        Intrinsics.checkNotNull(layout);
        // A new listener is made on each bind, capturing this holder and position so a tap toggles
        // the matching entry of checkedStates.
        layout.setOnClickListener(new TermsToggleClickListener(this, viewHolder, position));
        // Odd positions take row_color and even ones background_color, so rows 0, 1, 2 get
        // background, row, background.
        int pos = position % 2;
        if (pos == 1) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.row_color));
        } else {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.background_color));
        }
        MaterialButton button = viewHolder.itemView.findViewById(R.id.btn_get_coupon);
        // Bound to this row's coupon object, so a tap reports the coupon shown rather than one
        // looked up by position.
        button.setOnClickListener(new CouponClickListener(this, couponVO));

    }

    /**
     * Builds but does not start a 300 ms linear animation of the view's rotation property from
     * start to end degrees; callers call start on the returned animator.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_available_coupon, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context)\n          …coupon, viewGroup, false)");
        return view;
    }

    /**
     * Holds one coupon and its adapter, and on tap forwards the coupon to the adapter's current
     * callback.
     */
    public static final class CouponClickListener implements View.OnClickListener {
        CouponClickListener(AvailableCouponAdapter adapter, CouponAvailable couponVO) {
            this.adapter = adapter;
            this.couponVO = couponVO;
        }

        public void onClick(View view) {
            AvailableCouponAdapter couponAdapter = this.adapter;
            couponAdapter.callback.onCouponAvailableClick(this.couponVO);
        }

        private final AvailableCouponAdapter adapter;

        private final CouponAvailable couponVO;
    }

    /**
     * Flips the expanded state stored at the position captured at bind time, shows or hides the
     * terms text to match, then animates the layout_term_condition rotation, 0 to 180 degrees when
     * opening and 180 to 0 when closing.
     */
    public static final class TermsToggleClickListener implements View.OnClickListener {
        public void onClick(View view) {
            LinearLayout layout = this.viewHolder.itemView.findViewById(R.id.layout_term_condition);
            Intrinsics.checkNotNull(layout);
            layout.setRotation(180.0F);
            // A row seeded false becomes true on its first tap, so the text shows and the rotation
            // runs 0 to 180. A second tap sets it back to false, hides the text and runs 180 to 0.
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
        TermsToggleClickListener(AvailableCouponAdapter adapter, BaseViewHolder viewHolder, int position) {
            this.mAdapter = adapter;
            this.viewHolder = viewHolder;
            this.position = position;
        }

        private AvailableCouponAdapter mAdapter;

        private final BaseViewHolder viewHolder;

        private final int position;
    }
}
