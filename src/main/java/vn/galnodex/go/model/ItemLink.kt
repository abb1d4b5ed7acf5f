/*
 * Holds a link and its title, filled by Gson from the JSON keys src and title, and passed between
 * Android components as a Parcelable.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemLink(@SerializedName("src")
                    val link: String?,
                    @SerializedName("title")
                    val title: String?
) : Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them, so link comes first;
     * either one may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemLink> {
        override fun createFromParcel(parcel: Parcel): ItemLink {
            return ItemLink(parcel)
        }

        override fun newArray(size: Int): Array<ItemLink?> {
            return arrayOfNulls(size)
        }
    }
}
