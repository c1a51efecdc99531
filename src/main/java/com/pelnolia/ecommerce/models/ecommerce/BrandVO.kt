/*
 * Carries a brand record that Gson fills from JSON and that can travel through an Android Parcel,
 * with a local isSelected flag beside the JSON fields. writeToParcel and createFromParcel must
 * keep one field order: name, id, code, imageName, seqNo, isSelected.
 */
package com.pelnolia.ecommerce.models.ecommerce

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BrandVO (
        @SerializedName("name")
        var name: String = "",
        @SerializedName("id")
        var id: Long? = 0,
        @SerializedName("code")
        var code: String? = "",
        @SerializedName("imageName")
        var imageName: String? = "",
        @SerializedName("seqNo")
        var seqNo: Int? = 0,
        var isSelected: Boolean = false
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // nullable values are written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(code)
        parcel.writeString(imageName)
        val seqNo = this.seqNo
        if (seqNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seqNo)
        }
        // The Boolean goes as an int: true writes 1, and the reader counts any nonzero value as
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandVO> {
        override fun createFromParcel(parcel: Parcel): BrandVO {
            // Reads in the same order as the writes; a presence flag of 0 gives null, so an id
            // written as null comes back null, not the default 0.
            return BrandVO(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Only allocates an array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<BrandVO?> {
            return arrayOfNulls(size)
        }
    }
}
