/*
 * Describes one delivery option (id, code, description, icon, sequence number, status) as an
 * immutable value that Gson maps from JSON and that Android components pass as a Parcelable. Every
 * field is final and set once by the single constructor, and there are no setters. writeToParcel
 * and Creator.createFromParcel must agree on the layout: a long, three strings, then two nullable
 * ints, each stored as a flag and a value.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class DeliveryMethodVO implements Parcelable {
    public static final Parcelable.Creator<DeliveryMethodVO> CREATOR = new DeliveryMethodVO.Creator();
    @SerializedName("code")
    private final String code;
    @SerializedName("desc")
    private final String desc;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("id")
    private final long id;
    @SerializedName("seqNo")
    private final Integer seqNo;
    @SerializedName("status")
    private final Integer status;

    public int describeContents() {
        return 0;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final Integer getSeqNo() {
        return this.seqNo;
    }

    public final Integer getStatus() {
        return this.status;
    }

    /**
     * Parameters follow the parcel layout, id, code, desc, icon, seqNo, status, which lets
     * createFromParcel pass its reads straight in.
     */
    public DeliveryMethodVO(long id, String code, String desc, String icon, Integer seqNo, Integer status) {
        super();
        this.id = id;
        this.code = code;
        this.desc = desc;
        this.icon = icon;
        this.seqNo = seqNo;
        this.status = status;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.id);
        out.writeString(this.code);
        out.writeString(this.desc);
        out.writeString(this.icon);
        // Nullable integers are written as a presence flag followed by the value
        // For seqNo = null and status = 3 the tail of the parcel is 0, 1, 3.
        if (seqNo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(seqNo.intValue());
        }

        if (status == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(status.intValue());
        }

    }

    public static final class Creator implements android.os.Parcelable.Creator<DeliveryMethodVO> {
        public DeliveryMethodVO createFromParcel(Parcel parcel) {
            // Each nullable int is read flag first: 0 gives null with no further read, and any
            // other flag reads the next int. Left-to-right argument evaluation keeps seqNo's flag
            // and value ahead of status's, so a tail of 1, 5, 0 gives seqNo 5 and status null.
            return new DeliveryMethodVO(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        public DeliveryMethodVO[] newArray(int size) {
            return new DeliveryMethodVO[size];
        }
    }
}
