/*
 * Holds one key and value pair, which Gson fills from JSON through the key and value names, and
 * flattens both nullable strings into a Parcel for passing between Android components.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Simple param model (only key and value display)
 */
data class ItemSimpleParam(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemSimpleParam> {
        override fun createFromParcel(parcel: Parcel): ItemSimpleParam {
            // Reads key, then value; changing the order on either side would swap the two fields
            // on arrival.
            return ItemSimpleParam(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemSimpleParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(key)
            writeString(value)
        }
    }
}
