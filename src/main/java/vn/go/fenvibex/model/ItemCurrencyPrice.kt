/*
 * Holds one currency row whose fields Gson fills from the JSON keys named in SerializedName, and
 * parcels it as six strings in declaration order followed by the optional rate. The private
 * constructor reads in exactly the order writeToParcel writes, so adding or moving a field means
 * editing both together. Rows are also read nested inside ItemCurrencyCalculator's list, so a
 * mismatch here shifts every following row.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemCurrencyPrice(
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("money") val money: String?,
    @SerializedName("transfer") val transfer: String?,
    @SerializedName("sell") val sell: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("rate") val rate: Float?
) : Parcelable {
    // The rate is written as a 0/1 presence flag followed by its value.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(money)
        dest.writeString(transfer)
        dest.writeString(sell)
        dest.writeString(icon)
        // The local copy lets the smart cast treat rate as a non-null Float for writeFloat.
        val rate = this.rate
        if (rate == null) {
            dest.writeInt(0)
            // A null rate ends the record after the 0 flag, and the reader then yields null
            // without reading a float.
            return
        }
        dest.writeInt(1)
        // For example, a rate of 1.5 is written as 1 then 1.5; the reader sees the 1 and reads
        // 1.5.
        dest.writeFloat(rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemCurrencyPrice> {
        override fun createFromParcel(parcel: Parcel): ItemCurrencyPrice {
            return ItemCurrencyPrice(parcel)
        }

        override fun newArray(size: Int): Array<ItemCurrencyPrice?> {
            return arrayOfNulls(size)
        }
    }
}
