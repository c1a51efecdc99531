/*
 * Models a category node that Gson fills from JSON and that Android can pass as a Parcelable, with
 * child nodes of the same type nested in productGroupList. writeToParcel and
 * Creator.createFromParcel must stay in lockstep. Each nullable field is written as a 0/1 presence
 * flag followed by its value, and children are written recursively after a count. Any field that
 * is added or reordered must change both sides. The no-argument constructor goes through a mask
 * constructor that gives every field a non-null default.
 */
package com.pelnolia.ecommerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubCategoryVO implements Parcelable {
    /**
     * Android uses this to rebuild instances, and createFromParcel also calls it for each nested
     * child.
     */
    public static final Parcelable.Creator<SubCategoryVO> CREATOR = new Creator();

    @SerializedName("code")
    private String code;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private Long id;
    /**
     * Has no serialized name, unlike the other fields; the no-argument constructor sets it to
     * true, and it is the last value in the parcel.
     */
    private boolean isHidden;

    @SerializedName("name")
    private String name;

    @SerializedName("productGroupList")
    private List<SubCategoryVO> productGroupList;

    @SerializedName("seqNo")
    private Integer seqNo;

    // Reads the fields in the order writeToParcel writes them.
    private static final class Creator implements Parcelable.Creator<SubCategoryVO> {
        @Override
        public final SubCategoryVO createFromParcel(Parcel parcel) {
            // A 0 flag means id was null; otherwise the long value follows, mirroring
            // writeToParcel.
            Long id = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            String code = parcel.readString();
            String name = parcel.readString();
            String icon = parcel.readString();
            Integer seqNo = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            ArrayList<SubCategoryVO> productGroupList = null;
            // A nonzero flag is followed by the child count, then that many children, each read by
            // this same Creator, so the tree is rebuilt depth-first. A 0 flag leaves the list null
            // rather than empty.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                productGroupList = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    productGroupList.add(SubCategoryVO.CREATOR.createFromParcel(parcel));
                }
            }
            boolean isHidden = parcel.readInt() != 0;
            return new SubCategoryVO(id, code, name, icon, seqNo, productGroupList, isHidden);
        }

        @Override
        public final SubCategoryVO[] newArray(int size) {
            return new SubCategoryVO[size];
        }
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getProductGroupList.
     */
    public SubCategoryVO(Long id, String code, String name, String icon, Integer seqNo, List<SubCategoryVO> productGroupList, boolean isHidden) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.seqNo = seqNo;
        this.productGroupList = productGroupList;
        this.isHidden = isHidden;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<SubCategoryVO> getProductGroupList() {
        return this.productGroupList;
    }

    public final Integer getSeqNo() {
        return this.seqNo;
    }

    public final boolean isHidden() {
        return this.isHidden;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProductGroupList(List<SubCategoryVO> productGroupList) {
        this.productGroupList = productGroupList;
    }

    public final void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes in exactly the order createFromParcel reads: id flag and value, code, name, icon,
        // seqNo flag and value, list flag, size and children, then isHidden.
        Long id = this.id;
        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(id.longValue());
        }
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        Integer seqNo = this.seqNo;
        if (seqNo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(seqNo.intValue());
        }
        List<SubCategoryVO> list = this.productGroupList;
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<SubCategoryVO> it = list.iterator();
            while (it.hasNext()) {
                // Each child writes itself into the same parcel with the same flags, so nested
                // lists are flattened depth-first, each one preceded by its own flag and count.
                it.next().writeToParcel(parcel, flags);
            }
        }
        parcel.writeInt(this.isHidden ? 1 : 0);
    }

    /**
     * Each set bit of mask replaces the matching argument with a default: 1 gives id 0, 2 code, 4
     * name and 8 icon empty, 16 seqNo 0, 32 a new empty list and 64 isHidden true. For example,
     * mask 5 defaults id and name but keeps the given code and icon.
     */
    public SubCategoryVO(Long id, String code, String name, String icon, Integer seqNo, List list, boolean isHidden, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Long.valueOf(0L) : id, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : icon, (mask & 16) != 0 ? Integer.valueOf(0) : seqNo, (mask & 32) != 0 ? new ArrayList() : list, (mask & 64) != 0 ? true : isHidden);
    }

    public SubCategoryVO() {
        // 127 sets all seven mask bits, so every field takes its default: id 0, empty strings,
        // seqNo 0, an empty list and isHidden true.
        this(null, null, null, null, null, null, false, 127, null);
    }
}
