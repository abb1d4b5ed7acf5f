/*
 * Carries one category entry that Gson fills from JSON by the serialized names, and lets it pass
 * through a Parcel. writeToParcel and the parcel constructor must use the same field order: id,
 * then type, then contentType, name, background and data. When Android rebuilds the object, the
 * CREATOR companion calls that constructor.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemCategory(
    @SerializedName("id") val id: Int?,
    @SerializedName("type") val type: Int?,
    @SerializedName("contentType") var contentType: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("background") var background: String?,
    @SerializedName("data") var data: String?

) : Parcelable{
    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Each nullable Int is written as a flag and then its value. For example, id=5 and type=null
     * give 1, 5, 0. The reading constructor consumes exactly this sequence, so reordering either
     * side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(contentType)
        parcel.writeString(name)
        parcel.writeString(background)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemCategory> {
        override fun createFromParcel(parcel: Parcel): ItemCategory {
            return ItemCategory(parcel)
        }

        override fun newArray(size: Int): Array<ItemCategory?> {
            return arrayOfNulls(size)
        }
    }
}
