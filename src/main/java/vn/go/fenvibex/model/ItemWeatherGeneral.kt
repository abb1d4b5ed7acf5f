/*
 * Carries a location's current weather as twelve strings that Gson fills, and parcels them by
 * hand, with writeToParcel and CREATOR agreeing on one fixed field order, name first and icon
 * last.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Current weather of a location
 */
data class ItemWeatherGeneral(
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("temperature") val temperature: String?,
    @SerializedName("max") val max: String?,
    @SerializedName("min") val min: String?,
    @SerializedName("airQuality") val airQuality: String?,
    @SerializedName("airQualityDescription") val airQualityDescription: String?,
    @SerializedName("humidity") val humidity: String?,
    @SerializedName("uv") val uv: String?,
    @SerializedName("uvDescription") val uvDescription: String?,
    @SerializedName("wind") val wind: String?,
    @SerializedName("icon") val icon: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemWeatherGeneral> {
        override fun createFromParcel(parcel: Parcel): ItemWeatherGeneral {
            // Each readString fills the next constructor parameter, so these twelve reads depend
            // on the listOf order in writeToParcel; a new field must go at the same position in
            // both.
            return ItemWeatherGeneral(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemWeatherGeneral?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null fields are written too, and readString gives them back as null, so the positions
        // never shift.
        listOf(name, description, temperature, max, min, airQuality, airQualityDescription, humidity, uv,
            uvDescription, wind, icon).forEach { dest.writeString(it) }
    }
}
