/*
 * Holds one date, made up of day, month, year and weekday with optional lunar fields, image,
 * idiom, flag, type and event text, and optionally a nested list of ItemDate values, and passes it
 * through a Parcel. Every nullable value follows one scheme: 0 for absent, else 1 and then the
 * value. The private helpers cover nullable ints, while the idiom, the boolean and the list are
 * handled inline. The constructor reads strictly in the order writeToParcel writes.
 * readItemDateList calls back into CREATOR, so nested lists rebuild depth first.
 */
package vn.go.fenvibex.model

import android.os.Parcel
import android.os.Parcelable

data class ItemDate(
    val date: Int,
    val month: Int,
    val year: Int,
    val dayOfWeek: Int,
    val image: Int? = null,
    val idiom: ItemIdiom? = null,
    val lunarDate: Int? = null,
    val lunarMonth: Int? = null,
    val lunarYear: Int? = null,
    val otherMonth: Boolean? = false,
    val zodiacType: Int? = 0,
    val event: String = "",
    var dateOfMonthList: ArrayList<ItemDate>? = null
) :
    Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which is what lines each read up with its
     * write. The readString()!! holds because event is a non-null String and is always written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readNullableInt(),
        if (parcel.readInt() == 0) null else ItemIdiom.CREATOR.createFromParcel(parcel),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readNullableInt(),
        parcel.readString()!!,
        parcel.readItemDateList()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(date)
        dest.writeInt(month)
        dest.writeInt(year)
        dest.writeInt(dayOfWeek)
        dest.writeNullableInt(image)
        val idiom = this.idiom
        if (idiom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The idiom writes its own fields here, and the reader hands the same position to
            // ItemIdiom's CREATOR.
            idiom.writeToParcel(dest, flags)
        }
        dest.writeNullableInt(lunarDate)
        dest.writeNullableInt(lunarMonth)
        dest.writeNullableInt(lunarYear)
        val otherMonth = this.otherMonth
        if (otherMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean takes two ints: true writes 1, 1, false writes 1, 0, and null writes
            // only 0.
            dest.writeInt(if (otherMonth) 1 else 0)
        }
        dest.writeNullableInt(zodiacType)
        dest.writeString(event)
        val dateOfMonthList = this.dateOfMonthList
        if (dateOfMonthList == null) {
            dest.writeInt(0)
            // The list is written last, so returning after its 0 flag leaves nothing unwritten.
            return
        }
        dest.writeInt(1)
        dest.writeInt(dateOfMonthList.size)
        for (item in dateOfMonthList) {
            // Each child writes its full record, including its own list, so nesting of any depth
            // round-trips.
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemDate> {
        override fun createFromParcel(parcel: Parcel): ItemDate {
            return ItemDate(parcel)
        }

        override fun newArray(size: Int): Array<ItemDate?> {
            return arrayOfNulls(size)
        }
    }
}

// Nullable values are written as a 0/1 presence flag followed by the value.
private fun Parcel.writeNullableInt(value: Int?) {
    // A value of 0 writes 1, 0, which keeps it distinct from null, which writes only 0.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * The first readInt is the flag; only when it is nonzero is the second readInt taken as the value.
 */
private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

private fun Parcel.readItemDateList(): ArrayList<ItemDate>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    val list = ArrayList<ItemDate>(size)
    // Each element is read through CREATOR, which may itself call this function for that element's
    // own list.
    repeat(size) { list.add(ItemDate.CREATOR.createFromParcel(this)) }
    return list
}
