/*
 * Carries one day of a forecast that Gson fills from the JSON keys, and parcels itself by hand:
 * writeToParcel writes the five strings in declaration order and CREATOR reads them back in that
 * same order into the constructor.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Forecast of one day
 */
data class ItemWeatherDays(
    @SerializedName("date") val date: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("max") val max: String?,
    @SerializedName("min") val min: String?,
    @SerializedName("icon") val icon: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemWeatherDays> {
        override fun createFromParcel(parcel: Parcel): ItemWeatherDays {
            // The reads are positional, so their order must follow writeToParcel; swapping a line
            // on either side silently swaps two fields.
            return ItemWeatherDays(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemWeatherDays?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(description)
        dest.writeString(max)
        dest.writeString(min)
        dest.writeString(icon)
    }
}
