/*
 * Holds a COVID snapshot decoded by Gson: an update time, general figures, a per-province list and
 * a chart. It is Parcelable, so the whole tree fits in one Parcel. Reading mirrors writing:
 * updateTime comes first, then general, provinceList and chart, each behind a 0/1 flag. Nested
 * objects write themselves in line and are read back through their own CREATOR, so every nested
 * layout must stay in step with this one.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemCovid(
    @SerializedName("updateTime") val updateTime: String?,
    @SerializedName("general") val general: ItemCovidGeneral?,
    @SerializedName("provinceList") val provinceList: ArrayList<ItemCovidProvince>?,
    @SerializedName("chart") val chart: ItemCovidChart?
) : Parcelable{
    // Nullable members are stored as a presence flag followed by their content
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ItemCovidGeneral.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The count written before the items sizes the list and bounds the loop. An empty list
            // is flagged 1 with size 0, so it comes back empty, not null.
            val size = parcel.readInt()
            val list = ArrayList<ItemCovidProvince>(size)
            for (i in 0 until size) {
                list.add(ItemCovidProvince.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else ItemCovidChart.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateTime)
        if (general == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            general.writeToParcel(parcel, flags)
        }
        if (provinceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list of three provinces writes 1, then 3, then three province records back to
            // back, with nothing between them.
            parcel.writeInt(provinceList.size)
            for (province in provinceList) {
                province.writeToParcel(parcel, flags)
            }
        }
        if (chart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chart.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemCovid> {
        override fun createFromParcel(parcel: Parcel): ItemCovid {
            return ItemCovid(parcel)
        }

        override fun newArray(size: Int): Array<ItemCovid?> {
            return arrayOfNulls(size)
        }
    }
}
