/*
 * Carries a voice entry from JSON, with a title, a location and a file path, and parcels its three
 * nullable strings.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemVoice(
    @SerializedName("voice")
    val title: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("file_fullpath")
    val voiceLink: String?
) : Parcelable {
    /**
     * The order here must match createFromParcel, because a Parcel stores values without names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(location)
        parcel.writeString(voiceLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemVoice> {
        override fun createFromParcel(parcel: Parcel): ItemVoice {
            return ItemVoice(
                title = parcel.readString(),
                location = parcel.readString(),
                voiceLink = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemVoice?> {
            return arrayOfNulls(size)
        }
    }
}
