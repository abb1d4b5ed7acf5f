/*
 * Holds one named pair of buy and sell prices, which Gson fills from JSON keys, and flattens it
 * into a Parcel as three nullable strings in the order name, buy, sell.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Detail gold price model
 */
data class ItemGoldPrice(
    @SerializedName("name")
    val name: String?,
    @SerializedName("buy")
    val buy: String?,
    @SerializedName("sell")
    val sell: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemGoldPrice> {
        override fun createFromParcel(parcel: Parcel): ItemGoldPrice {
            // ItemGold calls this for each entry in its list, so the read order must stay in step
            // with writeToParcel.
            return ItemGoldPrice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemGoldPrice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(buy)
            writeString(sell)
        }
    }
}
