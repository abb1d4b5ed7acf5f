/*
 * Holds one ad entry, filled from JSON by Gson through the SerializedName keys, that can also be
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must use the same field order and encoding. Strings are written directly, and each nullable
 * Boolean or Long gets an int presence flag first: 0 for null, 1 followed by the value. showing
 * has no SerializedName, so Gson matches it by its property name.
 */
package vn.galnodex.adsextension

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "is_skip" maps to skip, while the key "skip" maps to skipTime. id and type are
 * read-only; the other fields can change.
 */
data class ItemAds(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("is_skip") var skip: Boolean?,
    @SerializedName("skip") var skipTime: String?,
    @SerializedName("file_link") var fileLink: String?,
    @SerializedName("link") var link: String?,
    @SerializedName("duration") var duration: String?,
    @SerializedName("start_time") var startTime: Long?,
    @SerializedName("position") var position: String?,
    var showing: Boolean?
) : Parcelable {

    /**
     * Examples: skip = true is written as 1, 1; skip = null is written as a single 0; startTime =
     * 5000 is written as 1 followed by the long 5000.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        if (skip == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(if (skip!!) 1 else 0);
        }
        dest.writeString(skipTime);
        dest.writeString(fileLink);
        dest.writeString(link);
        dest.writeString(duration);
        if (startTime == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(startTime!!);
        }
        dest.writeString(position);
        if (showing == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(if (showing!!) 1 else 0);
        }
    }


    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Reads must mirror writeToParcel exactly; a step out of order shifts every later read onto
     * the wrong bytes.
     */
    class Creator : Parcelable.Creator<ItemAds> {

        override fun createFromParcel(parcel: Parcel): ItemAds {
            val id = parcel.readString();
            val type = parcel.readString();
            val name = parcel.readString();
            // A presence flag precedes each nullable value
            val skip: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0;
            val skipTime = parcel.readString();
            val fileLink = parcel.readString();
            val link = parcel.readString();
            val duration = parcel.readString();
            // Same presence-flag scheme as skip, but followed by a long.
            val startTime = if (parcel.readInt() == 0) null else parcel.readLong();
            val position = parcel.readString();
            val showing: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0;
            return ItemAds(
                id,
                type,
                name,
                skip,
                skipTime,
                fileLink,
                link,
                duration,
                startTime,
                position,
                showing
            );
        }
        override fun newArray(size: Int): Array<ItemAds?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemAds> = Creator()
    }
}
