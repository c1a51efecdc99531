/*
 * Runs the member area as one activity with a toolbar, a navigation drawer, a bottom navigation
 * bar and a single fragment container. Screens reach it through the listener interfaces it
 * implements. Each callback builds the target fragment, passing data as arguments or as a JSON
 * string, and hands it to replaceFragment, which swaps the container and decides whether the step
 * gets a back-stack entry and which toolbar icon shows. Network results come back through
 * ApiViewModel, whose view is set to this activity in onCreate. Push notifications arrive either
 * as intent extras handled in onNewIntent or as EventBus events handled by the @Subscribe methods.
 * Shared state includes the pending point redemption and its quantity, the last notification
 * count, and several static fields read elsewhere.
 */
package com.pelnolia.ecommerce.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.activities.ecommerce.ContactUsActivity;
import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.models.Coupon;
import com.pelnolia.ecommerce.models.NotificationVO;
import com.pelnolia.ecommerce.models.Offer;
import com.pelnolia.ecommerce.models.PointHistoryByMonth;
import com.pelnolia.ecommerce.models.PointRedemption;
import com.pelnolia.ecommerce.models.WalletHistoryByMonth;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;
import com.pelnolia.ecommerce.network.events.ClaimPointNotificationEvent;
import com.pelnolia.ecommerce.network.events.ExpiredCouponNotification;
import com.pelnolia.ecommerce.network.events.NearlyExpirePointNotification;
import com.pelnolia.ecommerce.network.events.NewCouponNotification;
import com.pelnolia.ecommerce.network.events.NewOfferNotification;
import com.pelnolia.ecommerce.network.events.NewPointRedemptionNotificationEvent;
import com.pelnolia.ecommerce.network.events.ReceiveTransferPointNotificationEvent;
import com.pelnolia.ecommerce.network.events.ReceivedPointNotificationEvent;
import com.pelnolia.ecommerce.network.events.UsedCouponNotificationEvent;
import com.pelnolia.ecommerce.network.events.UsedPointNotificationEvent;
import com.pelnolia.ecommerce.network.request.GetUpdateCouponRequest;
import com.pelnolia.ecommerce.network.request.SaveNotificationOnOffRequest;
import com.pelnolia.ecommerce.network.response.CheckGiftCardResponse;
import com.pelnolia.ecommerce.network.response.GetUpdateCouponResponse;
import com.pelnolia.ecommerce.network.response.PointBalanceResponse;
import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse;
import com.pelnolia.ecommerce.network.response.UpdateTokenResponse;

import app.base.BackStackChangedListener;
import app.base.BaseActivity;
import app.base.DialogDismissListener;
import app.base.LanguageChangeListener;
import app.base.LogoutAction;
import app.base.PointRedeemClickListener;
import app.base.QuantityDecrementListener;
import app.base.QuantityIncrementListener;
import app.base.RedeemCancelListener;
import app.base.UpdateTokenListener;
import app.ui.dialog.ConfirmationDialog;
import app.coupon.CouponAvailableFragment;
import app.coupon.CouponDetailFragment;
import app.coupon.CouponFragment;
import app.coupon.CouponHistoryFragment;
import app.coupon.CouponSuccessFragment;
import app.coupon.MyCouponFragment;
import app.home.HomeFragment;
import app.home.MyQrFragment;
import app.branch.ui.BranchLocationFragment;
import app.branch.ui.FaqFragment;
import app.branch.ui.NotificationFragment;
import app.branch.ui.PolicyFragment;
import app.offer.detail.OfferDetailFragment;
import app.offer.detail.OffersFragment;
import app.point.ui.NearlyExpirePointFragment;
import app.point.ui.PointClaimSuccessFragment;
import app.point.ui.PointFragment;
import app.point.ui.PointHistoryDetailFragment;
import app.point.ui.PointHistoryFragment;
import app.point.ui.PointReceiveSuccessFragment;
import app.point.ui.PointRedemptionDetailFragment;
import app.point.ui.PointRedemptionFragment;
import app.point.ui.PointTransferFragment;
import app.point.ui.PointTransferSuccessFragment;
import app.point.ui.PointUseSuccessFragment;
import app.ui.wallet.GiftCardScanConfirmFragment;
import app.ui.wallet.GiftCardScanFragment;
import app.ui.wallet.PayWithWalletQrFragment;
import app.ui.wallet.TopUpFragment;
import app.ui.wallet.WalletFragment;
import app.ui.wallet.WalletGiftCardScanSuccessFragment;
import app.ui.wallet.WalletHistoryDetailFragment;
import app.ui.wallet.WalletHistoryFragment;
import app.ui.wallet.WalletSuccessFragment;
import app.ui.wallet.WalletTopUpSuccessFragment;
import app.ecommerce.listener.WalletPaymentSuccessListener;
import app.ecommerce.listener.CouponUsedListener;
import app.ecommerce.listener.CouponListener;
import app.ecommerce.listener.CouponCollectedListener;
import app.ecommerce.listener.GiftCardCheckListener;
import app.ecommerce.listener.MemberHomeActionListener;
import app.ecommerce.listener.CouponScreenActionListener;
import app.ecommerce.listener.PointScreenActionListener;
import app.ecommerce.listener.PointTransferSuccessListener;
import app.ecommerce.listener.NotificationListener;
import app.ecommerce.listener.OfferListener;
import app.ecommerce.listener.PointHistoryListener;
import app.ecommerce.listener.PointRedemptionListener;
import app.ecommerce.listener.ExpiringPointsRedeemListener;
import app.ecommerce.listener.WalletActionListener;
import app.ecommerce.listener.TopUpSuccessListener;
import app.ecommerce.listener.TopUpListener;
import app.ecommerce.listener.WalletHistoryListener;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.ApiViewModel;
import app.network.NotificationOnOffCallback;
import app.network.UpdateCouponCallback;
import app.net.listener.AccountListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class MainActivity extends BaseActivity implements AccountListener, BottomNavigationView.OnNavigationItemSelectedListener, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, MemberHomeActionListener, OfferListener, CouponCollectedListener, CouponUsedListener, CouponScreenActionListener, CouponListener, PointScreenActionListener, ExpiringPointsRedeemListener, PointHistoryListener, PointRedemptionListener, WalletActionListener, WalletPaymentSuccessListener, TopUpListener, GiftCardCheckListener, WalletHistoryListener, TopUpSuccessListener, NotificationListener, PointTransferSuccessListener {
   /**
    * Built with a null marker; the Companion class carries no members or state in this file.
    */
   public static final MainActivity.Companion companion = new MainActivity.Companion(null);

   /**
    * Static code checked by onBackPressed before the default back handling: 10 cancels the top-up
    * fragment's expiry timer, 11 cancels the pay-with-wallet fragment's timer, and 13 queues an
    * extra back-stack pop. Any other value adds nothing. Because it is static, the value outlives
    * any single activity instance.
    */
   public static int backAction = 0;
   public Menu bottomMenu;
   public ActionBarDrawerToggle drawerToggle;
   public View headerView;
   public TextView memberName;
   public TextView cardNo;
   public CardView editView;
   public ImageView imgProfile;
   public PointRedemption redemption;
   public ConfirmationDialog logoutDialog;

   /**
    * Backing map for findCachedViewById. Only views that were actually found are stored, so an id
    * that is missing from the layout is looked up again on every call.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Last count received by onGetNotificationCount. It is kept so onCreateOptionsMenu can reapply
    * it after the menu is rebuilt, and it stays null until the first event.
    */
   public Integer notificationCount;
   /**
    * Badge text inside the notification menu item's action view. It is null until
    * onCreateOptionsMenu runs, and onGetNotificationCount throws if an event arrives while it is
    * still null.
    */
   public TextView textNotificationItemCount;
   /**
    * Created in onCreate with this activity as its view, so request results come back through
    * AccountListener callbacks such as onUpdateCoupon, onPointBalance, showMessage and
    * showNetworkError.
    */
   public ApiViewModel viewModel;
   /**
    * Multiplied by the stored redemption's point price in onPointBalance. This file only reads it,
    * and it starts at 0.
    */
   public Integer redeemQuantity = 0;
   /**
    * Static switch state loaded in onCreate from the stored member status, where 1 means on and 2
    * means off. Any other status leaves the previous value, which is FALSE on first load.
    */
   public static Boolean notificationsEnabled = Boolean.FALSE;
   /**
    * True means the next click on the language row expands the radio group. onClick flips the flag
    * after every click, so clicks alternate between expanding and collapsing.
    */
   public boolean languageExpanded = true;
   /**
    * Holds the progress dialog opened before the coupon update request. dismissProgress closes it,
    * and a missing dialog is tolerated there.
    */
   public LoadingDialog dialogHolder = new LoadingDialog();
   /**
    * Raw OfferId extra from the last intent with extras, or empty when the extra is absent.
    * onNewIntent trims and parses it.
    */
   public String offerId = "";
   /**
    * Last position given to setCurrentLatLng, kept statically so code without a reference to this
    * instance can read it. It is (0, 0) until the first update.
    */
   public static LatLng lastLocation = new LatLng(0.0D, 0.0D);
   /**
    * Balance copied from the latest point balance response and compared with the redemption total
    * in onPointBalance.
    */
   public Long memberPoint = 0L;

   @Override
   public void onPayWithWalletClick() {
      // PayWithWalletQrFragment gets this activity through a static field set before the fragment
      // is created. The "FragmentSpent" tag lets onBackPressed find this fragment and cancel its
      // timer when backAction is 11.
      PayWithWalletQrFragment.mContext = this;
      this.replaceFragment(new PayWithWalletQrFragment(), true, "FragmentSpent");
   }

   @Override
   public void onWalletHistoryMonthSelected(WalletHistoryByMonth item) {
      // The chosen month travels as a Serializable "data" argument, and the detail screen gets a
      // back-stack entry, so back returns to the history list.
      WalletHistoryDetailFragment.mContext = this;
      Fragment fragment = new WalletHistoryDetailFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("data", item);
      fragment.setArguments(bundle);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onGiftCardChecked(CheckGiftCardResponse response, String barcodeNumber) {
      // The check response goes in as "data" and the scanned barcode as "Barcode" on the same
      // Bundle. The confirm screen is placed without a back-stack entry and shows the drawer icon.
      GiftCardScanConfirmFragment.appContext = this;
      Fragment fragment = new GiftCardScanConfirmFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("data", response);
      fragment.setArguments(bundle);
      bundle.putSerializable("Barcode", barcodeNumber);
      this.replaceFragment(fragment, false, "");
   }

   @Override
   public void onPointRedemptionClick() {
      // Passes an empty data string; onNewIntent uses the same factory with notification data when
      // a redemption-program notification is opened.
      Fragment fragment = PointRedemptionFragment.newInstance("", this);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onPointExpireSoonClick() {
      // Same pattern as the redemption list: empty data, this activity, and a back-stack entry so
      // back returns to the points screen.
      Fragment fragment = NearlyExpirePointFragment.newInstance("", this);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onAvailableCouponClick() {
      Fragment fragment = CouponAvailableFragment.newInstance("", this);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onNotificationRead(NotificationVO item) {
      Integer offerId = item.getOfferId();
      String notiType = item.getNotiTypeCode();
      if (notiType == null) {
         return;
      }

      switch (notiType) {
         case "NEW_OFFER":
            // For NEW_OFFER, a null offer id throws here, and an id of zero or below opens
            // nothing.
            Intrinsics.checkNotNull(offerId);
            if (offerId.intValue() > 0) {
               this.replaceFragment(OfferDetailFragment.newInstance("", this, offerId), true, "");
            }
            break;
         // Birthday and first-login notifications both open the member's coupon list with index 0,
         // the same as onMyCouponClick.
         case "BIRTHDAY_COUPON":
            this.replaceFragment(MyCouponFragment.newInstance("", this, 0), true, "");
            break;
         case "FIRST_TIME_LOGIN":
            this.replaceFragment(MyCouponFragment.newInstance("", this, 0), true, "");
            break;
         default:
            break;
      }
   }

   @Override
   public void onMyQrClick() {
      // MyQrFragment reads this activity from its static field, so the field is assigned before
      // the fragment is created and committed.
      MyQrFragment.mContext = this;
      this.replaceFragment(new MyQrFragment(), true, "");
   }

   @Override
   public void onOfferClick(Offer offer) {
      Bundle bundle = new Bundle();
      Intrinsics.checkNotNull(offer);
      bundle.putString("offer_name", offer.getTitle());
      this.getLogger().logEvent("view_offer", bundle);
      this.getFirebaseAnalytics().logEvent("view_offer", bundle);
      Fragment fragment = OfferDetailFragment.newInstance("", this, offer.getId());
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onTopUpClick() {
      // The "FragmentTopUp" tag is what onBackPressed looks up to cancel the expiry timer when
      // backAction is 10.
      TopUpFragment.mContext = this;
      this.replaceFragment(new TopUpFragment(), true, "FragmentTopUp");
   }

   @Override
   public void onCouponUsed(String json) {
      // A null payload throws before any screen change. The success screen is placed without a
      // back-stack entry, and the toolbar switches to the drawer icon.
      Intrinsics.checkNotNull(json);
      Fragment fragment = CouponSuccessFragment.newInstance(json, this);
      this.replaceFragment(fragment, false, "");
   }

   @Override
   public void onPointTransferClick() {
      PointTransferFragment.appContext = this;
      this.replaceFragment(new PointTransferFragment(), true, "");
   }

   @Override
   public void onUpdateCoupon(String message, GetUpdateCouponResponse response) {
      this.dismissProgress();
      Integer responseCode = response.getResponseCode();
      if (responseCode != null && responseCode.intValue() == 1) {
         // The dialog is inflated fresh on every success, and its OK button gets a
         // DialogDismissListener bound to this dialog and this activity.
         View dialogView = LayoutInflater.from(this).inflate(com.pelnolia.ecommerce.R.layout.dialog_success, null);
         AlertDialog dialog = new AlertDialog.Builder(this, com.pelnolia.ecommerce.R.style.CustomAlertDialog).setView(dialogView).create();
         ((TextView) dialogView.findViewById(com.pelnolia.ecommerce.R.id.tv_success_description)).setText("Coupon is redeemed successfully.");
         if (!dialog.isShowing()) {
            dialog.show();
         }

         ((MaterialButton) dialogView.findViewById(com.pelnolia.ecommerce.R.id.btn_ok)).setOnClickListener(new DialogDismissListener(dialog, this));
      }
   }

   @Override
   public void onGiftCardScanClick() {
      GiftCardScanFragment.mContext = this;
      this.replaceFragment(new GiftCardScanFragment(), true, "");
   }

   @Override
   public void onPointHistoryClick() {
      PointHistoryFragment.appContext = this;
      this.replaceFragment(new PointHistoryFragment(), true, "");
   }

   @Override
   public void setCurrentLatLng(LatLng latLng) {
      super.setCurrentLatLng(latLng);
      lastLocation = latLng;
   }

   @Override
   public void onRedeemCoupon(Coupon coupon) {
      try {
         Intrinsics.checkNotNull(coupon);
         if (Intrinsics.areEqual(coupon.getRedeemImmediate(), "Y")) {
            // The payload holds the card number, coupon barcode and timestamp. The hash below is
            // computed over this exact JSON text, and the same three values are passed to the
            // request together with the hash.
            String timeStamp = AppUtils.currentTimestamp();
            String memberCardNo = SessionStore.getUser().getMemberCardNo();
            String couponBarcode = coupon.getTxnRefNo();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberCardNo", memberCardNo);
            jsonObject.put("couponBarcode", couponBarcode);
            jsonObject.put("timestamp", timeStamp);
            String json = jsonObject.toString();
            // The request is signed with a hash of the payload plus a shared secret.
            String hash = AppUtils.sha256(Intrinsics.stringPlus(json, "<COUPON_SIGNING_SECRET>"));
            GetUpdateCouponRequest request = new GetUpdateCouponRequest(memberCardNo, couponBarcode, timeStamp, hash);
            // The progress dialog is shown before the request is queued; onUpdateCoupon,
            // showMessage or showNetworkError later close it.
            this.dialogHolder.getDialog(this);
            ApiViewModel vm = this.viewModel;
            // The request is queued asynchronously, and UpdateCouponCallback reports through the
            // view model, which calls back into this activity.
            vm.gbhApi.getUpdateCouponPoint(request).enqueue(new UpdateCouponCallback(vm));
            // Analytics is logged right after queueing, without waiting for the request's outcome.
            Bundle bundle = new Bundle();
            bundle.putString("coupon_name", coupon.getCouponName());
            bundle.putString("coupon_reference_no", coupon.getTxnRefNo());
            bundle.putString("redeem_coupon_immediate", coupon.getRedeemImmediate());
            this.getLogger().logEvent("redeem_coupon", bundle);
            this.getFirebaseAnalytics().logEvent("redeem_coupon", bundle);
         } else {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("coupon_name", coupon.getCouponName());
            eventBundle.putString("coupon_reference_no", coupon.getTxnRefNo());
            eventBundle.putString("redeem_coupon_immediate", coupon.getRedeemImmediate());
            this.getLogger().logEvent("redeem_coupon", eventBundle);
            this.getFirebaseAnalytics().logEvent("redeem_coupon", eventBundle);
            Bundle bundle = new Bundle();
            // On the non-immediate path, the coupon itself goes to CouponDetailFragment as
            // Serializable "data", and the screen gets a back-stack entry.
            bundle.putSerializable("data", coupon);
            int instanceCount = CouponDetailFragment.instanceCount;
            Fragment fragment = new CouponDetailFragment();
            fragment.setArguments(bundle);
            this.replaceFragment(fragment, true, "");
         }
      } catch (Throwable thrown) {
         // JSONObject.put can throw the checked JSONException. rethrow passes any throwable on
         // unchanged instead of wrapping it.
         throw rethrow(thrown);
      }
   }

   @Override
   public void onTokenUpdated(String message, UpdateTokenResponse response) {
      // Only logs that the token was updated; the response itself is not used.
      Log.e("Token-----> ", "Device Token has been updated.");
   }

   @Override
   public void onPromotionsClick() {
      ((BottomNavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.bottomNavigation)).setSelectedItemId(com.pelnolia.ecommerce.R.id.menu_offers);
      OffersFragment.mContext = this;
      this.replaceFragment(new OffersFragment(), false, "");
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      this.resetToolbar();
      switch (item.getItemId()) {
         case com.pelnolia.ecommerce.R.id.menu_coupon: {
            int pageCount = CouponFragment.pageCount;
            this.replaceFragment(new CouponFragment(), false, "");
            break;
         }
         case com.pelnolia.ecommerce.R.id.menu_home:
            this.replaceFragment(new HomeFragment(), false, "");
            break;
         case com.pelnolia.ecommerce.R.id.menu_my_point:
            // Each tab fragment that reads its host from a static field has that field set just
            // before it is created.
            PointFragment.appContext = this;
            this.replaceFragment(new PointFragment(), false, "");
            break;
         case com.pelnolia.ecommerce.R.id.menu_offers:
            OffersFragment.mContext = this;
            this.replaceFragment(new OffersFragment(), false, "");
            break;
         case com.pelnolia.ecommerce.R.id.menu_wallet:
            WalletFragment.mContext = this;
            this.replaceFragment(new WalletFragment(), false, "");
            break;
         default:
            break;
      }

      return true;
   }

   @Override
   public void onPointTransferSuccess(String json) {
      // A null payload throws before the transfer success screen is built; this call uses the
      // two-argument replaceFragment.
      Intrinsics.checkNotNull(json);
      Fragment fragment = PointTransferSuccessFragment.newInstance(json, this);
      this.replaceFragment(fragment, false);
   }

   @Override
   public void onWalletPaymentSuccess(String json) {
      // Payment success is placed without a back-stack entry, so the toolbar shows the drawer
      // icon.
      Intrinsics.checkNotNull(json);
      Fragment fragment = WalletSuccessFragment.newInstance(json, this);
      this.replaceFragment(fragment, false, "");
   }

   @Override
   public void onMemberPrivilegeClick() {
      ((BottomNavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.bottomNavigation)).setSelectedItemId(com.pelnolia.ecommerce.R.id.menu_my_point);
      Fragment fragment = PointRedemptionFragment.newInstance("", this);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onTopUpResult(TopUpTransactionResponse response) {
      // The top-up response travels as Serializable "data" to the success screen, which is placed
      // without a back-stack entry.
      Bundle bundle = new Bundle();
      bundle.putSerializable("data", response);
      WalletGiftCardScanSuccessFragment.mContext = this;
      Fragment fragment = new WalletGiftCardScanSuccessFragment();
      fragment.setArguments(bundle);
      this.replaceFragment(fragment, false, "");
   }

   @Override
   public void onRedeemPoints(PointRedemption item) {
      Bundle bundle = new Bundle();
      Intrinsics.checkNotNull(item);
      bundle.putString("redeem_point_name", item.getName());
      Long point = item.getPoint();
      Intrinsics.checkNotNull(point);
      bundle.putLong("redeem_point_amount", point);
      bundle.putString("redeem_point_reference_no", item.getPromotionRefNo());
      this.getLogger().logEvent("redeem_point", bundle);
      this.getFirebaseAnalytics().logEvent("redeem_point", bundle);
      this.redemption = item;
      View dialogView = LayoutInflater.from(this).inflate(com.pelnolia.ecommerce.R.layout.dialog_redeem_point, null);
      // show() both creates and displays the dialog, and the cancel button's listener gets that
      // same dialog so it can close it.
      AlertDialog dialog = new AlertDialog.Builder(this, com.pelnolia.ecommerce.R.style.CustomAlertDialog).setView(dialogView).show();
      ((Button) dialogView.findViewById(com.pelnolia.ecommerce.R.id.btn_cancel)).setOnClickListener(new RedeemCancelListener(this, dialog));
      ((TextView) dialogView.findViewById(com.pelnolia.ecommerce.R.id.tv_redeem_name)).setText(item.getName());
      Button redeemButton = (MaterialButton) dialogView.findViewById(com.pelnolia.ecommerce.R.id.btn_redeem);
      EditText quantityInput = (EditText) dialogView.findViewById(com.pelnolia.ecommerce.R.id.et_redeem_quantity);
      // The redeem button gets the quantity field and the dialog. The comparison of the total with
      // the balance lives in onPointBalance, which reads redemption and redeemQuantity.
      redeemButton.setOnClickListener(new PointRedeemClickListener(quantityInput, this, dialog));
      // Shared by the decrement and increment buttons.
      kotlin.jvm.internal.Ref.IntRef quantityHolder = new kotlin.jvm.internal.Ref.IntRef();
      // Places the cursor after any preset text in the quantity field.
      quantityInput.setSelection(quantityInput.getText().length());
      ((TextView) dialogView.findViewById(com.pelnolia.ecommerce.R.id.tv_decrease)).setOnClickListener(new QuantityDecrementListener(quantityHolder, quantityInput));
      ((AppCompatTextView) dialogView.findViewById(com.pelnolia.ecommerce.R.id.tv_increase)).setOnClickListener(new QuantityIncrementListener(quantityHolder, quantityInput));
   }

   // Looks a view up once and caches it by id.
   public View findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      // On a miss, the lookup goes through the AppCompat delegate. A null result is returned as is
      // and never stored, so later calls try again.
      if (view == null) {
         view = this.getDelegate().findViewById(id);
         if (view == null) {
            view = null;
         } else {
            cache.put(id, view);
         }
      }

      return view;
   }

   /**
    * Marks the home button active or inactive by its background only; the icon resource is the
    * same in both states. It runs on every replaceFragment and every back press.
    */
   public final void setHomeFabActive(boolean active) {
      LinearLayout mFabLayout = (LinearLayout) this.findViewById(com.pelnolia.ecommerce.R.id.fabHome);
      ImageView mIcon = (ImageView) this.findViewById(com.pelnolia.ecommerce.R.id.imgHome);
      if (active) {
         mFabLayout.setBackgroundResource(com.pelnolia.ecommerce.R.drawable.active_dot);
         mIcon.setImageResource(com.pelnolia.ecommerce.R.drawable.ic_home_filled_building);
      } else {
         mFabLayout.setBackgroundResource(com.pelnolia.ecommerce.R.drawable.inactive_dot);
         mIcon.setImageResource(com.pelnolia.ecommerce.R.drawable.ic_home_filled_building);
      }
   }

   @Override
   public void showNetworkError() {
      // Closes the progress dialog before showing the snackbar, so a failed request does not leave
      // the dialog open.
      this.dismissProgress();
      String noInternet = this.getResources().getString(com.pelnolia.ecommerce.R.string.no_internet);
      AppUtils.showSnackbar(noInternet, this);
   }

   public final void resetToolbar() {
      // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry. For
      // example, three pushed detail screens are all undone at once, and the toolbar returns to
      // the drawer icon to match.
      this.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      ((Toolbar) this.findCachedViewById(com.pelnolia.ecommerce.R.id.toolbar)).setNavigationIcon(com.pelnolia.ecommerce.R.drawable.ic_nav);
   }

   public void dismissProgress() {
      // Does nothing when no dialog was ever created or the dialog is already closed, so every
      // result path can call it.
      Dialog dialog = this.dialogHolder.dialog;
      if (dialog != null && dialog.isShowing()) {
         Dialog shownDialog = this.dialogHolder.dialog;
         if (shownDialog != null) {
            shownDialog.dismiss();
         }
      }
   }

   @Override
   public void onPointBalance(String message, PointBalanceResponse response) {
      this.dismissProgress();
      Intrinsics.checkNotNull(response);
      Long point = response.getPoint();
      Intrinsics.checkNotNull(point);
      this.memberPoint = point;
      Integer quantityValue = this.redeemQuantity;
      Intrinsics.checkNotNull(quantityValue);
      long quantity = quantityValue.intValue();
      PointRedemption currentRedemption = this.redemption;
      Intrinsics.checkNotNull(currentRedemption);
      Long itemPoint = currentRedemption.getPoint();
      Intrinsics.checkNotNull(itemPoint);
      long totalPoint = itemPoint * quantity;
      Long balance = this.memberPoint;
      Intrinsics.checkNotNull(balance);
      // Only a total strictly above the balance is refused, so a total exactly equal to the
      // balance passes.
      if (totalPoint > balance) {
         String insufficientMessage = this.getString(com.pelnolia.ecommerce.R.string.point_redemption_insufficient);
         showAlertDialog(insufficientMessage);
      } else {
         // The confirm event and the detail screen's arguments both use the same redeemQuantity,
         // and the item goes along as "response".
         Bundle eventBundle = new Bundle();
         Integer confirmQuantity = this.redeemQuantity;
         Intrinsics.checkNotNull(confirmQuantity);
         eventBundle.putInt("redeem_point_quantity", confirmQuantity);
         this.getLogger().logEvent("redeem_point_confirm", eventBundle);
         this.getFirebaseAnalytics().logEvent("redeem_point_confirm", eventBundle);
         Bundle bundle = new Bundle();
         bundle.putSerializable("response", this.redemption);
         Integer argumentQuantity = this.redeemQuantity;
         Intrinsics.checkNotNull(argumentQuantity);
         bundle.putInt("redeemQuantity", argumentQuantity);
         PointRedemptionDetailFragment.appContext = this;
         Fragment fragment = new PointRedemptionDetailFragment();
         fragment.setArguments(bundle);
         this.replaceFragment(fragment, true, "");
      }
   }

   /**
    * Swaps the single container and sets the home button state by fragment type. When
    * shouldAnimate is true, the step is added to the "MainBackStack" entry and the back icon
    * shows. When it is false, there is no back-stack entry and the drawer icon shows. The tag is
    * what findFragmentByTag later matches: "HomeFragment", "FragmentTopUp" and "FragmentSpent" are
    * looked up in onBackPressed.
    */
   public final void replaceFragment(Fragment fragment, boolean shouldAnimate, String fragmentTag) {
      if (fragment instanceof HomeFragment) {
         this.setHomeFabActive(true);
      } else {
         this.setHomeFabActive(false);
      }

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(com.pelnolia.ecommerce.R.id.flContainer, fragment, fragmentTag);
      if (!shouldAnimate) {
         ((Toolbar) this.findCachedViewById(com.pelnolia.ecommerce.R.id.toolbar)).setNavigationIcon(com.pelnolia.ecommerce.R.drawable.ic_nav);
      } else {
         ((Toolbar) this.findCachedViewById(com.pelnolia.ecommerce.R.id.toolbar)).setNavigationIcon(com.pelnolia.ecommerce.R.drawable.ic_back);
         fragmentTransaction.addToBackStack("MainBackStack");
      }

      // commit schedules the transaction rather than running it immediately, so the new fragment
      // is not in place when this method returns.
      fragmentTransaction.commit();
   }

   @Override
   public void onBackPressed() {
      // Only the home fragment placed in onCreate carries the "HomeFragment" tag; tab switches add
      // HomeFragment with an empty tag, so those are not found here.
      if (this.getSupportFragmentManager().findFragmentByTag("HomeFragment") instanceof HomeFragment) {
         this.setHomeFabActive(true);
      } else {
         this.setHomeFabActive(false);
      }

      // The static code is read before the default handling, so timers are cancelled before their
      // fragment leaves the screen.
      int action = backAction;
      switch (action) {
         case 10: {
            TopUpFragment topUpFragment = (TopUpFragment) this.getSupportFragmentManager().findFragmentByTag("FragmentTopUp");
            if (topUpFragment != null) {
               topUpFragment.cancelExpiryTimer();
            }
            break;
         }
         case 11: {
            PayWithWalletQrFragment spentFragment = (PayWithWalletQrFragment) this.getSupportFragmentManager().findFragmentByTag("FragmentSpent");
            if (spentFragment != null) {
               spentFragment.cancelTimer();
            }
            break;
         }
         case 13:
            // Queues one extra pop when entries exist, ahead of the pop that super.onBackPressed
            // performs.
            if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
               FragmentManager fragmentManager = this.getSupportFragmentManager();
               fragmentManager.popBackStack();
            }
            break;
         default:
            break;
      }

      // The default handling pops the back stack, or finishes the activity when the stack is
      // empty.
      super.onBackPressed();
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      SaveNotificationOnOffRequest request = new SaveNotificationOnOffRequest();
      if (isChecked) {
         request.setNotiStatus(1);
      } else {
         request.setNotiStatus(2);
      }

      ApiViewModel vm = this.viewModel;
      vm.api.saveNotificationOnOff(request).enqueue(new NotificationOnOffCallback(vm));
      UserVO user = SessionStore.getUser();
      Integer notiStatus = request.getNotiStatus();
      user.setMemberNotiStatus(notiStatus == null ? 0 : notiStatus.intValue());
      SessionStore.saveUser(user);
   }

   @Override
   public void onClick(View view) {
      // One handler covers the drawer header, the drawer buttons and the home button, comparing
      // ids one by one; a null view matches nothing. The profile image and the edit card both open
      // EditProfileActivity with null profile extras and close the drawer.
      Integer id = view == null ? null : view.getId();
      if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.img_profile) {
         Intent intent = new Intent(this, EditProfileActivity.class);
         intent.putExtra("CUSTOMER_PROFILE", (Serializable) null);
         intent.putExtra("PRELOAD_CUSTOMER_PROFILE", (Serializable) null);
         this.startActivity(intent);
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.cv_edit) {
         Intent intent = new Intent(this, EditProfileActivity.class);
         intent.putExtra("CUSTOMER_PROFILE", (Serializable) null);
         intent.putExtra("PRELOAD_CUSTOMER_PROFILE", (Serializable) null);
         this.startActivity(intent);
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.fabHome) {
         ((BottomNavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.bottomNavigation)).setSelectedItemId(com.pelnolia.ecommerce.R.id.menu_home);
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_branch) {
         BranchLocationFragment.mContext = this;
         this.replaceFragment(new BranchLocationFragment(), true, "");
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.layout_language) {
         // Expanding also reattaches the language change listener, so it is bound again on every
         // expand.
         if (this.languageExpanded) {
            ((RadioGroup) this.findCachedViewById(com.pelnolia.ecommerce.R.id.rdg_language)).setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.arrow)).setBackgroundResource(com.pelnolia.ecommerce.R.drawable.ic_up_arrow);
            ((RadioGroup) this.findCachedViewById(com.pelnolia.ecommerce.R.id.rdg_language)).setOnCheckedChangeListener(new LanguageChangeListener(this));
         } else {
            ((RadioGroup) this.findCachedViewById(com.pelnolia.ecommerce.R.id.rdg_language)).setVisibility(View.GONE);
            ((ImageView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.arrow)).setBackgroundResource(com.pelnolia.ecommerce.R.drawable.ic_down_arrow);
         }

         this.languageExpanded = !this.languageExpanded;
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_notification) {
         NotificationFragment.appContext = this;
         this.replaceFragment(new NotificationFragment(), true, "");
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_faq) {
         FaqFragment.appContext = this;
         this.replaceFragment(new FaqFragment(), true, "");
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_shop) {
         // Clears the whole task and starts HomeActivity as a new task, with "startDest" naming
         // the home menu id.
         Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("startDest", com.pelnolia.ecommerce.R.id.menu_home);
         this.startActivity(intent);
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_reset_password) {
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
         // The drawer is closed before the activity starts, the reverse of the order used for the
         // shop entry.
         this.startActivity(new Intent(this, ResetPasswordActivity.class));
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_policy) {
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
         this.replaceFragment(new PolicyFragment(), true, "");
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_contact) {
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
         this.startActivity(new Intent(this, ContactUsActivity.class));
      } else if (id != null && id.intValue() == com.pelnolia.ecommerce.R.id.menu_logout) {
         // The confirmation dialog carries a LogoutAction bound to this activity and is kept in
         // logoutDialog; the "logout" tag names it in the fragment manager.
         ConfirmationDialog dialog = this.logoutDialog = new ConfirmationDialog(this.getString(com.pelnolia.ecommerce.R.string.str_confirm_logout), true, null, new LogoutAction(this), 4);
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         dialog.show(fragmentManager, "logout");
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(com.pelnolia.ecommerce.R.layout.activity_main);
      this.setSupportActionBar((Toolbar) this.findCachedViewById(com.pelnolia.ecommerce.R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle("");
      }

      // ViewModelProviders scopes the model to this activity, so the same instance comes back
      // after a configuration change.
      ApiViewModel vm = (ApiViewModel) androidx.lifecycle.ViewModelProviders.of(this).get(ApiViewModel.class);
      this.viewModel = vm;
      vm.ecommerceView = this;
      ((RelativeLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.layout_language)).setClickable(true);
      this.bottomMenu = ((BottomNavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.bottomNavigation)).getMenu();
      // The drawer header's views are found in header 0 of the NavigationView, not through
      // findCachedViewById, and are kept in fields for onResume and onClick.
      View navHeader = ((NavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.nav_view)).getHeaderView(0);
      this.headerView = navHeader;
      this.memberName = (TextView) navHeader.findViewById(com.pelnolia.ecommerce.R.id.tv_member_name);
      this.cardNo = (TextView) this.headerView.findViewById(com.pelnolia.ecommerce.R.id.tv_member_card_no);
      this.editView = (CardView) this.headerView.findViewById(com.pelnolia.ecommerce.R.id.cv_edit);
      this.imgProfile = (ImageView) this.headerView.findViewById(com.pelnolia.ecommerce.R.id.img_profile);
      // The toggle listens to drawer events, and syncState draws the indicator for the current
      // drawer state. The toolbar icon is then replaced with the custom drawer icon.
      this.drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout), com.pelnolia.ecommerce.R.string.navigation_drawer_open, com.pelnolia.ecommerce.R.string.navigation_drawer_close);
      DrawerLayout drawerLayout = (DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout);
      ActionBarDrawerToggle toggle = this.drawerToggle;
      drawerLayout.addDrawerListener(toggle);
      this.drawerToggle.syncState();
      this.checkPlayServices();
      ((Toolbar) this.findCachedViewById(com.pelnolia.ecommerce.R.id.toolbar)).setNavigationIcon(com.pelnolia.ecommerce.R.drawable.ic_nav);
      this.checkLocationSettings();

      try {
         // The token request completes asynchronously and UpdateTokenListener handles the result.
         // A failure thrown while starting the request is only logged.
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new UpdateTokenListener(this));
      } catch (Exception e) {
         Log.e("Token", "token update error");
      }

      // Status 1 and 2 match the codes sent in onCheckedChanged, and each logs its state to both
      // analytics channels.
      Integer notiStatus = SessionStore.getUser().getMemberNotiStatus();
      if (notiStatus != null && notiStatus.intValue() == 1) {
         notificationsEnabled = Boolean.TRUE;
         Bundle bundle = new Bundle();
         bundle.putString("noti_state", "On");
         this.getLogger().logEvent("noti_on_off", bundle);
         this.getFirebaseAnalytics().logEvent("noti_on_off", bundle);
      } else if (notiStatus != null && notiStatus.intValue() == 2) {
         notificationsEnabled = Boolean.FALSE;
         Bundle bundle = new Bundle();
         bundle.putString("noti_state", "Off");
         this.getLogger().logEvent("noti_on_off", bundle);
         this.getFirebaseAnalytics().logEvent("noti_on_off", bundle);
      }

      SwitchCompat notificationSwitch = (SwitchCompat) this.findCachedViewById(com.pelnolia.ecommerce.R.id.switchNotification);
      Boolean enabled = notificationsEnabled;
      Intrinsics.checkNotNull(enabled);
      // setChecked runs before the switch listener is attached near the end of onCreate, so
      // restoring the state sends no save request.
      notificationSwitch.setChecked(enabled);
      RadioGroup languageGroup = (RadioGroup) this.findCachedViewById(com.pelnolia.ecommerce.R.id.rdg_language);
      Intrinsics.checkNotNull(languageGroup);
      RadioButton checkedButton = (RadioButton) this.findViewById(languageGroup.getCheckedRadioButtonId());
      Context applicationContext = this.getApplicationContext();
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
      // Falls back to "en" when no language is stored. Each case number is the hashCode of the
      // string its equals checks, and the equals rules out other strings with the same hash. Each
      // matching code checks its radio button and logs a "language_change" event.
      String language = preferences.getString("language_key", "en");
      if (language != null) {
         switch (language.hashCode()) {
            case 3241:
               if (language.equals("en")) {
                  ((RadioButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.rbtn_english)).setChecked(true);
                  Bundle bundle = new Bundle();
                  bundle.putString("language_name", this.getString(com.pelnolia.ecommerce.R.string.english));
                  this.getLogger().logEvent("language_change", bundle);
                  this.getFirebaseAnalytics().logEvent("language_change", bundle);
               }
               break;
            case 3276:
               if (language.equals("fr")) {
                  ((RadioButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.rbtn_myanmar_zawgyi)).setChecked(true);
                  Bundle bundle = new Bundle();
                  bundle.putString("language_name", this.getString(com.pelnolia.ecommerce.R.string.myanmar_1));
                  this.getLogger().logEvent("language_change", bundle);
                  this.getFirebaseAnalytics().logEvent("language_change", bundle);
               }
               break;
            case 3500:
               if (language.equals("my")) {
                  ((RadioButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.rbtn_myanmar_unicode)).setChecked(true);
                  Bundle bundle = new Bundle();
                  bundle.putString("language_name", this.getString(com.pelnolia.ecommerce.R.string.myanmar_2));
                  this.getLogger().logEvent("language_change", bundle);
                  this.getFirebaseAnalytics().logEvent("language_change", bundle);
               }
               break;
            default:
               break;
         }
      }

      FragmentManager manager = this.getSupportFragmentManager();
      BackStackChangedListener listener = new BackStackChangedListener(this);
      manager.addOnBackStackChangedListener(listener);
      // This is the only place the home fragment gets the "HomeFragment" tag that onBackPressed
      // looks up.
      this.replaceFragment(new HomeFragment(), false, "HomeFragment");
      ((BottomNavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.bottomNavigation)).setSelectedItemId(com.pelnolia.ecommerce.R.id.menu_home);
      ((BottomNavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.bottomNavigation)).setItemIconTintList(null);
      ((TextView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.tv_app_version)).setText(Intrinsics.stringPlus(this.getString(com.pelnolia.ecommerce.R.string.version_text), "1.4"));
      ((LinearLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.fabHome)).setOnClickListener(this);
      ((MaterialButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_logout)).setOnClickListener(this);
      ((RelativeLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.layout_language)).setOnClickListener(this);
      ((MaterialButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_branch)).setOnClickListener(this);
      ((MaterialButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_faq)).setOnClickListener(this);
      ((MaterialButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_shop)).setOnClickListener(this);
      ((RelativeLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_notification)).setOnClickListener(this);
      ((MaterialButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_contact)).setOnClickListener(this);
      ((MaterialButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_reset_password)).setOnClickListener(this);
      ((MaterialButton) this.findCachedViewById(com.pelnolia.ecommerce.R.id.menu_policy)).setOnClickListener(this);
      ((SwitchCompat) this.findCachedViewById(com.pelnolia.ecommerce.R.id.switchNotification)).setOnCheckedChangeListener(this);
      ((NavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.nav_view)).setNavigationItemSelectedListener(this);
      ((BottomNavigationView) this.findCachedViewById(com.pelnolia.ecommerce.R.id.bottomNavigation)).setOnNavigationItemSelectedListener(this);
      // The edit card and profile image come from the drawer header, and their clicks go to
      // onClick, which opens the profile editor.
      FrameLayout editLayout = this.editView;
      editLayout.setOnClickListener(this);
      ImageView profileImage = this.imgProfile;
      profileImage.setOnClickListener(this);
      // Routes the launch intent through onNewIntent, so extras from a tapped notification open
      // their screen on start.
      this.onNewIntent(this.getIntent());
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(com.pelnolia.ecommerce.R.menu.menu_app_bar, menu);
      MenuItem notificationItem = menu.findItem(com.pelnolia.ecommerce.R.id.menu_notification);
      // The badge's count is set by onGetNotificationCount, again with the last count when the menu
      // is made anew; the action view takes the click itself, so it is forwarded to onOptionsItemSelected.
      View badge = notificationItem.getActionView();
      this.textNotificationItemCount = badge.findViewById(com.pelnolia.ecommerce.R.id.tv_notification_count);
      badge.setOnClickListener(view -> this.onOptionsItemSelected(notificationItem));
      // Replays a count that arrived before the menu existed.
      if (this.notificationCount != null) {
         this.onGetNotificationCount(this.notificationCount);
      }
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Closes a progress dialog that may still be showing when the activity is destroyed.
      this.dismissProgress();
      // Releases Glide's memory caches.
      Glide glide = Glide.get(this);
      glide.clearMemory();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onGetNotificationCount(Integer event) {
      // The count is stored before the checks, so it survives even when the badge is not ready yet
      // and onCreateOptionsMenu can replay it. A count of 5 shows "5"; 0 or below hides the badge.
      this.notificationCount = event;
      Intrinsics.checkNotNull(event);
      if (this.textNotificationItemCount == null) {
         Intrinsics.throwUninitializedPropertyAccessException("textNotificationItemCount");
         throw null;
      }
      if (event.intValue() > 0) {
         this.textNotificationItemCount.setVisibility(View.VISIBLE);
         this.textNotificationItemCount.setText(String.valueOf(event));
      } else {
         this.textNotificationItemCount.setVisibility(View.GONE);
      }
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Only intents with extras are routed. A numeric OfferId wins over notiType: " 42 " trims to
      // 42 and opens offer 42, while "abc" or an empty extra parses to null and leaves the choice
      // to notiType. Every routed case needs the "data" extra, and checkNotNull throws when it is
      // missing.
      if (intent != null && intent.getExtras() != null) {
         // Clears the back stack so the notification screen sits directly on the current tab's
         // root with a back-stack entry.
         this.resetToolbar();
         Intrinsics.checkNotNull(intent);
         String notiType = intent.getStringExtra("notiType");
         String data = intent.getStringExtra("data");
         String offerIdExtra = intent.getStringExtra("OfferId");
         this.offerId = offerIdExtra == null ? "" : offerIdExtra;
         Integer parsedOfferId = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) this.offerId).toString());
         if (parsedOfferId != null) {
            Intrinsics.checkNotNull(data);
            Fragment fragment = OfferDetailFragment.newInstance(data, this, parsedOfferId);
            this.replaceFragment(fragment, true, "");
         } else if (notiType != null) {
            switch (notiType) {
               case "EXPIRE_COUPON":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(MyCouponFragment.newInstance(data, this, 0), true, "");
                  break;
               case "NEW_COUPON":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(CouponAvailableFragment.newInstance(data, this), true, "");
                  break;
               case "NEW_OFFER":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(OfferDetailFragment.newInstance(data, this, 0), true, "");
                  break;
               case "USE_POINT":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(PointUseSuccessFragment.newInstance(data, this), true, "");
                  break;
               case "TRANSFER_POINT_SENDER":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(PointTransferSuccessFragment.newInstance(data, this), true, "");
                  break;
               case "TRANSFER_POINT_RECEIVER": {
                  // Reads the same "data" extra again; the value is identical to data.
                  String receiverData = intent.getStringExtra("data");
                  Intrinsics.checkNotNull(receiverData);
                  // The same success fragment serves "RECEIVE_POINT" below, and the mode string
                  // passed along tells the two apart.
                  this.replaceFragment(PointReceiveSuccessFragment.newInstance(receiverData, "TRANSFER_POINT_RECEIVER", this), true, "");
                  break;
               }
               case "TOPUP":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(WalletTopUpSuccessFragment.newInstance(data, this), true, "");
                  break;
               case "EXPIRE_POINT":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(NearlyExpirePointFragment.newInstance(data, this), true, "");
                  break;
               case "BIRTHDAY_COUPON":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(MyCouponFragment.newInstance(data, this, 0), true, "");
                  break;
               case "NEW_POINT_REDEMPTION_PROGRAM":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(PointRedemptionFragment.newInstance(data, this), true, "");
                  break;
               case "SPENT_MONEY":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(WalletSuccessFragment.newInstance(data, this), true, "");
                  break;
               case "USE_COUPON":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(CouponSuccessFragment.newInstance(data, this), true, "");
                  break;
               case "CLAIM_POINT":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(PointClaimSuccessFragment.newInstance(data, this), true, "");
                  break;
               case "FIRST_TIME_LOGIN":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(MyCouponFragment.newInstance(data, this, 0), true, "");
                  break;
               case "RECEIVE_POINT":
                  Intrinsics.checkNotNull(data);
                  this.replaceFragment(PointReceiveSuccessFragment.newInstance(data, "RECEIVE_POINT", this), true, "");
                  break;
               default:
                  break;
            }
         }
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The base class result is kept as the fallback. The notification and FAQ items push their
      // screens and close the drawer. For any item other than android.R.id.home, a true result
      // from the drawer toggle also triggers onBackPressed, and the method returns true whenever
      // the toggle handles the item.
      boolean valid = super.onOptionsItemSelected(item);
      int id = item.getItemId();
      if (id == com.pelnolia.ecommerce.R.id.menu_notification) {
         NotificationFragment.appContext = this;
         this.replaceFragment(new NotificationFragment(), true, "");
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      }

      if (id == com.pelnolia.ecommerce.R.id.menu_faq_bar) {
         FaqFragment.appContext = this;
         this.replaceFragment(new FaqFragment(), true, "");
         ((DrawerLayout) this.findCachedViewById(com.pelnolia.ecommerce.R.id.drawer_layout)).closeDrawer(Gravity.START);
      }

      if (id != android.R.id.home) {
         if (this.drawerToggle.onOptionsItemSelected(item)) {
            this.onBackPressed();
         }
      }

      return this.drawerToggle.onOptionsItemSelected(item) ? true : valid;
   }

   @Override
   public void onResume() {
      super.onResume();
      // The drawer header is refreshed only when the member area is logged in and the stored user
      // is a member; a null isMember value throws.
      if (SessionStore.isMemberAreaLoggedIn()) {
         UserVO user = SessionStore.getUser();
         Boolean member = user.isMember();
         Intrinsics.checkNotNull(member);
         if (member) {
            this.memberName.setText(user.getName());
            this.cardNo.setText(Intrinsics.stringPlus(this.getResources().getString(com.pelnolia.ecommerce.R.string.member_id), user.getMemberCardNo()));
            // The profile image loads through Glide with a placeholder and a circle crop, into the
            // header's image view.
            RequestBuilder profileRequest = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(user.getImagePath()).placeholder(2131230922)).circleCrop();
            profileRequest.into(this.imgProfile);
         }
      }
   }

   /**
    * Each EventBus subscriber below runs on the main thread, serializes its event to JSON with
    * Gson, and opens the matching screen through the two-argument replaceFragment.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessClaimPointNotification(ClaimPointNotificationEvent event) {
      String json = (new Gson()).toJson(event);
      Fragment fragment = PointClaimSuccessFragment.newInstance(json, this);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessExpiredCouponNotification(ExpiredCouponNotification event) {
      // Expired-coupon events open the coupon list at index 0, the same screen the EXPIRE_COUPON
      // intent opens.
      String json = (new Gson()).toJson(event);
      Fragment fragment = MyCouponFragment.newInstance(json, this, 0);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessNearlyExpirePointNotification(NearlyExpirePointNotification event) {
      // The nearly-expiring points screen gets the whole event as JSON, the same as for the
      // EXPIRE_POINT intent.
      String json = (new Gson()).toJson(event);
      Fragment fragment = NearlyExpirePointFragment.newInstance(json, this);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessNewCouponNotification(NewCouponNotification event) {
      // New-coupon events go to the available coupons screen with the event JSON.
      String json = (new Gson()).toJson(event);
      Fragment fragment = CouponAvailableFragment.newInstance(json, this);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessNewOfferNotification(NewOfferNotification event) {
      // Offer id 0 is passed here, as in the NEW_OFFER intent case.
      String json = (new Gson()).toJson(event);
      Fragment fragment = OfferDetailFragment.newInstance(json, this, 0);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessNewPointRedemptionNotification(NewPointRedemptionNotificationEvent event) {
      // New redemption-program events open the redemption list with the event JSON.
      String json = (new Gson()).toJson(event);
      Fragment fragment = PointRedemptionFragment.newInstance(json, this);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessReceivedPointNotification(ReceivedPointNotificationEvent event) {
      String json = (new Gson()).toJson(event);
      // The "RECEIVE_POINT" mode matches the string passed for the same notification type in
      // onNewIntent.
      Fragment fragment = PointReceiveSuccessFragment.newInstance(json, "RECEIVE_POINT", this);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessTransferPointReceiverNotification(ReceiveTransferPointNotificationEvent event) {
      String json = (new Gson()).toJson(event);
      // Same fragment as above, told apart only by the "TRANSFER_POINT_RECEIVER" mode string.
      Fragment fragment = PointReceiveSuccessFragment.newInstance(json, "TRANSFER_POINT_RECEIVER", this);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessUseCouponNotification(UsedCouponNotificationEvent event) {
      // Used-coupon events reuse the screen that onCouponUsed opens.
      String json = (new Gson()).toJson(event);
      Fragment fragment = CouponSuccessFragment.newInstance(json, this);
      this.replaceFragment(fragment, true);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onSuccessUsePointNotification(UsedPointNotificationEvent event) {
      // Used-point events open the point use success screen with the event JSON.
      String json = (new Gson()).toJson(event);
      Fragment fragment = PointUseSuccessFragment.newInstance(json, this);
      this.replaceFragment(fragment, true);
   }

   @Override
   public void onMyCouponClick() {
      // Opens the member's own coupons at index 0 with a back-stack entry; onCouponCollected does
      // the same.
      Fragment fragment = MyCouponFragment.newInstance("", this, 0);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onCouponCollected() {
      Fragment fragment = MyCouponFragment.newInstance("", this, 0);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onRedeemExpiringPoints() {
      // Builds the redemption list with its no-argument constructor, unlike
      // onPointRedemptionClick, which uses newInstance("", this).
      this.replaceFragment(new PointRedemptionFragment(), true, "");
   }

   @Override
   public void showError(String message, int code) {
      // Unlike showMessage, this leaves the progress dialog open, and the code argument is not
      // used.
      AppUtils.showSnackbar(message, this);
   }

   @Override
   public void showMessage(String message) {
      // Closes the progress dialog before showing the message.
      this.dismissProgress();
      AppUtils.showSnackbar(message, this);
   }

   @Override
   public void onPointStatus(String message, int notiStatus) {
      Integer memberNotiStatus = SessionStore.getUser().getMemberNotiStatus();
      String statusMassage;
      if (memberNotiStatus != null && memberNotiStatus.intValue() == 1) {
         statusMassage = this.getResources().getString(com.pelnolia.ecommerce.R.string.str_notification_status_on);
         Bundle bundle = new Bundle();
         bundle.putString("noti_state", "On");
         this.getLogger().logEvent("noti_on_off", bundle);
         this.getFirebaseAnalytics().logEvent("noti_on_off", bundle);
      } else if (memberNotiStatus != null && memberNotiStatus.intValue() == 2) {
         statusMassage = this.getResources().getString(com.pelnolia.ecommerce.R.string.str_notification_status_off);
         Bundle bundle = new Bundle();
         bundle.putString("noti_state", "Off");
         this.getLogger().logEvent("noti_on_off", bundle);
         this.getFirebaseAnalytics().logEvent("noti_on_off", bundle);
      } else {
         statusMassage = "";
      }

      Toast.makeText(this, statusMassage, Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onWalletHistoryClick() {
      // The history list gets this activity through its static field and a back-stack entry.
      WalletHistoryFragment.appContext = this;
      this.replaceFragment(new WalletHistoryFragment(), true, "");
   }

   @Override
   public void onNearestBranchClick() {
      // Same screen and setup as the drawer's branch button, but the drawer is not closed here.
      BranchLocationFragment.mContext = this;
      this.replaceFragment(new BranchLocationFragment(), true, "");
   }

   @Override
   public void onPointHistoryMonthSelected(PointHistoryByMonth item) {
      // The chosen month goes in as "response", unlike the wallet history, which uses "data".
      Bundle bundle = new Bundle();
      bundle.putSerializable("response", item);
      PointHistoryDetailFragment.mContext = this;
      Fragment fragment = new PointHistoryDetailFragment();
      fragment.setArguments(bundle);
      this.replaceFragment(fragment, true, "");
   }

   @Override
   public void onCouponHistoryClick() {
      // The coupon history reads this activity from its static field, set before creation.
      CouponHistoryFragment.mContext = this;
      this.replaceFragment(new CouponHistoryFragment(), true, "");
   }

   @Override
   public void onTopUpSuccess(String json) {
      // A null payload throws; the top-up success screen is placed without a back-stack entry.
      Intrinsics.checkNotNull(json);
      Fragment fragment = WalletTopUpSuccessFragment.newInstance(json, this);
      this.replaceFragment(fragment, false, "");
   }

   /**
    * No action is taken here when a notification's selection changes.
    */
   @Override
   public void onNotificationSelectionToggled(NotificationVO item) {
   }

   /**
    * The notification count from this callback is not used here; the badge is updated by
    * onGetNotificationCount instead.
    */
   @Override
   public void onPointCount(String message, int notiCount) {
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast is not checked at run time, and the original throwable, checked
      // or not, is thrown as is. The RuntimeException return type only lets callers write throw
      // rethrow(...); the method never returns normally.
      throw (T) thrown;
   }

   /**
    * Has only a constructor that takes a marker argument and holds no state.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
