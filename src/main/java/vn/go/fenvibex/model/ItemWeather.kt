/*
 * Groups weather data that Gson fills from JSON into a general section and optional hourly and
 * daily lists, tagged with a mutable viewType that defaults to TYPE_HOURS. writeToParcel writes
 * viewType, then, for each of the three parts, a presence flag followed by its content, with each
 * list written as its size and then its entries. createFromParcel reads the same sequence and
 * hands each entry to the element type's own creator.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Weather model
 */
data class ItemWeather(var viewType: Int = TYPE_HOURS, // initial type
                       @SerializedName("generalInfo")
                       val generalInfo: ItemWeatherGeneral?, // general info
                       @SerializedName("hours")
                       val hourList: ArrayList<ItemWeatherHours>? = null, // hours list
                       @SerializedName("days")
                       val dayList: ArrayList<ItemWeatherDays>? = null) : Parcelable { // days list

    companion object CREATOR : Parcelable.Creator<ItemWeather> {

        /**
         * Named values for viewType; TYPE_HOURS is the constructor default.
         */
        const val TYPE_GENERAL = 1
        const val TYPE_HOURS = 2
        const val TYPE_DAYS = 3

        override fun createFromParcel(parcel: Parcel): ItemWeather {
            // Arguments are evaluated from top to bottom, so each flag is read just before its
            // part. For example, viewType 2, a null generalInfo, two hours and no days arrive as
            // 2, 0, 1, 2, the two hour entries, then 0.
            return ItemWeather(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else ItemWeatherGeneral.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<ItemWeatherHours>().apply {
                    // This is the count written by writeToParcel, giving how many hour entries to
                    // read before the day flag.
                    val listSize = parcel.readInt()
                    (0 until listSize).forEach { _ ->
                        add(ItemWeatherHours.createFromParcel(parcel))
                    }
                } as ArrayList<ItemWeatherHours>,
                if (parcel.readInt() == 0) null else mutableListOf<ItemWeatherDays>().apply {
                    val listSize = parcel.readInt()
                    (0 until listSize).forEach { _ ->
                        add(ItemWeatherDays.createFromParcel(parcel))
                    }
                } as ArrayList<ItemWeatherDays>)
        }

        override fun newArray(size: Int): Array<ItemWeather?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(viewType)
            if (generalInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                generalInfo.writeToParcel(this, flags)
            }
            if (hourList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hourList.size)
                hourList.forEach { item ->
                    item.writeToParcel(this, flags)
                }
            }
            if (dayList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dayList.size)
                dayList.forEach { item ->
                    item.writeToParcel(this, flags)
                }
            }
        }
    }


}
