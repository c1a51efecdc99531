/*
 * Gson-mapped sort option that also writes itself to a Parcel, nested inside SearchRequestVO's
 * parcel after that class's own presence flag.
 */
package com.pelnolia.ecommerce.models.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SortTypeVO(
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("desc")
    val desc: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0)null else parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null code writes only 0, while code 3 writes 1 then 3, matching the constructor, which
        // reads a flag before the value; desc needs no flag because writeString handles null.
        with(code) {
            this?.apply {
                parcel.writeInt(1)
            }
            parcel.writeInt(this ?: 0)
        }
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortTypeVO> {
        override fun createFromParcel(parcel: Parcel): SortTypeVO {
            return SortTypeVO(parcel)
        }

        override fun newArray(size: Int): Array<SortTypeVO?> {
            return arrayOfNulls(size)
        }
    }

}
