/*
 * Carries one hour of a forecast and parcels its three strings by hand, writing and reading them
 * in the same order: time, temperature, icon.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Forecast of one hour
 */
data class ItemWeatherHours(
    @SerializedName("time") val time: String?,
    @SerializedName("temperature") val temperature: String?,
    @SerializedName("icon") val icon: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemWeatherHours> {
        override fun createFromParcel(parcel: Parcel): ItemWeatherHours {
            // The reads are positional and must keep the order writeToParcel uses, or temperature
            // and icon would swap.
            return ItemWeatherHours(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ItemWeatherHours?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        dest.writeString(temperature)
        dest.writeString(icon)
    }
}
