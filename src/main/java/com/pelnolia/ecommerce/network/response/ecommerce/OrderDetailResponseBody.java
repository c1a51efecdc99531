/*
 * Holds one order's full detail as parsed from JSON, with Gson filling the final fields by their
 * serialized names, and lets it be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in a fixed sequence, and the nested Creator
 * rebuilds an instance by reading that same sequence back and handing the values to the main
 * constructor. Nullable boxed numbers, the nested delivery method and the cancel flag are each
 * written behind a 0/1 presence int, so the reader can tell whether a value follows. A second
 * constructor swaps chosen arguments for defaults, picked by two bit masks, before delegating to
 * the main one.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderItemVO;
import com.pelnolia.ecommerce.models.ecommerce.OrderStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All fields are final and only getters are exposed, but itemList and deliveryMethodInfo are
 * stored by reference, so changes made through those objects show up in this instance.
 */
public final class OrderDetailResponseBody implements Parcelable {
    /**
     * Android's Parcelable contract requires this public static field; the framework looks it up
     * by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OrderDetailResponseBody> CREATOR = new Creator();
    @SerializedName("address")
    private final String address;
    @SerializedName("bankSlipUrl")
    private final String bankSlipUrl;
    @SerializedName("canOrderCancel")
    private final Boolean canOrderCancel;
    @SerializedName("city")
    private final String city;
    @SerializedName("couponAmount")
    private final long couponAmount;
    @SerializedName("couponAmountText")
    private final String couponAmountText;
    @SerializedName("couponCode")
    private final String couponCode;
    @SerializedName("deliveryAcceptOfficeHour")
    private final boolean deliveryAcceptOfficeHour;
    @SerializedName("deliveryCharges")
    private final long deliveryCharges;
    @SerializedName("deliveryChargesText")
    private final String deliveryChargesText;
    @SerializedName("deliveryMethodId")
    private final Long deliveryMethodId;
    @SerializedName("deliveryMethodInfo")
    private final DeliveryMethodVO deliveryMethodInfo;
    @SerializedName("estimateDeliveryDate")
    private final String estimateDeliveryDate;
    @SerializedName("excludeCustomerOrderInTotalAmount")
    private final boolean excludeCustomerOrderInTotalAmount;
    @SerializedName("id")
    private final Long id;
    @SerializedName("isFreeDeliveryCharges")
    private final boolean isFreeDeliveryCharges;
    @SerializedName("itemList")
    private final List<OrderItemVO> itemList;
    @SerializedName("orderNote")
    private final String orderNote;
    @SerializedName("orderNumber")
    private final String orderNumber;
    @SerializedName("orderStatus")
    private final OrderStatus orderStatus;
    @SerializedName("orderStatusDesc")
    private final String orderStatusDesc;
    @SerializedName("paymentCode")
    private final String paymentCode;
    @SerializedName("paymentType")
    private final String paymentType;
    @SerializedName("pickupBranch")
    private final String pickupBranch;
    @SerializedName("receiverEmail")
    private final String receiverEmail;
    @SerializedName("receiverName")
    private final String receiverName;
    @SerializedName("receiverPhone")
    private final String receiverPhone;
    /**
     * Each amount is kept both as a number and as a separate text field, and nothing here derives
     * one from the other, so both must be supplied and parcelled independently.
     */
    @SerializedName("subTotal")
    private final long subTotal;
    @SerializedName("subTotalText")
    private final String subTotalText;
    @SerializedName("totalAmount")
    private final long totalAmount;
    @SerializedName("totalAmountRemark")
    private final String totalAmountRemark;
    @SerializedName("totalAmountText")
    private final String totalAmountText;
    @SerializedName("totalDiscount")
    private final int totalDiscount;
    @SerializedName("totalDiscountText")
    private final String totalDiscountText;
    @SerializedName("totalLayerCharges")
    private final Long totalLayerCharges;
    @SerializedName("totalLayerChargesText")
    private final String totalLayerChargesText;
    @SerializedName("township")
    private final String township;

    /**
     * Reads and writes must stay in lockstep with writeToParcel; one read out of order shifts
     * every later value onto the wrong field, often without any error.
     */
    public static final class Creator implements Parcelable.Creator<OrderDetailResponseBody> {
        @Override
        public final OrderDetailResponseBody createFromParcel(Parcel parcel) {
            // A leading int of 0 means the id was null and no long follows; otherwise the long
            // comes next. For example, id 42 is written as 1 then 42, so the reader sees 1 and
            // reads 42.
            Long id = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            String orderNumber = parcel.readString();
            // The enum travels as its constant name; valueOf throws IllegalArgumentException if
            // the string matches no constant, and NullPointerException if it is null.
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
            // The count is the list size written by writeToParcel; each item is then read by
            // OrderItemVO's own creator, which must consume exactly what OrderItemVO.writeToParcel
            // produced. For example, two items arrive as 2 followed by two item blocks.
            int itemCount = parcel.readInt();
            List<OrderItemVO> itemList = new ArrayList<>(itemCount);
            for (int index = 0; index != itemCount; index++) {
                itemList.add(OrderItemVO.CREATOR.createFromParcel(parcel));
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
            // Booleans are stored as ints; any non-zero value reads back as true.
            boolean excludeCustomerOrderInTotalAmount = parcel.readInt() != 0;
            String totalAmountRemark = parcel.readString();
            String couponCode = parcel.readString();
            Long deliveryMethodId = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            boolean deliveryAcceptOfficeHour = parcel.readInt() != 0;
            Long totalLayerCharges = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            String totalLayerChargesText = parcel.readString();
            boolean isFreeDeliveryCharges = parcel.readInt() != 0;
            DeliveryMethodVO deliveryMethodInfo;
            // A 0 flag means no delivery method was written; otherwise its own creator reads the
            // nested block that follows.
            if (parcel.readInt() == 0) {
                deliveryMethodInfo = null;
            } else {
                deliveryMethodInfo = DeliveryMethodVO.CREATOR.createFromParcel(parcel);
            }
            String paymentCode = parcel.readString();
            String bankSlipUrl = parcel.readString();
            // Two ints encode the three states: null is a single 0, while FALSE is 1 then 0 and
            // TRUE is 1 then 1.
            Boolean canOrderCancel = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            // Arguments must follow the constructor's parameter order; many neighbours are Strings
            // or longs, so a swap still compiles but stores values in the wrong fields.
            return new OrderDetailResponseBody(id, orderNumber, orderStatus, orderStatusDesc, receiverName,
                    receiverPhone, receiverEmail, city, township, address, pickupBranch, orderNote, paymentType,
                    estimateDeliveryDate, itemList, subTotal, subTotalText, totalDiscount, totalDiscountText,
                    deliveryCharges, deliveryChargesText, couponAmount, couponAmountText, totalAmount,
                    totalAmountText, excludeCustomerOrderInTotalAmount, totalAmountRemark, couponCode,
                    deliveryMethodId, deliveryAcceptOfficeHour, totalLayerCharges, totalLayerChargesText,
                    isFreeDeliveryCharges, deliveryMethodInfo, paymentCode, bankSlipUrl, canOrderCancel);
        }

        @Override
        public final OrderDetailResponseBody[] newArray(int size) {
            return new OrderDetailResponseBody[size];
        }
    }

    /**
     * Stores every argument as given, with no checks; null is accepted for any object parameter,
     * but writeToParcel needs a non-null orderStatus and itemList.
     */
    public OrderDetailResponseBody(Long id, String orderNumber, OrderStatus orderStatus, String orderStatusDesc, String receiverName, String receiverPhone, String receiverEmail, String city, String township, String address, String pickupBranch, String orderNote, String paymentType, String estimateDeliveryDate, List<OrderItemVO> itemList, long subTotal, String subTotalText, int totalDiscount, String totalDiscountText, long deliveryCharges, String deliveryChargesText, long couponAmount, String couponAmountText, long totalAmount, String totalAmountText, boolean excludeCustomerOrderInTotalAmount, String totalAmountRemark, String couponCode, Long deliveryMethodId, boolean deliveryAcceptOfficeHour, Long totalLayerCharges, String totalLayerChargesText, boolean isFreeDeliveryCharges, DeliveryMethodVO deliveryMethodInfo, String paymentCode, String bankSlipUrl, Boolean canOrderCancel) {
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

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's item
     * list.
     */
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

    public final boolean isFreeDeliveryCharges() {
        return this.isFreeDeliveryCharges;
    }

    // Substitutes the default value for every argument whose bit is set in the masks.
    public OrderDetailResponseBody(Long id, String orderNumber, OrderStatus orderStatus, String orderStatusDesc, String receiverName, String receiverPhone, String receiverEmail, String city, String township, String address, String pickupBranch, String orderNote, String paymentType, String estimateDeliveryDate, List<OrderItemVO> itemList, long subTotal, String subTotalText, int totalDiscount, String totalDiscountText, long deliveryCharges, String deliveryChargesText, long couponAmount, String couponAmountText, long totalAmount, String totalAmountText, boolean excludeCustomerOrderInTotalAmount, String totalAmountRemark, String couponCode, Long deliveryMethodId, boolean deliveryAcceptOfficeHour, Long totalLayerCharges, String totalLayerChargesText, boolean isFreeDeliveryCharges, DeliveryMethodVO deliveryMethodInfo, String paymentCode, String bankSlipUrl, Boolean canOrderCancel, int defaultsMask, int defaultsMask2, DefaultConstructorMarker marker) {
        // Bit value 1<<n of defaultsMask stands for the argument at zero-based position n, and
        // defaultsMask2 continues from position 32, so isFreeDeliveryCharges is bit 1 of the
        // second mask. Arguments with no check, such as orderStatus (bit 4), itemList and the long
        // amounts, pass through whatever their bits say. For example, defaultsMask 0x3 turns id
        // into 0L and orderNumber into "", and defaultsMask2 0x10 makes canOrderCancel FALSE.
        // Defaults are 0L or "" rather than null, except deliveryMethodInfo; the marker is not
        // read.
        this((defaultsMask & 1) != 0 ? Long.valueOf(0L) : id, (defaultsMask & 2) != 0 ? "" : orderNumber, orderStatus,
                (defaultsMask & 8) != 0 ? "" : orderStatusDesc,
                (defaultsMask & 0x10) != 0 ? "" : receiverName, (defaultsMask & 0x20) != 0 ? "" : receiverPhone,
                (defaultsMask & 0x40) != 0 ? "" : receiverEmail,
                (defaultsMask & 0x80) != 0 ? "" : city, (defaultsMask & 0x100) != 0 ? "" : township,
                (defaultsMask & 0x200) != 0 ? "" : address,
                (defaultsMask & 0x400) != 0 ? "" : pickupBranch, (defaultsMask & 0x800) != 0 ? "" : orderNote,
                (defaultsMask & 0x1000) != 0 ? "" : paymentType,
                (defaultsMask & 0x2000) != 0 ? "" : estimateDeliveryDate, itemList, subTotal,
                (0x10000 & defaultsMask) != 0 ? "" : subTotalText, (0x20000 & defaultsMask) != 0 ? 0 : totalDiscount,
                (0x40000 & defaultsMask) != 0 ? "" : totalDiscountText, deliveryCharges,
                (0x100000 & defaultsMask) != 0 ? "" : deliveryChargesText, couponAmount,
                (0x400000 & defaultsMask) != 0 ? "" : couponAmountText, totalAmount,
                (0x1000000 & defaultsMask) != 0 ? "" : totalAmountText, excludeCustomerOrderInTotalAmount,
                (0x4000000 & defaultsMask) != 0 ? "" : totalAmountRemark,
                (0x8000000 & defaultsMask) != 0 ? "" : couponCode,
                (0x10000000 & defaultsMask) != 0 ? Long.valueOf(0L) : deliveryMethodId,
                (0x20000000 & defaultsMask) != 0 ? false : deliveryAcceptOfficeHour,
                (0x40000000 & defaultsMask) != 0 ? Long.valueOf(0L) : totalLayerCharges,
                (defaultsMask & 0x80000000) != 0 ? "" : totalLayerChargesText,
                (defaultsMask2 & 1) != 0 ? false : isFreeDeliveryCharges,
                (defaultsMask2 & 2) != 0 ? null : deliveryMethodInfo,
                (defaultsMask2 & 4) != 0 ? "" : paymentCode, (defaultsMask2 & 8) != 0 ? "" : bankSlipUrl,
                (defaultsMask2 & 0x10) != 0 ? Boolean.FALSE : canOrderCancel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A 0/1 presence flag comes first so the reader knows whether a long follows.
        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(id.longValue());
        }
        parcel.writeString(this.orderNumber);
        // Writes the constant's name so the reader can resolve it with valueOf; orderStatus must
        // be non-null here, or name() throws.
        parcel.writeString(this.orderStatus.name());
        parcel.writeString(this.orderStatusDesc);
        parcel.writeString(this.receiverName);
        parcel.writeString(this.receiverPhone);
        parcel.writeString(this.receiverEmail);
        parcel.writeString(this.city);
        parcel.writeString(this.township);
        parcel.writeString(this.address);
        parcel.writeString(this.pickupBranch);
        parcel.writeString(this.orderNote);
        parcel.writeString(this.paymentType);
        parcel.writeString(this.estimateDeliveryDate);
        // The size goes first so the reader knows how many item blocks to read; itemList must be
        // non-null here.
        List<OrderItemVO> list = this.itemList;
        parcel.writeInt(list.size());
        for (OrderItemVO item : list) {
            // Each item flattens itself, and the caller's flags are passed on unchanged.
            item.writeToParcel(parcel, flags);
        }
        parcel.writeLong(this.subTotal);
        parcel.writeString(this.subTotalText);
        parcel.writeInt(this.totalDiscount);
        parcel.writeString(this.totalDiscountText);
        parcel.writeLong(this.deliveryCharges);
        parcel.writeString(this.deliveryChargesText);
        parcel.writeLong(this.couponAmount);
        parcel.writeString(this.couponAmountText);
        parcel.writeLong(this.totalAmount);
        parcel.writeString(this.totalAmountText);
        // Booleans become 1 or 0 because they are written with writeInt.
        parcel.writeInt(this.excludeCustomerOrderInTotalAmount ? 1 : 0);
        parcel.writeString(this.totalAmountRemark);
        parcel.writeString(this.couponCode);
        // Same presence-flag scheme as id: 0 alone for null, otherwise 1 and then the long.
        if (deliveryMethodId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(deliveryMethodId.longValue());
        }
        parcel.writeInt(this.deliveryAcceptOfficeHour ? 1 : 0);
        if (totalLayerCharges == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(totalLayerCharges.longValue());
        }
        parcel.writeString(this.totalLayerChargesText);
        parcel.writeInt(this.isFreeDeliveryCharges ? 1 : 0);
        DeliveryMethodVO deliveryMethodVO = this.deliveryMethodInfo;
        // A 0 flag records that no nested block follows; otherwise 1 precedes the delivery
        // method's own parcel data.
        if (deliveryMethodVO == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            deliveryMethodVO.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.paymentCode);
        parcel.writeString(this.bankSlipUrl);
        // The early return after writing 0 leaves out the value int, matching the reader, which
        // stops after it sees the 0.
        if (canOrderCancel == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(canOrderCancel.booleanValue() ? 1 : 0);
    }
}
