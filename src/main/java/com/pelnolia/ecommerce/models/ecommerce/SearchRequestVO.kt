/*
 * Search filter of brands, a price range and a sort type that can be passed between Android
 * components in a Parcel. Each nullable field is written as an int presence flag, 1 or 0, followed
 * by its value only when present, and the constructor must read them back in the same order.
 */
package com.pelnolia.ecommerce.models.ecommerce

import android.os.Parcel
import android.os.Parcelable

data class SearchRequestVO(
    var brandList: MutableList<BrandVO>? = mutableListOf(),
    var minPrice: Long?  = null,
    var maxPrice: Long?  = null,
    var sortTypeVO: SortTypeVO? = null
) : Parcelable {
    /**
     * Reads the four flags in write order; a flag of 0 yields null, so a null brandList stays null
     * rather than becoming empty.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // Size followed by the brands, each written without a presence flag
            val size = parcel.readInt()
            ArrayList<BrandVO>(size).apply {
                repeat(size) { add(BrandVO.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else SortTypeVO(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // apply returns its non-null receiver, so the elvis branch writes the 0 flag only when the
        // field is null.
        brandList?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        minPrice?.apply {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)

        maxPrice?.apply {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)

        sortTypeVO?.apply {
            parcel.writeInt(1)
            this.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchRequestVO> {
        override fun createFromParcel(parcel: Parcel): SearchRequestVO {
            return SearchRequestVO(parcel)
        }

        override fun newArray(size: Int): Array<SearchRequestVO?> {
            return arrayOfNulls(size)
        }
    }

}
