/*
 * Carries a day, a month and an event text between Android components by flattening them into a
 * Parcel, with CREATOR rebuilding the object by reading the same three values back in the same
 * order.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable

data class ItemDateEvent(
    val date: Int,
    val month: Int,
    val event: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(date)
            writeInt(month)
            writeString(event)
        }
    }

    companion object CREATOR : Parcelable.Creator<ItemDateEvent> {
        override fun createFromParcel(parcel: Parcel): ItemDateEvent {
            // Reads date, then month, then event, matching writeToParcel.
            return ItemDateEvent(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ItemDateEvent?> {
            return arrayOfNulls(size)
        }
    }
}
