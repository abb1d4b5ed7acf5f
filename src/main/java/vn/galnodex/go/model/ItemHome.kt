/*
 * Holds one titled section of news items, with JSON "type" mapped to style and "id" mapped to
 * categoryId. The section is parcelled field by field, and its list is written with a presence
 * flag and a length prefix. Creator reads the fields back in the same order and rebuilds the list
 * item by item.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ItemHome(
        @SerializedName(value = "title") val title: String?,
        @SerializedName(value = "type") var style: String?,
        @SerializedName(value = "items") val data: ArrayList<ItemNews>?,
        @SerializedName(value = "box") val box: String? = null,
        @SerializedName(value = "id") val categoryId: String? = null,
        @SerializedName(value = "card_type") var cardType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(style)
        // Presence flag, item count, then each item's fields
        val data = this.data
        // A null list writes a single 0, while an empty list writes 1,0, so null and empty stay
        // distinct after a round trip.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (news in data) {
                // Each item's fields are written inline without a class tag, so the reader must
                // already know every element is an ItemNews.
                news.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(box)
        parcel.writeString(categoryId)
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ItemHome> {
        override fun createFromParcel(parcel: Parcel): ItemHome {
            val title = parcel.readString()
            val style = parcel.readString()
            val data: ArrayList<ItemNews>?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                val count = parcel.readInt()
                // The count read here sizes the list and bounds the loop. For a count of 3,
                // exactly three items are consumed.
                data = ArrayList(count)
                for (i in 0 until count) {
                    // parcelableCreator from kotlinx.parcelize looks up ItemNews's CREATOR, which
                    // then reads one item's fields from the current position.
                    data.add(parcelableCreator<ItemNews>().createFromParcel(parcel))
                }
            }
            // box, categoryId and cardType were written after the list, so the list must be fully
            // consumed before they are read.
            val box = parcel.readString()
            val categoryId = parcel.readString()
            val cardType = parcel.readString()
            return ItemHome(title, style, data, box, categoryId, cardType)
        }

        override fun newArray(size: Int): Array<ItemHome?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemHome> = Creator()
    }
}
