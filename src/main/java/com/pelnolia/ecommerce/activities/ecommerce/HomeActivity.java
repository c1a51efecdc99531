/*
 * Hosts the shop's main screen. A bottom navigation bar swaps fragments into flContainer, a drawer
 * header shows the signed-in user, and incoming intents are routed to detail screens. onCreate
 * wires the views, builds the logout dialog and then passes its own launch intent to onNewIntent,
 * so deep links and notification extras take the same path at launch and on later delivery. Every
 * tab switch goes through onNavigationItemSelected and showFragment, while onOpenCategory and
 * onOpenPromotions store a one-shot argument before selecting a tab. Session state comes from
 * SessionStore and is redrawn by refreshUserHeader on each resume, and the logout callbacks clear
 * the store and relaunch this activity as a fresh task.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.LoginActivity;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.models.ecommerce.CartCountEventVO;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.events.NotificationEvent;
import com.pelnolia.ecommerce.network.response.UpdateTokenResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLogoutResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeviceTokenResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidMemberResponse;

import app.base.BaseActivity;
import app.ui.listeners.HomeChangePasswordClickListener;
import app.ui.listeners.HomeContactClickListener;
import app.ui.listeners.HomeCurrentOrderClickListener;
import app.ui.listeners.HomeDrawerClickListener;
import app.ui.listeners.HomeDrawerCloseListener;
import app.ui.listeners.HomeDrawerEnglishListener;
import app.ui.listeners.HomeDrawerFragmentClickListener;
import app.ui.listeners.HomeDrawerNavListener;
import app.ui.listeners.HomeDrawerOpenListener;
import app.ui.listeners.HomeMemberClickListener;
import app.ui.listeners.HomeMenuOpenListener;
import app.ui.listeners.HomeNotificationClickListener;
import app.ui.listeners.HomeProfileClickListener;
import app.ui.listeners.HomeQrClickListener;
import app.ui.listeners.HomeSearchClickListener;
import app.ui.listeners.HomeSearchEditorListener;
import app.ui.listeners.HomeServicesClickListener;
import app.ui.listeners.HomeTipsDrawerClickListener;
import app.ui.listeners.HomeTokenCompleteListener;
import app.ui.listeners.HomeWishlistClickListener;
import app.ui.listeners.LogoutFunction;
import app.ui.listeners.NotificationDrawerClickListener;
import app.ui.listeners.NotificationSwitchClickListener;
import app.ui.listeners.OpenMyAccountClickListener;
import app.ui.listeners.PolicyClickListener;
import app.ui.listeners.WishlistNavClickListener;
import app.ecommerce.listener.MemberPrivilegeListener;
import app.ecommerce.listener.ViewStateListener;
import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog.ConfirmationDialog;
import app.ui.dialog.MemberPrivilegeDialog;
import app.ui.fragments.AccountFragment;
import app.ui.fragments.CartFragment;
import app.ui.fragments.CategoryFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.PromotionFragment;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.callback.ApiClientViewModel;
import app.ecommerce.callback.LogoutCallback;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, LogoutCallback, ViewStateListener, MemberPrivilegeListener {
    /**
     * Shared factory for the relaunch intent; onSessionCleared and onLoggedOut use it to restart
     * on the home tab.
     */
    public static final IntentFactory companion = new IntentFactory(null);
    /**
     * Created once in onCreate with the confirm-logout text; onLogoutClick only shows it, so it
     * relies on onCreate having run first.
     */
    public ConfirmationDialog logoutDialog;
    /**
     * Obtained through ViewModelProvider in onCreate, so the same instance outlives configuration
     * changes of this activity; onCreate stores this activity as its dataView.
     */
    public ApiClientViewModel mainViewModel;
    /**
     * Replaced by a new instance each time onMemberValidated decides to show the privilege prompt.
     */
    public MemberPrivilegeDialog memberPrivilegeDialog;
    /**
     * categoryId and promotionType carry one choice from onOpenCategory or onOpenPromotions into
     * the next tab switch, then return to 0.
     */
    public long categoryId = 0;
    /**
     * Filled from a deep link's ofid parameter ("0" when the link lacks it) or from an offerId
     * extra, which wins because extras are read after the link; forwarded to MainActivity under
     * the key OfferId.
     */
    public String offerId = "";
    /**
     * productId and homeTipsId hold the deep-link parameters only between parsing and use;
     * onNewIntent resets each to empty after trying it.
     */
    public String productId = "";
    public String homeTipsId = "";
    public int promotionType;
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Rebuilt for each intent that has extras; it gathers notiType, data and OfferId to hand on to
     * MainActivity.
     */
    public Bundle nitificationExtras;
    /**
     * Set only when an intent carries a notiType extra, so the value from an earlier intent stays
     * when a later one lacks that key.
     */
    public String notiType;
    /**
     * Starts false and changes only when the stored notification status is 1 or 2, so any other
     * status keeps the prior value.
     */
    public Boolean notificationsEnabled = Boolean.FALSE;

    /**
     * Maps a view id to the view found for it. Only successful lookups are stored, so an id
     * missing from the layout is looked up again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override 
    public void onSessionCleared(String str) {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("signout_success", true);
        // Logs a logout event to both analytics sinks, wipes the stored session, then starts a
        // fresh task on the home tab so back cannot return to the signed-in screens.
        getLogger().logEvent("logout", bundle);
        getFirebaseAnalytics().logEvent("logout", bundle);
        // Clearing before startActivity matters: the new instance's onCreate and onResume read
        // SessionStore and would otherwise draw the old user.
        SessionStore.clear();
        Intent intent = companion.createIntent(this, R.id.menu_home);
        startActivity(intent);
    }

    @Override 
    public void onMemberValidated(ValidMemberResponse validMemberResponse) {
        dismissProgressDialog();
        // j holds the member id, 0 when missing, and only a positive id counts. For example, data
        // with isMember true and memberId 42 opens MainActivity; isMember true with memberId null
        // or 0, or isMember false, falls through to the privilege dialog.
        long j = 0;
        if (validMemberResponse.getData() != null) {
            UserVO data = validMemberResponse.getData();
            Intrinsics.checkNotNull(data);
            // The user is saved whenever data is present, even when the privilege dialog is shown
            // next.
            SessionStore.saveUser(data);
            UserVO data2 = validMemberResponse.getData();
            if (data2 == null ? false : Intrinsics.areEqual(data2.isMember(), Boolean.TRUE)) {
                UserVO data3 = validMemberResponse.getData();
                Long memberId;
                if (data3 != null && (memberId = data3.getMemberId()) != null) {
                    j = memberId.longValue();
                }
                if (j > 0) {
                    startActivity(new Intent(this, MainActivity.class));
                    // Returning here skips the privilege dialog below.
                    return;
                }
            }
            MemberPrivilegeDialog memberPrivilegeDialog2 = new MemberPrivilegeDialog(getString(R.string.str_member_privilege), this);
            this.memberPrivilegeDialog = memberPrivilegeDialog2;
            FragmentManager fragmentManager = getSupportFragmentManager();
            memberPrivilegeDialog2.show(fragmentManager, "member_privilege");
        } else {
            // No data: nothing is saved and the same privilege prompt is shown, with this activity
            // as its listener.
            MemberPrivilegeDialog memberPrivilegeDialog3 = new MemberPrivilegeDialog(getString(R.string.str_member_privilege), this);
            this.memberPrivilegeDialog = memberPrivilegeDialog3;
            FragmentManager fragmentManager = getSupportFragmentManager();
            memberPrivilegeDialog3.show(fragmentManager, "member_privilege");
        }
    }

    @Override 
    public void onCartCountChanged() {
        // Reads the count already stored on SessionStore's user; no request is made here.
        updateCartBadge(SessionStore.getUser().getCartCount());
    }

    @Override 
    public void showMessage(String str) {
        // The loading dialog is closed before the message so a finished request leaves no spinner
        // up.
        dismissProgressDialog();
        showMessageDialog(str);
    }

    @Override 
    public void onPolicyClick() {
        String applicationPolicyLink = SessionStore.getApplicationPolicyLink();
        String string = getString(R.string.application_policy);
        // WebViewActivity receives the stored policy link as url and the localized heading as
        // title.
        Intent putExtra = new Intent(this, WebViewActivity.class).putExtra("url", applicationPolicyLink).putExtra("title", string);
        startActivity(putExtra);
    }

    @Override 
    public void onLogoutClick() {
        // logoutDialog is assigned in onCreate; if it were still null, this throws instead of
        // showing a dialog.
        BaseDialogFragment baseDialogFragment = this.logoutDialog;
        if (baseDialogFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            baseDialogFragment.show(fragmentManager, "logout");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialog");
        throw null;
    }

    @Override 
    public void onLoggedOut(EcommerceLogoutResponse ecommerceLogoutResponse) {
        // Same steps as onSessionCleared, so a change to one of the two logout paths belongs in
        // both.
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("signout_success", true);
        getLogger().logEvent("logout", bundle);
        getFirebaseAnalytics().logEvent("logout", bundle);
        SessionStore.clear();
        Intent intent = companion.createIntent(this, R.id.menu_home);
        startActivity(intent);
    }

    @Override 
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each selection creates a new fragment and replaces the container with it; no fragment
        // instance is reused between taps.
        switch (menuItem.getItemId()) {
            case R.id.menu_account:
                showFragment(new AccountFragment(), false, "");
                break;
            case R.id.menu_cart:
                showFragment(new CartFragment(), false, "");
                break;
            case R.id.menu_category: {
                // CategoryFragment receives the id as a Serializable Long under CATEGORY_ID; 0 is
                // what a plain tab tap passes.
                Long valueOf = this.categoryId;
                Fragment categoryFragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CATEGORY_ID", valueOf);
                categoryFragment.setArguments(bundle);
                showFragment(categoryFragment, false, "");
                // This is one-shot. After the reset, a later plain tap on the category tab opens
                // with 0, not with the last id given to onOpenCategory.
                this.categoryId = 0;
                break;
            }
            case R.id.menu_home:
                // HomeFragment gets this activity through a static field, set just before the
                // fragment is created.
                HomeFragment.appContext = this;
                showFragment(new HomeFragment(), false, "");
                break;
            case R.id.menu_promo: {
                int i2 = this.promotionType;
                Fragment promotionFragment = new PromotionFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("promotionType", i2);
                promotionFragment.setArguments(bundle2);
                showFragment(promotionFragment, false, "");
                // This is one-shot. A later plain tap on the promo tab passes 0, not the last
                // position given to onOpenPromotions.
                this.promotionType = 0;
                break;
            }
            default:
                break;
        }
        // Returning true lets the bar mark the tapped item as selected; an id not handled above
        // still returns true but changes no fragment.
        return true;
    }

    @Override
    public void onRequestFailed(String str) {
        showMessageDialog(str);
    }

    @Override 
    public void onOpenCategory(long j) {
        // The id must be stored before the tab is selected, because selecting it runs
        // onNavigationItemSelected, which reads categoryId and then resets it.
        this.categoryId = j;
        ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_category);
    }

    public final void applyBottomNavColor(String str) {
        // str must be a color string that Color.parseColor accepts, such as #RRGGBB. A rejected
        // string throws IllegalArgumentException while the state list is built, before either
        // setter runs, so the catch only logs and the bar keeps its colors.
        try {
            // Grey when unchecked, the given color when checked
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842912}, new int[]{16842912}}, new int[]{Color.parseColor("#B5B6BA"), Color.parseColor(str)});
            ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).setItemIconTintList(colorStateList);
            ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).setItemTextColor(colorStateList);
        } catch (Exception unused) {
            Log.e("TAG", "Color Code Error");
        }
    }

    @Override 
    public void showNetworkError() {
        dismissProgressDialog();
        String string = getString(R.string.no_active_connection);
        String string2 = getString(R.string.no_internet);
        showErrorDialog(string, string2);
    }

    /**
     * Tints the drawer-menu icon, the search card border, the QR and search buttons, and the
     * notification and member-area labels with their top icons, all in one color. A string
     * Color.parseColor rejects is caught and logged.
     */
    public final void applyHeaderColor(String str) {
        try {
            Drawable menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_nav_menu);
            if (menuIcon != null) {
                // SRC_ATOP keeps the icon's shape and paints it in the given color.
                menuIcon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(str), BlendModeCompat.SRC_ATOP));
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The tinted icon becomes the toolbar's home indicator.
                actionBar.setHomeAsUpIndicator(menuIcon);
            }
            ((MaterialCardView) getCachedView(R.id.cv_search)).setStrokeColor(Color.parseColor(str));
            ((AppCompatImageButton) getCachedView(R.id.btn_qr)).setImageTintList(ColorStateList.valueOf(Color.parseColor(str)));
            ((AppCompatImageButton) getCachedView(R.id.btn_search)).setImageTintList(ColorStateList.valueOf(Color.parseColor(str)));
            Drawable notiIcon = ContextCompat.getDrawable(this, R.drawable.ic_noti);
            // The drawable is wrapped before setTint and SRC_IN so tinting goes through
            // DrawableCompat on every API level.
            Drawable wrappedNotiIcon = notiIcon == null ? null : DrawableCompat.wrap(notiIcon);
            if (wrappedNotiIcon != null) {
                wrappedNotiIcon.setTint(Color.parseColor(str));
                wrappedNotiIcon.setTintMode(PorterDuff.Mode.SRC_IN);
                ((AppCompatTextView) getCachedView(R.id.tv_notification)).setCompoundDrawablesWithIntrinsicBounds((Drawable) null, wrappedNotiIcon, (Drawable) null, (Drawable) null);
            }
            ((AppCompatTextView) getCachedView(R.id.tv_notification)).setTextColor(Color.parseColor(str));
            Drawable memberIcon = ContextCompat.getDrawable(this, R.drawable.ic_member_area);
            Drawable wrappedMemberIcon = memberIcon == null ? null : DrawableCompat.wrap(memberIcon);
            if (wrappedMemberIcon != null) {
                wrappedMemberIcon.setTint(Color.parseColor(str));
                wrappedMemberIcon.setTintMode(PorterDuff.Mode.SRC_IN);
                ((AppCompatTextView) getCachedView(R.id.tv_member_area)).setCompoundDrawablesWithIntrinsicBounds((Drawable) null, wrappedMemberIcon, (Drawable) null, (Drawable) null);
            }
            ((AppCompatTextView) getCachedView(R.id.tv_member_area)).setTextColor(Color.parseColor(str));
        } catch (Exception unused) {
            Log.e("TAG", "Color Code Error");
        }
    }

    @Override 
    public void onOpenPromotions(int i) {
        // Stored before the tab is selected, because onNavigationItemSelected reads promotionType
        // for the PromotionFragment argument and then resets it to 0.
        this.promotionType = i;
        ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_promo);
    }

    public void dismissProgressDialog() {
        // Does nothing when the loading dialog was never created or is already hidden, so any
        // callback can call it unconditionally.
        Dialog dialog = this.loadingDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog shownDialog = this.loadingDialog.dialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    public View getCachedView(int i) {
        // Looks the id up through the AppCompat delegate on first use and caches the view. It
        // returns null for ids not in the current layout, so it has to run after setContentView.
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View found = getDelegate().findViewById(i);
            if (found != null) {
                this.viewCache.put(Integer.valueOf(i), found);
            }
            view = found;
        }
        return view;
    }

    /** The same lookup as getCachedView, under the name the drawer listeners use. */
    public View findCachedViewById(int i) {
        return getCachedView(i);
    }

    /** The same lookup as getCachedView, under the name the drawer listeners use. */
    public View _$_findCachedViewById(int i) {
        return getCachedView(i);
    }

    public final void updateCartBadge(Integer num) {
        // Any count other than 0 shows the count on two views, the tvCartCount label and the cart
        // tab's badge. For example, 3 sets the text to "3" and the badge number to 3, while 0
        // hides the label and removes the badge.
        if (num == null || num.intValue() != 0) {
            ((TextView) getCachedView(R.id.tvCartCount)).setVisibility(View.VISIBLE);
            ((TextView) getCachedView(R.id.tvCartCount)).setText(String.valueOf(num));
            BadgeDrawable badge = ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).getOrCreateBadge(R.id.menu_cart);
            Intrinsics.checkNotNull(num);
            badge.setNumber(num);
            return;
        }
        ((TextView) getCachedView(R.id.tvCartCount)).setVisibility(View.GONE);
        ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).removeBadge(R.id.menu_cart);
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the first getCachedView call below, since a lookup that
        // misses returns null.
        setContentView(R.layout.activity_home_ecommerce);
        // The navigation listener is attached before the start item is selected, so that selection
        // runs onNavigationItemSelected and fills the container. startDest falls back to the home
        // tab when the launching intent lacks it.
        setSupportActionBar((Toolbar) getCachedView(R.id.toolbar_with_title));
        ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).setOnNavigationItemSelectedListener(this);
        ((BottomNavigationView) getCachedView(R.id.bottomNavigation)).setSelectedItemId(getIntent().getIntExtra("startDest", R.id.menu_home));
        ((AppCompatTextView) getCachedView(R.id.tv_member_area)).setOnClickListener(new HomeMemberClickListener(this));
        AppCompatTextView appCompatTextView = (AppCompatTextView) getCachedView(R.id.tv_notification);
        // The notification label is visible only for a signed-in user; refreshUserHeader repeats
        // this on each resume.
        ViewStateListener.ViewExtensionsKt.setVisibilityState(appCompatTextView, SessionStore.isLoggedIn(), false);
        ((AppCompatTextView) getCachedView(R.id.tv_notification)).setOnClickListener(new HomeNotificationClickListener(this));
        ((Toolbar) getCachedView(R.id.toolbar_with_title)).setNavigationOnClickListener(new HomeDrawerOpenListener(this));
        ((AppCompatEditText) getCachedView(R.id.et_search)).setOnEditorActionListener(new HomeSearchEditorListener(this));
        ((AppCompatImageButton) getCachedView(R.id.btn_search)).setOnClickListener(new HomeSearchClickListener(this));
        ((AppCompatImageButton) getCachedView(R.id.btn_qr)).setOnClickListener(new HomeQrClickListener(this));
        checkPlayServices();
        // ViewModelProvider returns the same instance across configuration changes, and dataView
        // is reassigned here so it points at the current activity instance.
        ViewModel h = new ViewModelProvider(this).get(ApiClientViewModel.class);
        ApiClientViewModel apiClientViewModel = (ApiClientViewModel) h;
        this.mainViewModel = apiClientViewModel;
        apiClientViewModel.dataView = this;
        ((AppCompatButton) getCachedView(R.id.btn_header_edit)).setOnClickListener(new HomeProfileClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnTipKnowledge)).setOnClickListener(new HomeTipsDrawerClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnWishlist)).setOnClickListener(new WishlistNavClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnLogout)).setOnClickListener(new HomeDrawerCloseListener(this));
        ((MaterialButton) getCachedView(R.id.btnLoginMenu)).setOnClickListener(new HomeDrawerNavListener(this));
        ((SwitchCompat) getCachedView(R.id.switchNoti)).setOnClickListener(new NotificationSwitchClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnApplicationPolicy)).setOnClickListener(new PolicyClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnChangePassword)).setOnClickListener(new HomeChangePasswordClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnCurrentOrders)).setOnClickListener(new HomeCurrentOrderClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnShoppingCart)).setOnClickListener(new HomeDrawerFragmentClickListener(this));
        ((MaterialButton) getCachedView(R.id.btn_notification_menu)).setOnClickListener(new NotificationDrawerClickListener(this));
        ((MaterialButton) getCachedView(R.id.btnWishlist)).setOnClickListener(new HomeWishlistClickListener(this));
        ((MaterialButton) getCachedView(R.id.button7)).setOnClickListener(new HomeServicesClickListener(this));
        ((MaterialButton) getCachedView(R.id.button15)).setOnClickListener(new HomeContactClickListener(this));
        ((MaterialButton) getCachedView(R.id.button16)).setOnClickListener(new HomeDrawerClickListener(this));
        ((MaterialButton) getCachedView(R.id.btn_home_menu)).setOnClickListener(new HomeMenuOpenListener(this));
        ((MaterialRadioButton) getCachedView(R.id.rbEng)).setOnClickListener(new HomeDrawerEnglishListener(this));
        ((MaterialRadioButton) getCachedView(R.id.rbMyanmar)).setOnClickListener(new OpenMyAccountClickListener(this));
        // Built once here and shown later by onLogoutClick.
        String string = getString(R.string.str_confirm_logout);
        this.logoutDialog = new ConfirmationDialog(string, true, null, new LogoutFunction(this), 4);
        // Sets the notification switch from the stored status before the drawer is first opened.
        updateNotificationSwitch();
        MaterialRadioButton materialRadioButton = (MaterialRadioButton) getCachedView(R.id.rbMyanmar);
        materialRadioButton.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.pyidaungsu));
        Context applicationContext = getApplicationContext();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // The stored language_key picks the checked radio button. A missing key counts as en, and
        // any value other than en or my checks neither. Each launch logs the current language as a
        // language_change event.
        String string2 = defaultSharedPreferences.getString("language_key", "en");
        if (Intrinsics.areEqual(string2, "en")) {
            ((MaterialRadioButton) getCachedView(R.id.rbEng)).setChecked(true);
            Bundle bundle2 = new Bundle();
            bundle2.putString("language_name", getString(R.string.english));
            getLogger().logEvent("language_change", bundle2);
            getFirebaseAnalytics().logEvent("language_change", bundle2);
        } else if (Intrinsics.areEqual(string2, "my")) {
            ((MaterialRadioButton) getCachedView(R.id.rbMyanmar)).setChecked(true);
            Bundle bundle3 = new Bundle();
            bundle3.putString("language_name", getString(R.string.myanmar_2));
            getLogger().logEvent("language_change", bundle3);
            getFirebaseAnalytics().logEvent("language_change", bundle3);
        }
        // Sends the launch intent through the same routing as later intents, so a deep link or
        // notification tap that starts the activity is handled too.
        onNewIntent(getIntent());
        logScreenView("Ecommerce Home", this);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the badge views can be changed
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGetCartCount(CartCountEventVO cartCountEventVO) {
        updateCartBadge(cartCountEventVO.getCartCount());
    }

    @Override 
    public void onNewIntent(Intent intent) {
        Bundle bundle;
        super.onNewIntent(intent);
        // setIntent must come first, because everything below reads getIntent(), which would
        // otherwise still return the earlier intent.
        setIntent(intent);
        // uri is the link target Bolts extracts from the intent; when it is null, the ofid,
        // productId and homeTipsId parameters are skipped.
        Uri uri = bolts.AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        String str = "";
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("ofid");
            if (queryParameter == null) {
                // A missing ofid becomes "0", but LoginActivity is started only when the parameter
                // is actually present.
                queryParameter = "0";
            }
            this.offerId = queryParameter;
            if (uri.getQueryParameter("ofid") != null) {
                // An offer is the member area's: LoginActivity opens it from the link's extras.
                startActivity(new Intent(this, LoginActivity.class).putExtras(getIntent()));
            }
            // One link can start LoginActivity, the product screen and the tip screen in turn;
            // each is handled independently.
            String queryParameter2 = uri.getQueryParameter("productId");
            if (queryParameter2 == null) {
                queryParameter2 = "";
            }
            this.productId = queryParameter2;
            String queryParameter3 = uri.getQueryParameter("homeTipsId");
            if (queryParameter3 == null) {
                queryParameter3 = "";
            }
            this.homeTipsId = queryParameter3;
            if (this.productId.length() > 0) {
                // productId must be a decimal number that fits in a long; any other value is
                // ignored. It is cleared after use so the product is not
                // opened twice.
                try {
                    Long valueOf = Long.valueOf(Long.parseLong(this.productId));
                    Intent putExtra = new Intent(this, ProductDetailActivity.class).putExtra("productId", valueOf.longValue());
                    startActivity(putExtra);
                } catch (NumberFormatException e) {
                    Log.e("TAG", "Invalid productId");
                }
                this.productId = "";
            }
            // homeTipsId follows the same rule as productId but must fit in an int. For example,
            // "12" opens tip 12, while "12a" or "3000000000" is only logged.
            if (this.homeTipsId.length() > 0) {
                try {
                    int parseInt = Integer.parseInt(this.homeTipsId);
                    Intent intent2 = new Intent(this, HomeTipDetailsActivity.class);
                    intent2.putExtra("TIP_ID", parseInt);
                    startActivity(intent2);
                } catch (NumberFormatException e) {
                    Log.e("TAG", "Invalid homeTipsId");
                }
                this.homeTipsId = "";
            }
        }
        // Any intent with extras is scanned, including the one IntentFactory builds.
        // Bundle.getString returns null for a value that is not a string, such as the int
        // startDest.
        if (getIntent().getExtras() != null) {
            JSONObject jSONObject = new JSONObject();
            this.nitificationExtras = new Bundle();
            Bundle extras = getIntent().getExtras();
            Set<String> keys = extras == null ? null : extras.keySet();
            Intrinsics.checkNotNull(keys);
            // Each key is copied into jSONObject as a string; data, offerId and notiType are
            // picked out along the way.
            for (String str2 : keys) {
                if (Intrinsics.areEqual(str2, "data")) {
                    Bundle extras2 = getIntent().getExtras();
                    str = String.valueOf(extras2 == null ? null : extras2.getString(str2));
                }
                Bundle extras3 = getIntent().getExtras();
                String string = extras3 == null ? null : extras3.getString(str2);
                try {
                    jSONObject.put(str2, string);
                } catch (JSONException e) {
                    // JSONException is a checked exception; sneakyThrow lets it leave this method
                    // without a throws clause.
                    throw sneakyThrow(e);
                }
                if (Intrinsics.areEqual(str2, "offerId")) {
                    this.offerId = String.valueOf(string);
                }
                if (Intrinsics.areEqual(str2, "notiType")) {
                    this.notiType = string;
                    Bundle bundle3 = this.nitificationExtras;
                    if (bundle3 != null) {
                        bundle3.putString("notiType", string);
                    }
                }
            }
            Bundle bundle4 = this.nitificationExtras;
            if (bundle4 != null) {
                bundle4.putString("data", str);
            }
            Bundle bundle5 = this.nitificationExtras;
            if (bundle5 != null) {
                bundle5.putString("OfferId", this.offerId);
            }
            // A notiType in the list below hands the payload to MainActivity and stops here. A
            // missing notiType, or one not in the list, falls through to the data JSON.
            String str3 = this.notiType;
            if (str3 != null) {
                // Point and coupon notifications are handled by MainActivity
                switch (str3) {
                    case "EXPIRE_COUPON":
                    case "NEW_COUPON":
                    case "NEW_OFFER":
                    case "USE_POINT":
                    case "TRANSFER_POINT_SENDER":
                    case "TRANSFER_POINT_RECEIVER":
                    case "TOPUP":
                    case "EXPIRE_POINT":
                    case "BIRTHDAY_COUPON":
                    case "NEW_POINT_REDEMPTION_PROGRAM":
                    case "SPENT_MONEY":
                    case "USE_COUPON":
                    case "CLAIM_POINT":
                    case "RECEIVE_POINT": {
                        Intent intent3 = new Intent(this, MainActivity.class);
                        intent3.putExtra("data", str);
                        intent3.putExtra("notiType", this.notiType);
                        intent3.putExtra("OfferId", this.offerId);
                        bundle = this.nitificationExtras;
                        Intrinsics.checkNotNull(bundle);
                        // putExtras adds the same three keys again from nitificationExtras, along
                        // with anything else the bundle holds.
                        intent3.putExtras(bundle);
                        startActivity(intent3);
                        // Returning skips the data routing below, so these notification types
                        // never open order or notification screens from here.
                        return;
                    }
                    default:
                        break;
                }
            }
            // data is parsed as a NotificationEvent, and a positive orderId wins. For example,
            // orderId 57 opens that order even when hasDetail is 1. Otherwise hasDetail 1 opens
            // the notification history entry, and anything else opens the notification list.
            if (str.length() > 0) {
                NotificationEvent notificationEvent = new Gson().fromJson(str, NotificationEvent.class);
                Long orderId = notificationEvent.getOrderId();
                if (orderId != null && orderId.longValue() > 0) {
                    long longValue = notificationEvent.getOrderId().longValue();
                    Intent putExtra2 = new Intent(this, OrderDetailActivity.class).putExtra("orderId", longValue);
                    startActivity(putExtra2);
                } else if (notificationEvent.getHasDetail() == 1) {
                    Long notiHistoryId = notificationEvent.getNotiHistoryId();
                    Intent putExtra3 = new Intent(this, NotificationDetailActivity.class).putExtra("notificationId", notiHistoryId);
                    startActivity(putExtra3);
                } else {
                    startActivity(new Intent(this, NotificationActivity.class));
                }
            }
        }
    }

    @Override 
    public void onResume() {
        super.onResume();
        try {
            // The token request is asynchronous, and HomeTokenCompleteListener receives the result
            // later. Only an exception thrown while starting the request is caught and logged
            // here.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new HomeTokenCompleteListener(this));
        } catch (Exception unused) {
            Log.e("Token", "token update error");
        }
        // Redrawn on every resume so that changes made to SessionStore by other screens are shown
        // when the user returns.
        refreshUserHeader();
    }

    public final void updateNotificationSwitch() {
        // Status 1 turns the switch on and 2 turns it off, each logging a noti_on_off event. Null
        // or any other value leaves notificationsEnabled, and so the switch, as it was. Because
        // refreshUserHeader calls this method, the event is logged on each resume.
        Integer customerNotiStatus = SessionStore.getUser().getCustomerNotiStatus();
        if (customerNotiStatus == null || customerNotiStatus.intValue() != 1) {
            if (customerNotiStatus != null && customerNotiStatus.intValue() == 2) {
                this.notificationsEnabled = Boolean.FALSE;
                Bundle bundle = new Bundle();
                bundle.putString("noti_state", "Off");
                getLogger().logEvent("noti_on_off", bundle);
                getFirebaseAnalytics().logEvent("noti_on_off", bundle);
            }
        } else {
            this.notificationsEnabled = Boolean.TRUE;
            Bundle bundle = new Bundle();
            bundle.putString("noti_state", "On");
            getLogger().logEvent("noti_on_off", bundle);
            getFirebaseAnalytics().logEvent("noti_on_off", bundle);
        }
        SwitchCompat switchNoti = (SwitchCompat) getCachedView(R.id.switchNoti);
        Boolean enabled = this.notificationsEnabled;
        Intrinsics.checkNotNull(enabled);
        switchNoti.setChecked(enabled.booleanValue());
    }

    public final void showFragment(Fragment fragment, boolean addToBackStack, String tag) {
        // Replaces whatever is in flContainer. Without the back stack, the toolbar shows the
        // drawer icon. With it, the toolbar shows the back icon and the transaction is pushed
        // under the name ProOneMember, so back pops to the previous fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flContainer, fragment, tag);
        if (!addToBackStack) {
            ((Toolbar) getCachedView(R.id.toolbar_with_title)).setNavigationIcon(R.drawable.ic_nav_menu);
        } else {
            ((Toolbar) getCachedView(R.id.toolbar_with_title)).setNavigationIcon(R.drawable.ic_back);
            fragmentTransaction.addToBackStack("ProOneMember");
        }
        // commit schedules the change for a later main-thread pass and throws
        // IllegalStateException if the activity's state has already been saved.
        fragmentTransaction.commit();
    }

    @Override 
    public void showError(String str, int i) {
        dismissProgressDialog();
        showErrorDialog(str);
    }

    public final void refreshUserHeader() {
        updateNotificationSwitch();
        AppCompatTextView appCompatTextView = (AppCompatTextView) getCachedView(R.id.tv_notification);
        ViewStateListener.ViewExtensionsKt.setVisibilityState(appCompatTextView, SessionStore.isLoggedIn(), false);
        // Signed in: the header, the member-only drawer rows and their dividers are shown and the
        // login row is hidden. Signed out: the reverse.
        if (SessionStore.isLoggedIn()) {
            ((ConstraintLayout) getCachedView(R.id.cl_user_header_info)).setVisibility(View.VISIBLE);
            // Glide loads the profile image cropped to a circle, showing ic_user_circle while
            // loading and on failure.
            UserVO user = SessionStore.getUser();
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(user.getImagePath())
                    .error(R.drawable.ic_user_circle)).placeholder(R.drawable.ic_user_circle)).circleCrop())
                    .into((AppCompatImageView) getCachedView(R.id.iv_header_profile));
            ((TextView) getCachedView(R.id.tv_header_name)).setText(user.getName());
            ((TextView) getCachedView(R.id.tv_header_phone_no)).setText(user.getPhoneNo());
            Integer currentOrderCount = user.getCurrentOrderCount();
            // Only a count of exactly 0 hides the order label; a count of 2, for example, shows
            // "2".
            if (currentOrderCount == null || currentOrderCount.intValue() != 0) {
                ((TextView) getCachedView(R.id.tvOrderCount)).setVisibility(View.VISIBLE);
                ((TextView) getCachedView(R.id.tvOrderCount)).setText(String.valueOf(user.getCurrentOrderCount()));
            } else {
                ((TextView) getCachedView(R.id.tvOrderCount)).setVisibility(View.GONE);
            }
            updateCartBadge(user.getCartCount());
            // isMember must be set for a signed-in user, since checkNotNull throws on null. A
            // member also sees the card number and the member icon.
            Boolean isMember = user.isMember();
            Intrinsics.checkNotNull(isMember);
            if (isMember.booleanValue()) {
                ((TextView) getCachedView(R.id.tv_header_member_card_no)).setVisibility(View.VISIBLE);
                ((AppCompatImageView) getCachedView(R.id.iv_header_member)).setVisibility(View.VISIBLE);
                ((TextView) getCachedView(R.id.tv_header_member_card_no)).setText(user.getMemberCardNo());
            } else {
                ((TextView) getCachedView(R.id.tv_header_member_card_no)).setVisibility(View.GONE);
                ((AppCompatImageView) getCachedView(R.id.iv_header_member)).setVisibility(View.GONE);
            }
            ((MaterialButton) getCachedView(R.id.btnTipKnowledge)).setVisibility(View.VISIBLE);
            ((MaterialButton) getCachedView(R.id.btnCurrentOrders)).setVisibility(View.VISIBLE);
            ((MaterialButton) getCachedView(R.id.btnShoppingCart)).setVisibility(View.VISIBLE);
            ((MaterialButton) getCachedView(R.id.btnWishlist)).setVisibility(View.VISIBLE);
            ((MaterialButton) getCachedView(R.id.btnChangePassword)).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider6).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider7).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider8).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider10).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider12).setVisibility(View.VISIBLE);
            ((MaterialButton) getCachedView(R.id.btnLogout)).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider14).setVisibility(View.VISIBLE);
            ((MaterialButton) getCachedView(R.id.btn_notification_menu)).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider9).setVisibility(View.VISIBLE);
            ((SwitchCompat) getCachedView(R.id.switchNoti)).setVisibility(View.VISIBLE);
            ((MaterialButton) getCachedView(R.id.btnLoginMenu)).setVisibility(View.GONE);
            getCachedView(R.id.divider15).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) getCachedView(R.id.cl_user_header_info)).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btnTipKnowledge)).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btnCurrentOrders)).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btnShoppingCart)).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btnWishlist)).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btnChangePassword)).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btnLogout)).setVisibility(View.GONE);
            getCachedView(R.id.divider14).setVisibility(View.GONE);
            ((TextView) getCachedView(R.id.tvOrderCount)).setVisibility(View.GONE);
            ((TextView) getCachedView(R.id.tvCartCount)).setVisibility(View.GONE);
            getCachedView(R.id.divider6).setVisibility(View.GONE);
            getCachedView(R.id.divider7).setVisibility(View.GONE);
            getCachedView(R.id.divider8).setVisibility(View.GONE);
            getCachedView(R.id.divider10).setVisibility(View.GONE);
            getCachedView(R.id.divider12).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btn_notification_menu)).setVisibility(View.GONE);
            getCachedView(R.id.divider9).setVisibility(View.GONE);
            ((SwitchCompat) getCachedView(R.id.switchNoti)).setVisibility(View.GONE);
            ((MaterialButton) getCachedView(R.id.btnLoginMenu)).setVisibility(View.VISIBLE);
            getCachedView(R.id.divider15).setVisibility(View.VISIBLE);
        }
        ((TextView) getCachedView(R.id.tv_app_version)).setText("App Version : 1.4");
    }

    @Override 
    public void onStatusCodeReceived(String str, int i) {
        String string;
        // The toast text follows the stored status, not the arguments: 1 shows the on message, 2
        // the off message, and any other status an empty string. Statuses 1 and 2 also log
        // noti_on_off.
        Integer customerNotiStatus = SessionStore.getUser().getCustomerNotiStatus();
        if (customerNotiStatus != null && customerNotiStatus.intValue() == 1) {
            string = getResources().getString(R.string.str_notification_status_on);
            Bundle bundle = new Bundle();
            bundle.putString("noti_state", "On");
            getLogger().logEvent("noti_on_off", bundle);
            getFirebaseAnalytics().logEvent("noti_on_off", bundle);
        } else if (customerNotiStatus != null && customerNotiStatus.intValue() == 2) {
            string = getResources().getString(R.string.str_notification_status_off);
            Bundle bundle2 = new Bundle();
            bundle2.putString("noti_state", "Off");
            getLogger().logEvent("noti_on_off", bundle2);
            getFirebaseAnalytics().logEvent("noti_on_off", bundle2);
        } else {
            string = "";
        }
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override 
    public void onUserProfileLoaded() {
        refreshUserHeader();
    }

    @Override 
    public void onPrivilegeCancelClick() {
    }

    @Override 
    public void onSessionInvalid(String str) {
        // showLogoutDialog comes from BaseActivity, and the loading dialog is closed before it
        // appears.
        dismissProgressDialog();
        showLogoutDialog(getSupportFragmentManager(), str);
    }

    @Override 
    public void onTokenUpdated(UpdateTokenResponse updateTokenResponse) {
    }

    @Override 
    public void onDeviceTokenUpdated(String str, UpdateDeviceTokenResponse updateDeviceTokenResponse) {
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    public static final class IntentFactory {
        public IntentFactory(DefaultConstructorMarker marker) {
        }

        public final Intent createIntent(Context context, int i) {
            // CLEAR_TASK together with NEW_TASK finishes every activity in the task and starts
            // this one as its root. startDest picks the tab onCreate selects; both logout paths
            // pass R.id.menu_home.
            Intent putExtra = new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("startDest", i);
            return putExtra;
        }
    }
}
