/*
 * Holds one chart series: a label and its integer points. It is Parcelable so ItemCovidChart can
 * embed it in its own parcel stream. The layout is the label, a 0/1 presence flag, then the count
 * and the values.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemCovidChartData(
    @SerializedName("label") val label: String?,
    @SerializedName("data") val data: ArrayList<Int>?
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Int>(size)
            for (i in 0 until size) {
                list.add(parcel.readInt())
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        if (data == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // For example, data=[4, 7] writes 1, 2, 4, 7. The reader then allocates a list of size 2
        // and reads two ints.
        parcel.writeInt(data.size)
        for (number in data) {
            parcel.writeInt(number)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemCovidChartData> {
        override fun createFromParcel(parcel: Parcel): ItemCovidChartData {
            return ItemCovidChartData(parcel)
        }

        override fun newArray(size: Int): Array<ItemCovidChartData?> {
            return arrayOfNulls(size)
        }
    }
}
