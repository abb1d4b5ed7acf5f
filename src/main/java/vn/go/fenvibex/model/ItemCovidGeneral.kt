/*
 * Holds one set of counts, each kept as a nullable String filled by Gson from the JSON key in its
 * @SerializedName, and makes it Parcelable. The Parcel constructor reads back exactly what
 * writeToParcel writes, field by field in the same order, and CREATOR routes parcels to that
 * constructor.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemCovidGeneral(

    @SerializedName("isToday")
    val isToday: Boolean?,

    @SerializedName("todayNumber")
    val todayNumber: String?,

    @SerializedName("yesterdayNumber")
    val yesterdayNumber: String?,

    @SerializedName("totalNumber")
    val totalNumber: String?,

    @SerializedName("vaccineNumber")
    val vaccineNumber: String?,

    @SerializedName("useVaccineNumber")
    var useVaccineNumber: String?,

    @SerializedName("curedNumber")
    var curedNumber: String?,

    @SerializedName("todayCuredNumber")
    var todayCuredNumber: String?,

    @SerializedName("dieNumber")
    var dieNumber: String?,

    @SerializedName("todayDieNumber")
    var todayDieNumber: String?,

    @SerializedName("yesterdayDieNumber")
    var yesterdayDieNumber: String?,

    @SerializedName("treatedNumber")
    var treatedNumber: String?,

    @SerializedName("todayTreatedNumber")
    var todayTreatedNumber: String?

) : Parcelable {
    /**
     * Reads isToday as two ints: a first 0 means null; otherwise a second int gives the value,
     * with nonzero meaning true. The twelve strings then follow in write order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null isToday writes only a single 0, so the reader must not read a second int. True
        // writes 1 then 1, and false writes 1 then 0.
        parcel.writeInt(if (isToday == null) 0 else 1)
        isToday?.let { parcel.writeInt(if (it) 1 else 0) }
        // Any field added or moved here must be changed the same way in the Parcel constructor, or
        // every later read picks up the wrong string.
        parcel.writeString(todayNumber)
        parcel.writeString(yesterdayNumber)
        parcel.writeString(totalNumber)
        parcel.writeString(vaccineNumber)
        parcel.writeString(useVaccineNumber)
        parcel.writeString(curedNumber)
        parcel.writeString(todayCuredNumber)
        parcel.writeString(dieNumber)
        parcel.writeString(todayDieNumber)
        parcel.writeString(yesterdayDieNumber)
        parcel.writeString(treatedNumber)
        parcel.writeString(todayTreatedNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemCovidGeneral> {
            override fun createFromParcel(parcel: Parcel): ItemCovidGeneral {
                return ItemCovidGeneral(parcel)
            }

            override fun newArray(size: Int): Array<ItemCovidGeneral?> {
                return arrayOfNulls(size)
            }
        }
    }
}
