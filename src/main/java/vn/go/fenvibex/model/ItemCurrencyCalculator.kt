/*
 * Holds a currency table whose fields Gson fills from the JSON keys named in SerializedName, and
 * lets it travel through an Android Parcel. The private Parcel constructor must read in exactly
 * the order writeToParcel writes: two strings, then the list flag, the size and each
 * ItemCurrencyPrice. Each price is written by its own writeToParcel and read back by its CREATOR,
 * so a change on either side must be mirrored on the other.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemCurrencyCalculator(
    @SerializedName("source") val source: String?,
    @SerializedName("updateTime") val updateTime: String?,
    @SerializedName("data") val data: ArrayList<ItemCurrencyPrice>?
) : Parcelable {
    // The list is written as a 0/1 presence flag, then its size and items.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is only present when the flag was 1, so it is read inside this branch and
            // never for a null list.
            val size = parcel.readInt()
            ArrayList<ItemCurrencyPrice>(size).apply {
                repeat(size) { add(ItemCurrencyPrice.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(updateTime)
        val data = this.data
        // Copying the property into a local lets the smart cast treat it as non-null below.
        if (data == null) {
            dest.writeInt(0)
            // The list is the last field, so nothing more is written for a null list.
            return
        }
        dest.writeInt(1)
        dest.writeInt(data.size)
        for (price in data) {
            // Items are written back to back with no separators, so the reader relies on the size
            // to know when to stop.
            price.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion as the static CREATOR field when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<ItemCurrencyCalculator> {
        override fun createFromParcel(parcel: Parcel): ItemCurrencyCalculator {
            return ItemCurrencyCalculator(parcel)
        }

        override fun newArray(size: Int): Array<ItemCurrencyCalculator?> {
            return arrayOfNulls(size)
        }
    }
}
