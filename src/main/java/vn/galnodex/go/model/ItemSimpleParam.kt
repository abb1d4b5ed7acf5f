/*
 * Carries a key with an optional value, read by Gson from the JSON fields key and value and passed
 * between components as a Parcelable.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemSimpleParam(@SerializedName("key")
                           val key : String,
                           @SerializedName("value")
                           val value : String? = null) : Parcelable {
    /**
     * key is non-null and written first, so the !! fails only on a parcel not produced by
     * writeToParcel, and then it throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemSimpleParam> {
        override fun createFromParcel(parcel: Parcel): ItemSimpleParam {
            return ItemSimpleParam(parcel)
        }

        override fun newArray(size: Int): Array<ItemSimpleParam?> {
            return arrayOfNulls(size)
        }
    }
}
