/*
 * Holds chart data from Gson: a list of axis labels and a list of datasets. Both go into a Parcel
 * in a fixed order: labels first, then a flagged, counted dataset list in which each dataset
 * writes itself.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemCovidChart(
    @SerializedName("label") val labelList: ArrayList<String>?,
    @SerializedName("datasets") val dataSets: ArrayList<ItemCovidChartData>?
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<ItemCovidChartData>(size)
            for (i in 0 until size) {
                list.add(ItemCovidChartData.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records a null list as length -1, and createStringArrayList turns that
        // back into null, so the labels need no separate flag.
        parcel.writeStringList(labelList)
        if (dataSets == null) {
            parcel.writeInt(0)
            // When dataSets is null, the 0 flag is the last value written, and the reader stops
            // after reading it.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(dataSets.size)
        for (data in dataSets) {
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemCovidChart> {
        override fun createFromParcel(parcel: Parcel): ItemCovidChart {
            return ItemCovidChart(parcel)
        }

        override fun newArray(size: Int): Array<ItemCovidChart?> {
            return arrayOfNulls(size)
        }
    }
}
