/*
 * Describes one row of a list that mixes header rows and data rows, told apart by viewType, and
 * makes it Parcelable. Gson fills the annotated fields from JSON, while viewType has no
 * @SerializedName and keeps its default of TYPE_ITEM unless set.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ItemCovidProvince(
    var viewType: Int = TYPE_ITEM,
    @SerializedName("order")
    val order: String?,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("yesterdayNumber")
    val yesterdayNumber: String = "",
    @SerializedName("totalNumber")
    val totalNumber: String? = "",
    @SerializedName("dieNumber")
    var dieNumber: String? = "",
    @SerializedName("yesterdayDieNumber")
    var yesterdayDieNumber: String? = "",

    @SerializedName("isToday")
    val isToday: Boolean? = false
) : Parcelable {
    /**
     * Passes title as the second positional argument, so it lands in order. name and the counts
     * keep their empty-string defaults, and isToday stays false.
     */
    constructor(title: String, viewType: Int) :
            this(viewType, title)

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ITEM = 2

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ItemCovidProvince> =
            object : android.os.Parcelable.Creator<ItemCovidProvince> {
                override fun createFromParcel(parcel: Parcel): ItemCovidProvince {
                    return ItemCovidProvince(parcel)
                }

                override fun newArray(size: Int): Array<ItemCovidProvince?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reads in writeToParcel order. The !! on yesterdayNumber throws if the parcel holds a null
     * string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(viewType)
        parcel.writeString(order)
        parcel.writeString(name)
        parcel.writeString(yesterdayNumber)
        parcel.writeString(totalNumber)
        parcel.writeString(dieNumber)
        parcel.writeString(yesterdayDieNumber)

        // Same encoding as the Parcel constructor expects: a single 0 stands for null, otherwise 1
        // is followed by 1 for true or 0 for false.
        if (isToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isToday) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
