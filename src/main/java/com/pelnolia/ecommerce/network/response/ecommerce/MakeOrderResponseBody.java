/*
 * Holds one order as the server describes it: receiver and address details, line items, money
 * amounts each paired with a display string, order and cart counts, and optional customer,
 * delivery-method and cancellation data. Gson maps JSON keys to the fields through the
 * @SerializedName names, and the getters expose them; only the three counts and customerInfo can
 * be changed afterwards through setters. writeToParcel and the nested Creator carry an instance
 * through an Android Parcel. The writer emits fields in one fixed sequence and the reader must
 * consume them in exactly that sequence, with each nullable object sent as an int flag followed by
 * its value only when present. The mask-taking constructor swaps selected arguments for defaults
 * before delegating to the main constructor.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.CustomerOrderInfoVO;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderItemVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MakeOrderResponseBody implements Parcelable {
   /**
    * Nullable; in a parcel it travels as a presence flag plus a long, so null survives the round
    * trip.
    */
   @SerializedName("id")
   private final Long id;
   @SerializedName("orderNumber")
   private final String orderNumber;
   /**
    * Parceled by its enum name and rebuilt with OrderStatus.valueOf, so it must be non-null when
    * writeToParcel runs.
    */
   @SerializedName("orderStatus")
   private final OrderStatus orderStatus;
   @SerializedName("orderStatusDesc")
   private final String orderStatusDesc;
   @SerializedName("receiverName")
   private final String receiverName;
   @SerializedName("receiverPhone")
   private final String receiverPhone;
   @SerializedName("receiverEmail")
   private final String receiverEmail;
   @SerializedName("city")
   private final String city;
   @SerializedName("township")
   private final String township;
   @SerializedName("address")
   private final String address;
   @SerializedName("pickupBranch")
   private final String pickupBranch;
   @SerializedName("orderNote")
   private final String orderNote;
   @SerializedName("paymentType")
   private final String paymentType;
   @SerializedName("estimateDeliveryDate")
   private final String estimateDeliveryDate;
   /**
    * writeToParcel calls size() and iterates it directly, so it must be non-null when parceled; an
    * empty list is written as a count of 0 and read back as an empty ArrayList.
    */
   @SerializedName("itemList")
   private final List<OrderItemVO> itemList;
   @SerializedName("subTotal")
   private final long subTotal;
   @SerializedName("subTotalText")
   private final String subTotalText;
   /**
    * Unlike the other amounts this is an int, and it is parceled with writeInt/readInt to match.
    */
   @SerializedName("totalDiscount")
   private final int totalDiscount;
   @SerializedName("totalDiscountText")
   private final String totalDiscountText;
   @SerializedName("deliveryCharges")
   private final long deliveryCharges;
   @SerializedName("deliveryChargesText")
   private final String deliveryChargesText;
   @SerializedName("couponAmount")
   private final long couponAmount;
   @SerializedName("couponAmountText")
   private final String couponAmountText;
   @SerializedName("totalAmount")
   private final long totalAmount;
   @SerializedName("totalAmountText")
   private final String totalAmountText;
   @SerializedName("excludeCustomerOrderInTotalAmount")
   private final boolean excludeCustomerOrderInTotalAmount;
   @SerializedName("totalAmountRemark")
   private final String totalAmountRemark;
   @SerializedName("couponCode")
   private final String couponCode;
   @SerializedName("deliveryMethodId")
   private final Long deliveryMethodId;
   /**
    * The three counts and customerInfo are the only non-final fields, so they can be updated
    * through the setters after Gson or the Creator builds the object.
    */
   @SerializedName("currentOrderCount")
   private int currentOrderCount;
   @SerializedName("pastOrderCount")
   private int pastOrderCount;
   @SerializedName("cartCount")
   private int cartCount;
   /**
    * May be null; it is parceled behind a presence flag and, when present, through its own
    * writeToParcel and CREATOR.
    */
   @SerializedName("customerInfo")
   private CustomerOrderInfoVO customerInfo;
   @SerializedName("deliveryAcceptOfficeHour")
   private final boolean deliveryAcceptOfficeHour;
   @SerializedName("totalLayerCharges")
   private final Long totalLayerCharges;
   @SerializedName("totalLayerChargesText")
   private final String totalLayerChargesText;
   @SerializedName("isFreeDeliveryCharges")
   private final boolean isFreeDeliveryCharges;
   @SerializedName("deliveryMethodInfo")
   private final DeliveryMethodVO deliveryMethodInfo;
   @SerializedName("paymentCode")
   private final String paymentCode;
   @SerializedName("bankSlipUrl")
   private final String bankSlipUrl;
   /**
    * Three states: null, true or false; the parcel keeps all three by writing a presence flag and
    * then a separate 0/1 value.
    */
   @SerializedName("canOrderCancel")
   private final Boolean canOrderCancel;
   /**
    * Required by the Parcelable contract; assigned once in the static initializer below.
    */
   public static final android.os.Parcelable.Creator<MakeOrderResponseBody> CREATOR;

   /**
    * Stores each argument as given, including the itemList reference, and performs no validation,
    * so null can reach fields that writeToParcel later dereferences.
    */
   public MakeOrderResponseBody(Long id, String orderNumber, OrderStatus orderStatus, String orderStatusDesc, String receiverName, String receiverPhone, String receiverEmail, String city, String township, String address, String pickupBranch, String orderNote, String paymentType, String estimateDeliveryDate, List<OrderItemVO> itemList, long subTotal, String subTotalText, int totalDiscount, String totalDiscountText, long deliveryCharges, String deliveryChargesText, long couponAmount, String couponAmountText, long totalAmount, String totalAmountText, boolean excludeCustomerOrderInTotalAmount, String totalAmountRemark, String couponCode, Long deliveryMethodId, int currentOrderCount, int pastOrderCount, int cartCount, CustomerOrderInfoVO customerInfo, boolean deliveryAcceptOfficeHour, Long totalLayerCharges, String totalLayerChargesText, boolean isFreeDeliveryCharges, DeliveryMethodVO deliveryMethodInfo, String paymentCode, String bankSlipUrl, Boolean canOrderCancel) {
      this.id = id;
      this.orderNumber = orderNumber;
      this.orderStatus = orderStatus;
      this.orderStatusDesc = orderStatusDesc;
      this.receiverName = receiverName;
      this.receiverPhone = receiverPhone;
      this.receiverEmail = receiverEmail;
      this.city = city;
      this.township = township;
      this.address = address;
      this.pickupBranch = pickupBranch;
      this.orderNote = orderNote;
      this.paymentType = paymentType;
      this.estimateDeliveryDate = estimateDeliveryDate;
      this.itemList = itemList;
      this.subTotal = subTotal;
      this.subTotalText = subTotalText;
      this.totalDiscount = totalDiscount;
      this.totalDiscountText = totalDiscountText;
      this.deliveryCharges = deliveryCharges;
      this.deliveryChargesText = deliveryChargesText;
      this.couponAmount = couponAmount;
      this.couponAmountText = couponAmountText;
      this.totalAmount = totalAmount;
      this.totalAmountText = totalAmountText;
      this.excludeCustomerOrderInTotalAmount = excludeCustomerOrderInTotalAmount;
      this.totalAmountRemark = totalAmountRemark;
      this.couponCode = couponCode;
      this.deliveryMethodId = deliveryMethodId;
      this.currentOrderCount = currentOrderCount;
      this.pastOrderCount = pastOrderCount;
      this.cartCount = cartCount;
      this.customerInfo = customerInfo;
      this.deliveryAcceptOfficeHour = deliveryAcceptOfficeHour;
      this.totalLayerCharges = totalLayerCharges;
      this.totalLayerChargesText = totalLayerChargesText;
      this.isFreeDeliveryCharges = isFreeDeliveryCharges;
      this.deliveryMethodInfo = deliveryMethodInfo;
      this.paymentCode = paymentCode;
      this.bankSlipUrl = bankSlipUrl;
      this.canOrderCancel = canOrderCancel;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getBankSlipUrl() {
      return this.bankSlipUrl;
   }

   public final Boolean getCanOrderCancel() {
      return this.canOrderCancel;
   }

   public final int getCartCount() {
      return this.cartCount;
   }

   public final String getCity() {
      return this.city;
   }

   public final long getCouponAmount() {
      return this.couponAmount;
   }

   public final String getCouponAmountText() {
      return this.couponAmountText;
   }

   public final String getCouponCode() {
      return this.couponCode;
   }

   public final int getCurrentOrderCount() {
      return this.currentOrderCount;
   }

   public final CustomerOrderInfoVO getCustomerInfo() {
      return this.customerInfo;
   }

   public final boolean getDeliveryAcceptOfficeHour() {
      return this.deliveryAcceptOfficeHour;
   }

   public final long getDeliveryCharges() {
      return this.deliveryCharges;
   }

   public final String getDeliveryChargesText() {
      return this.deliveryChargesText;
   }

   public final Long getDeliveryMethodId() {
      return this.deliveryMethodId;
   }

   public final DeliveryMethodVO getDeliveryMethodInfo() {
      return this.deliveryMethodInfo;
   }

   public final String getEstimateDeliveryDate() {
      return this.estimateDeliveryDate;
   }

   public final boolean getExcludeCustomerOrderInTotalAmount() {
      return this.excludeCustomerOrderInTotalAmount;
   }

   public final Long getId() {
      return this.id;
   }

   public final List<OrderItemVO> getItemList() {
      return this.itemList;
   }

   public final String getOrderNote() {
      return this.orderNote;
   }

   public final String getOrderNumber() {
      return this.orderNumber;
   }

   public final OrderStatus getOrderStatus() {
      return this.orderStatus;
   }

   public final String getOrderStatusDesc() {
      return this.orderStatusDesc;
   }

   public final int getPastOrderCount() {
      return this.pastOrderCount;
   }

   public final String getPaymentCode() {
      return this.paymentCode;
   }

   public final String getPaymentType() {
      return this.paymentType;
   }

   public final String getPickupBranch() {
      return this.pickupBranch;
   }

   public final String getReceiverEmail() {
      return this.receiverEmail;
   }

   public final String getReceiverName() {
      return this.receiverName;
   }

   public final String getReceiverPhone() {
      return this.receiverPhone;
   }

   public final long getSubTotal() {
      return this.subTotal;
   }

   public final String getSubTotalText() {
      return this.subTotalText;
   }

   public final long getTotalAmount() {
      return this.totalAmount;
   }

   public final String getTotalAmountRemark() {
      return this.totalAmountRemark;
   }

   public final String getTotalAmountText() {
      return this.totalAmountText;
   }

   public final int getTotalDiscount() {
      return this.totalDiscount;
   }

   public final String getTotalDiscountText() {
      return this.totalDiscountText;
   }

   public final Long getTotalLayerCharges() {
      return this.totalLayerCharges;
   }

   public final String getTotalLayerChargesText() {
      return this.totalLayerChargesText;
   }

   public final String getTownship() {
      return this.township;
   }

   /**
    * Named isFreeDeliveryCharges rather than get..., matching the field name, while the other
    * boolean getters use the get prefix.
    */
   public final boolean isFreeDeliveryCharges() {
      return this.isFreeDeliveryCharges;
   }

   /**
    * Mutates the instance in place; any copy already written to a Parcel keeps the old value.
    */
   public final void setCartCount(int cartCount) {
      this.cartCount = cartCount;
   }

   public final void setCurrentOrderCount(int currentOrderCount) {
      this.currentOrderCount = currentOrderCount;
   }

   public final void setCustomerInfo(CustomerOrderInfoVO customerInfo) {
      this.customerInfo = customerInfo;
   }

   public final void setPastOrderCount(int pastOrderCount) {
      this.pastOrderCount = pastOrderCount;
   }

   @Override
   public int describeContents() {
      // Returning 0 signals that the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // Presence flag for a nullable Long: id 42 writes 1 then 42L; null writes only 0, and the
      // reader reads no long after a 0.
      if (id == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeLong(id);
      }

      out.writeString(this.orderNumber);
      // The enum is sent as its name string; name() throws NullPointerException if orderStatus is
      // null.
      out.writeString(this.orderStatus.name());
      out.writeString(this.orderStatusDesc);
      out.writeString(this.receiverName);
      out.writeString(this.receiverPhone);
      out.writeString(this.receiverEmail);
      out.writeString(this.city);
      out.writeString(this.township);
      out.writeString(this.address);
      out.writeString(this.pickupBranch);
      out.writeString(this.orderNote);
      out.writeString(this.paymentType);
      out.writeString(this.estimateDeliveryDate);
      // The item count goes first so the reader knows how many OrderItemVO records follow.
      out.writeInt(itemList.size());
      Iterator<OrderItemVO> iterator = itemList.iterator();

      while(iterator.hasNext()) {
         // Each item writes itself inline into the same parcel, so the items' bytes sit between
         // estimateDeliveryDate and subTotal.
         iterator.next().writeToParcel(out, flags);
      }

      out.writeLong(this.subTotal);
      out.writeString(this.subTotalText);
      out.writeInt(this.totalDiscount);
      out.writeString(this.totalDiscountText);
      out.writeLong(this.deliveryCharges);
      out.writeString(this.deliveryChargesText);
      out.writeLong(this.couponAmount);
      out.writeString(this.couponAmountText);
      out.writeLong(this.totalAmount);
      out.writeString(this.totalAmountText);
      // Booleans are sent as ints, 1 for true and 0 for false; the reader treats any nonzero value
      // as true.
      out.writeInt(this.excludeCustomerOrderInTotalAmount ? 1 : 0);
      out.writeString(this.totalAmountRemark);
      out.writeString(this.couponCode);
      if (deliveryMethodId == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeLong(deliveryMethodId);
      }

      out.writeInt(this.currentOrderCount);
      out.writeInt(this.pastOrderCount);
      out.writeInt(this.cartCount);
      // Local copy of the mutable field so the null check and the write see the same reference.
      CustomerOrderInfoVO customerInfo = this.customerInfo;
      if (customerInfo == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         // Nested object written in place after its flag; CustomerOrderInfoVO.CREATOR must read it
         // back with the same layout.
         customerInfo.writeToParcel(out, flags);
      }

      out.writeInt(this.deliveryAcceptOfficeHour ? 1 : 0);
      if (totalLayerCharges == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeLong(totalLayerCharges);
      }

      out.writeString(this.totalLayerChargesText);
      out.writeInt(this.isFreeDeliveryCharges ? 1 : 0);
      if (deliveryMethodInfo == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         // Same flag-then-object layout as customerInfo, decoded by DeliveryMethodVO.CREATOR.
         deliveryMethodInfo.writeToParcel(out, flags);
      }

      out.writeString(this.paymentCode);
      out.writeString(this.bankSlipUrl);
      // Two ints encode the nullable Boolean: null writes 0; true writes 1, 1; false writes 1, 0.
      if (canOrderCancel == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(canOrderCancel ? 1 : 0);
      }

   }

   static {
      // Runs once when the class loads, so CREATOR is set before any parcel is read.
      Creator creator = new Creator();
      CREATOR = creator;
   }

   // Default-arguments constructor: each set bit in the two masks replaces the matching argument with its default value.
   public MakeOrderResponseBody(Long id, String orderNumber, OrderStatus orderStatus, String orderStatusDesc, String receiverName, String receiverPhone, String receiverEmail, String city, String township, String address, String pickupBranch, String orderNote, String paymentType, String estimateDeliveryDate, List itemList, long subTotal, String subTotalText, int totalDiscount, String totalDiscountText, long deliveryCharges, String deliveryChargesText, long couponAmount, String couponAmountText, long totalAmount, String totalAmountText, boolean excludeCustomerOrderInTotalAmount, String totalAmountRemark, String couponCode, Long deliveryMethodId, int currentOrderCount, int pastOrderCount, int cartCount, CustomerOrderInfoVO customerInfo, boolean deliveryAcceptOfficeHour, Long totalLayerCharges, String totalLayerChargesText, boolean isFreeDeliveryCharges, DeliveryMethodVO deliveryMethodInfo, String paymentCode, String bankSlipUrl, Boolean canOrderCancel, int defaultsMask, int defaultsMask2, DefaultConstructorMarker marker) {
      // Bits map to argument positions: bit n of defaultsMask covers argument n, and defaultsMask2
      // carries on from argument 32. Example: defaultsMask 18 (bits 2 and 16) gives orderNumber
      // and receiverName the value "" and keeps every other argument. Bits 4, 16384, 32768,
      // 524288, 2097152, 8388608 and 33554432 change nothing, because orderStatus, itemList,
      // subTotal, deliveryCharges, couponAmount, totalAmount and excludeCustomerOrderInTotalAmount
      // are always passed through. Integer.MIN_VALUE is bit 31, for cartCount. The marker is never
      // read; it only makes this signature distinct.
      this((defaultsMask & 1) != 0 ? Long.valueOf(0L) : id,
            (defaultsMask & 2) != 0 ? "" : orderNumber,
            orderStatus,
            (defaultsMask & 8) != 0 ? "" : orderStatusDesc,
            (defaultsMask & 16) != 0 ? "" : receiverName,
            (defaultsMask & 32) != 0 ? "" : receiverPhone,
            (defaultsMask & 64) != 0 ? "" : receiverEmail,
            (defaultsMask & 128) != 0 ? "" : city,
            (defaultsMask & 256) != 0 ? "" : township,
            (defaultsMask & 512) != 0 ? "" : address,
            (defaultsMask & 1024) != 0 ? "" : pickupBranch,
            (defaultsMask & 2048) != 0 ? "" : orderNote,
            (defaultsMask & 4096) != 0 ? "" : paymentType,
            (defaultsMask & 8192) != 0 ? "" : estimateDeliveryDate,
            itemList,
            subTotal,
            (defaultsMask & 65536) != 0 ? "" : subTotalText,
            (defaultsMask & 131072) != 0 ? 0 : totalDiscount,
            (defaultsMask & 262144) != 0 ? "" : totalDiscountText,
            deliveryCharges,
            (defaultsMask & 1048576) != 0 ? "" : deliveryChargesText,
            couponAmount,
            (defaultsMask & 4194304) != 0 ? "" : couponAmountText,
            totalAmount,
            (defaultsMask & 16777216) != 0 ? "" : totalAmountText,
            excludeCustomerOrderInTotalAmount,
            (defaultsMask & 67108864) != 0 ? "" : totalAmountRemark,
            (defaultsMask & 134217728) != 0 ? "" : couponCode,
            (defaultsMask & 268435456) != 0 ? Long.valueOf(0L) : deliveryMethodId,
            (defaultsMask & 536870912) != 0 ? 0 : currentOrderCount,
            (defaultsMask & 1073741824) != 0 ? 0 : pastOrderCount,
            (defaultsMask & Integer.MIN_VALUE) != 0 ? 0 : cartCount,
            (defaultsMask2 & 1) != 0 ? null : customerInfo,
            (defaultsMask2 & 2) != 0 ? false : deliveryAcceptOfficeHour,
            (defaultsMask2 & 4) != 0 ? Long.valueOf(0L) : totalLayerCharges,
            (defaultsMask2 & 8) != 0 ? "" : totalLayerChargesText,
            (defaultsMask2 & 16) != 0 ? false : isFreeDeliveryCharges,
            (defaultsMask2 & 32) != 0 ? null : deliveryMethodInfo,
            (defaultsMask2 & 64) != 0 ? "" : paymentCode,
            (defaultsMask2 & 128) != 0 ? "" : bankSlipUrl,
            (defaultsMask2 & 256) != 0 ? Boolean.FALSE : canOrderCancel);
   }

   /**
    * Rebuilds an instance by reading values in the same order writeToParcel wrote them, then
    * calling the main constructor.
    */
   private static final class Creator implements android.os.Parcelable.Creator<MakeOrderResponseBody> {
      @Override
      public final MakeOrderResponseBody createFromParcel(Parcel parcel) {
         Long id;
         // Reads the presence flag first; only a nonzero flag is followed by a long in the parcel.
         if (parcel.readInt() == 0) {
            id = null;
         } else {
            id = parcel.readLong();
         }

         String orderNumber = parcel.readString();
         // valueOf throws IllegalArgumentException for a name with no matching constant and
         // NullPointerException if the string read is null.
         OrderStatus orderStatus = OrderStatus.valueOf(parcel.readString());
         String orderStatusDesc = parcel.readString();
         String receiverName = parcel.readString();
         String receiverPhone = parcel.readString();
         String receiverEmail = parcel.readString();
         String city = parcel.readString();
         String township = parcel.readString();
         String address = parcel.readString();
         String pickupBranch = parcel.readString();
         String orderNote = parcel.readString();
         String paymentType = parcel.readString();
         String estimateDeliveryDate = parcel.readString();
         int itemCount = parcel.readInt();
         // Pre-sized to the written count; a negative count makes the ArrayList constructor throw
         // IllegalArgumentException.
         ArrayList itemList = new ArrayList(itemCount);
         int remaining = itemCount;

         // Counts down from itemCount, so a count of 0 reads no items and leaves the parcel
         // position at subTotal.
         while(remaining != 0) {
            // Each item consumes its own bytes from the shared parcel, which leaves the position
            // at the next field of this object.
            itemList.add(OrderItemVO.CREATOR.createFromParcel(parcel));
            --remaining;
         }

         long subTotal = parcel.readLong();
         String subTotalText = parcel.readString();
         int totalDiscount = parcel.readInt();
         String totalDiscountText = parcel.readString();
         long deliveryCharges = parcel.readLong();
         String deliveryChargesText = parcel.readString();
         long couponAmount = parcel.readLong();
         String couponAmountText = parcel.readString();
         long totalAmount = parcel.readLong();
         String totalAmountText = parcel.readString();
         // Any nonzero int is true, matching the 1/0 written for booleans.
         boolean excludeCustomerOrderInTotalAmount = parcel.readInt() != 0;
         String totalAmountRemark = parcel.readString();
         String couponCode = parcel.readString();
         Long deliveryMethodId;
         if (parcel.readInt() == 0) {
            deliveryMethodId = null;
         } else {
            deliveryMethodId = parcel.readLong();
         }

         int currentOrderCount = parcel.readInt();
         int pastOrderCount = parcel.readInt();
         int cartCount = parcel.readInt();
         CustomerOrderInfoVO customerInfo;
         if (parcel.readInt() == 0) {
            customerInfo = null;
         } else {
            // The flag was 1, so a full CustomerOrderInfoVO record follows and is decoded in
            // place.
            customerInfo = CustomerOrderInfoVO.CREATOR.createFromParcel(parcel);
         }

         boolean deliveryAcceptOfficeHour = parcel.readInt() != 0;
         Long totalLayerCharges;
         if (parcel.readInt() == 0) {
            totalLayerCharges = null;
         } else {
            totalLayerCharges = parcel.readLong();
         }

         String totalLayerChargesText = parcel.readString();
         boolean isFreeDeliveryCharges = parcel.readInt() != 0;
         DeliveryMethodVO deliveryMethodInfo;
         if (parcel.readInt() == 0) {
            deliveryMethodInfo = null;
         } else {
            deliveryMethodInfo = DeliveryMethodVO.CREATOR.createFromParcel(parcel);
         }

         String paymentCode = parcel.readString();
         String bankSlipUrl = parcel.readString();
         Boolean canOrderCancel;
         if (parcel.readInt() == 0) {
            canOrderCancel = null;
         } else {
            // A second int follows the presence flag: 1 becomes true, 0 false.
            canOrderCancel = parcel.readInt() != 0;
         }

         // Arguments go in the main constructor's positional order; two adjacent arguments of the
         // same type, such as the many Strings, would compile even if swapped.
         return new MakeOrderResponseBody(id, orderNumber, orderStatus, orderStatusDesc, receiverName, receiverPhone, receiverEmail, city, township, address, pickupBranch, orderNote, paymentType, estimateDeliveryDate, itemList, subTotal, subTotalText, totalDiscount, totalDiscountText, deliveryCharges, deliveryChargesText, couponAmount, couponAmountText, totalAmount, totalAmountText, excludeCustomerOrderInTotalAmount, totalAmountRemark, couponCode, deliveryMethodId, currentOrderCount, pastOrderCount, cartCount, customerInfo, deliveryAcceptOfficeHour, totalLayerCharges, totalLayerChargesText, isFreeDeliveryCharges, deliveryMethodInfo, paymentCode, bankSlipUrl, canOrderCancel);
      }

      @Override
      public final MakeOrderResponseBody[] newArray(int size) {
         // Part of the Parcelable.Creator contract; returns an array whose slots are all null.
         return new MakeOrderResponseBody[size];
      }
   }
}
