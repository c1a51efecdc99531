/*
 * Declares screen-level callbacks for cart count changes, logout, opening a category or promotion
 * type, and a loaded user profile, and nests a holder of static view helpers. The helpers show or
 * hide views, estimate whether the on-screen keyboard is up, load images through Glide with a
 * placeholder, attach a lifecycle observer to an activity's content view, and strike through text.
 * Several helpers take an int mask whose bits swap chosen arguments for defaults. They then pass
 * the call to the single method that does the work, so every alias gives the same result for the
 * same arguments.
 */
package app.ecommerce.listener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.Lifecycle;
import com.pelnolia.ecommerce.utils.ViewGroupHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public interface ViewStateListener {
    void onCartCountChanged();

    void onLogoutClick();

    void onOpenCategory(long categoryId);

    void onOpenPromotions(int promotionType);

    void onUserProfileLoaded();

    /**
     * Holds static helpers whose first parameter is the object acted on, such as the view to show
     * or the activity whose content view is inspected.
     */
    final class ViewExtensionsKt {
        // Every member is static; callers that reach them through INSTANCE get the same calls.
        public static final ViewExtensionsKt INSTANCE = null;

        public static final void setVisibilityState(View $this$setVisibilityState, boolean showList,
                boolean removeFromFlow) {
            // Hiding with removeFromFlow true gives INVISIBLE, which keeps the layout space; false
            // gives GONE.
            int visibility = showList ? View.VISIBLE : (removeFromFlow ? View.INVISIBLE : View.GONE);
            if ($this$setVisibilityState.getVisibility() != visibility)
                $this$setVisibilityState.setVisibility(visibility);
        }

        // Bit 2 of the mask makes the third argument default to false.
        public static void setVisibilityState$default(View $this$setVisibilityState, boolean showList,
                boolean removeFromFlow, int mask) {
            // Example: mask 2 with removeFromFlow true passes false, so a hidden view becomes
            // GONE. Mask 0 keeps the caller's true and gives INVISIBLE.
            setVisibilityState($this$setVisibilityState, showList, (mask & 2) != 0 ? false : removeFromFlow);
        }

        // The same defaulted call under the other names the adapters and dialogs use.
        public static void setVisibilityState(View view, boolean showList, boolean removeFromFlow, int mask) {
            setVisibilityState$default(view, showList, removeFromFlow, mask);
        }

        public static void setVisible(View view, boolean showList, boolean removeFromFlow, int mask) {
            setVisibilityState$default(view, showList, removeFromFlow, mask);
        }

        public static void setVisible$default(View view, boolean showList, boolean removeFromFlow, int mask) {
            setVisibilityState$default(view, showList, removeFromFlow, mask);
        }

        public static void setVisibility$default(View view, boolean showList, boolean removeFromFlow, int mask) {
            setVisibilityState$default(view, showList, removeFromFlow, mask);
        }

        public static void setVisibilityWithDefault(View view, boolean showList, boolean removeFromFlow, int mask) {
            setVisibilityState$default(view, showList, removeFromFlow, mask);
        }

        // Bit 1 of the mask selects the default threshold of 100dp.
        public static boolean isKeyboardVisible$default(ViewGroup $this$isKeyboardVisible, float thresholdDp,
                int mask) {
            if ((mask & 1) != 0) {
                thresholdDp = 100.0F;
            }
            Rect r = new Rect();
            $this$isKeyboardVisible.getWindowVisibleDisplayFrame(r);
            // Keyboard height is estimated as the root view height minus the bottom of the visible
            // frame. The dp threshold becomes pixels through the system density, rounded up.
            // Example: density 2.75 turns 100dp into 275px, and a root height of 2400 with a
            // visible bottom of 1500 leaves 900, so the result is true.
            return ((float) ($this$isKeyboardVisible.getRootView().getHeight() - r.bottom)) > ((float) Math
                    .ceil(thresholdDp * Resources.getSystem().getDisplayMetrics().density));
        }

        public static void loadImage$default(ImageView imageView, Object path, int placeholder,
                                             RequestOptions options, Context context, Integer reqWidth, Integer reqHeight, int mask) {
            // Bits 2 and 4 swap in the default placeholder and drop the options. Bits 8, 16 and 32
            // null the context and size arguments.
            if ((mask & 2) != 0) {
                // default drawable resource
                placeholder = 2131231175;
            }
            if ((mask & 4) != 0) {
                options = null;
            }
            if ((mask & 8) != 0) {
                context = null;
            }
            if ((mask & 16) != 0) {
                reqWidth = null;
            }
            if ((mask & 32) != 0) {
                reqHeight = null;
            }
            // The Glide request is tied to the image view's own context, and the placeholder shows
            // while the load is in progress.
            RequestBuilder transition = (RequestBuilder) Glide.with(imageView.getContext()).asDrawable()
                    .load(path)
                    .placeholder(placeholder);
            // Options are applied only when present, so null leaves Glide's defaults in place.
            if (options != null)
                transition.apply(options);
            transition.into(imageView);
        }

        public static void loadImage(ImageView imageView, Object path, int placeholder, RequestOptions options,
                                     Context context, Integer reqWidth, Integer reqHeight, int mask) {
            loadImage$default(imageView, path, placeholder, options, context, reqWidth, reqHeight, mask);
        }

        // Bit 1 of the mask selects the default threshold of 100dp.
        public static boolean isActivityKeyboardVisible$default(ComponentActivity $this$isActivityKeyboardVisible,
                float thresholdDp, int mask) {
            if ((mask & 1) != 0) {
                thresholdDp = 100.0F;
            }
            // Measures from the activity's content view, so the result matches the view-based
            // check applied to that view.
            ViewGroup group = (ViewGroup) $this$isActivityKeyboardVisible.findViewById(android.R.id.content);
            Rect r = new Rect();
            group.getWindowVisibleDisplayFrame(r);
            return ((float) (group.getRootView().getHeight() - r.bottom)) > ((float) Math
                    .ceil(thresholdDp * Resources.getSystem().getDisplayMetrics().density));
        }

        public static final void observeLifecycle(ComponentActivity $this$observeLifecycle) {
            Lifecycle lifecycle = $this$observeLifecycle.getLifecycle();
            View content = $this$observeLifecycle.findViewById(android.R.id.content);
            // Each call registers a new ViewGroupHolder on the lifecycle, so calling twice adds
            // two observers.
            lifecycle.addObserver(new ViewGroupHolder((ViewGroup) content));
        }

        public static final void applyStrikeThrough(TextView $this$applyStrikeThrough) {
            // The OR keeps any flags already set.
            $this$applyStrikeThrough.setPaintFlags($this$applyStrikeThrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
