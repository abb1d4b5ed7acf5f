/*
 * Holds one named set of currency prices with its update time, decoded from JSON by Gson, and
 * makes it Parcelable. The nested list is written by calling each price's own writeToParcel and
 * read back through ItemCurrencyPrice.CREATOR. Both classes share one parcel stream, so their
 * field orders must stay in step.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemCurrency(
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("data")
    val data: ArrayList<ItemCurrencyPrice>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ItemCurrencyPrice>(size)
            for (i in 0 until size) {
                // Each call must consume exactly what that price's writeToParcel wrote, or every
                // later price is read from the wrong position.
                list.add(ItemCurrencyPrice.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(updateTime)
        // Presence marker, then size, then each price
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (price in data) {
                price.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemCurrency> {
            override fun createFromParcel(parcel: Parcel): ItemCurrency {
                return ItemCurrency(parcel)
            }

            override fun newArray(size: Int): Array<ItemCurrency?> {
                return arrayOfNulls(size)
            }
        }
    }
}
