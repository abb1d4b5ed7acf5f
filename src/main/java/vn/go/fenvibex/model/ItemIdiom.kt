/*
 * Holds a quoted content text and its author, and flattens both nullable strings into a Parcel so
 * the object can pass between Android components.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Idiom model
 */
data class ItemIdiom(
    val content: String?,
    val author: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemIdiom> {
        override fun createFromParcel(parcel: Parcel): ItemIdiom {
            // Reads content, then author, in the same order writeToParcel uses.
            return ItemIdiom(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemIdiom?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(content)
            writeString(author)
        }
    }
}
