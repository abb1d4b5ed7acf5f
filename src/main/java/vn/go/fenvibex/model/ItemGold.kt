/*
 * Holds a gold price listing, which Gson fills from JSON through the SerializedName keys, and
 * flattens it into a Parcel so it can pass between Android components. writeToParcel writes three
 * strings, then a presence flag, then, if the list exists, its size followed by each
 * ItemGoldPrice. createFromParcel reads everything back in exactly that order and hands each entry
 * to ItemGoldPrice's creator.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gold model
 */
data class ItemGold(
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("data")
    val data: ArrayList<ItemGoldPrice>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ItemGold> {
        override fun createFromParcel(parcel: Parcel): ItemGold {
            return ItemGold(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    mutableListOf<ItemGoldPrice>().apply {
                        val listSize = parcel.readInt()
                        (0 until listSize).forEach { _ ->
                            add(ItemGoldPrice.createFromParcel(parcel))
                        }
                    } as ArrayList<ItemGoldPrice>
                })
        }

        override fun newArray(size: Int): Array<ItemGold?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            writeString(name)
            writeString(updateTime)
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(data.size)
                data.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }
}
