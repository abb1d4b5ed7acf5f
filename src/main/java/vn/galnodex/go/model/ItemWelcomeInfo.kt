/*
 * Holds the data for one welcome page (two Int values and two texts) and lets it travel in a
 * Bundle or Intent as a Parcelable. The Parcel constructor and CREATOR read the fields back in
 * exactly the order writeToParcel writes them.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemWelcomeInfo(
    @SerializedName("bg") val bg: Int,
    @SerializedName("screenshot") val screenshot: Int,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = ""
) : Parcelable {
    /**
     * A null string in the parcel makes this throw a NullPointerException. Parcels produced by
     * writeToParcel never hold one, because title and description are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bg)
        parcel.writeInt(screenshot)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun toString(): String {
        return "ItemWelcomeInfo(bg=$bg, screenshot=$screenshot, title=$title, description=$description)"
    }

    companion object CREATOR : Parcelable.Creator<ItemWelcomeInfo> {
        override fun createFromParcel(parcel: Parcel): ItemWelcomeInfo {
            return ItemWelcomeInfo(parcel)
        }

        override fun newArray(size: Int): Array<ItemWelcomeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
