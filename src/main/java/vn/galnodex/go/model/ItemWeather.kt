/*
 * Holds weather data read from JSON for one city: high, low and current values, a text and an
 * icon. Every field is a nullable String, so any numbers stay as text here.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemWeather(
    @SerializedName("city")
    val city: String?,
    @SerializedName("high")
    val high: String?,
    @SerializedName("low")
    val low: String?,
    @SerializedName("current")
    val current: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("icon")
    val icon: String?
) : Parcelable {
    /**
     * Writes the six strings in declaration order, and null values survive because writeString
     * accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(high)
        parcel.writeString(low)
        parcel.writeString(current)
        parcel.writeString(text)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemWeather> {
        /**
         * Reads the strings back in exactly the order writeToParcel wrote them; swapping two lines
         * would put values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): ItemWeather {
            return ItemWeather(
                city = parcel.readString(),
                high = parcel.readString(),
                low = parcel.readString(),
                current = parcel.readString(),
                text = parcel.readString(),
                icon = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemWeather?> {
            return arrayOfNulls(size)
        }
    }
}
