/*
 * Describes one schedule entry built from JSON through Gson, with nullable fields so that missing
 * keys stay null. It travels as a Parcelable, where each nullable Int or Boolean is written as a
 * presence flag followed by its value. The Parcel constructor must read in exactly that order.
 * clone gives an independent copy through a JSON round trip.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import vn.galnodex.go.service.ServiceManager

data class ItemSchedule(@SerializedName("item_id")
                        val itemId: String? = null,
                        @SerializedName("sync")
                        var sync: Int? = null,
                        @SerializedName("code")
                        var code: String? = null,
                        @SerializedName("frame")
                        var frame: String? = null,
                        @SerializedName("program")
                        val program: String? = null,
                        @SerializedName("description")
                        val description: String? = null,
                        @SerializedName("live")
                        val live: Boolean? = null,
                        @SerializedName("playback")
                        val playback: Boolean? = null,
                        @SerializedName("api_url")
                        var apiUrl: String? = null,
                        @SerializedName("live_url")
                        var liveUrl: String? = null
) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right, so each flag is read before its value, and a zero
     * flag skips the value read; e.g. sync = 5 writes 1 then 5, while a null sync writes only 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        // writeInt returns Unit, so let yields a non-null result for a non-null sync; run
        // therefore fires only when sync is null and writes the 0 flag.
        sync?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: run {parcel.writeInt(0)}
        parcel.writeString(code)
        parcel.writeString(frame)
        parcel.writeString(program)
        parcel.writeString(description)
        // Each Boolean goes out as a presence flag and then 1 or 0, matching the reads of live and
        // playback.
        parcel.writeInt(if (live == null) 0 else 1)
        live?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (playback == null) 0 else 1)
        playback?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeString(apiUrl)
        parcel.writeString(liveUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Serialises to JSON and parses it back, so the copy shares no object with this one; if
     * parsing throws, an ItemSchedule with every field null is returned.
     */
    fun clone() : ItemSchedule {
        val gson: Gson = ServiceManager.createGson()
        val jsonSchedule : String = gson.toJson(this,ItemSchedule::class.java)
        return try {
            gson.fromJson(jsonSchedule,ItemSchedule::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            ItemSchedule()
        }
    }

    companion object CREATOR : Parcelable.Creator<ItemSchedule> {
        override fun createFromParcel(parcel: Parcel): ItemSchedule {
            return ItemSchedule(parcel)
        }

        override fun newArray(size: Int): Array<ItemSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
