/*
 * Describes a picked file by its Uri, name, size, type and thumbnail, plus mutable upload state
 * that is set after creation. The class round-trips through a Parcel in a fixed field order shared
 * by writeToParcel and Creator.createFromParcel. Nullable primitives are encoded with a leading
 * int flag.
 */
package vn.galnodex.go.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ItemFile(
        val uri: Uri? = null,
        val name: String? = null,
        val size: Long? = null,
        val mimeType: String? = null,
        val thumbnail: String? = null,
        var uploadId: String? = null,
        var result: String? = null,
        var uploaded: Boolean? = false,
        var realPath: String? = null,
        var response: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the Uri's class name with its data, or a null marker, and the
        // reader restores it with this class's loader.
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        // Nullable values are written as a presence flag followed by the value
        val size = this.size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(size)
        }
        parcel.writeString(mimeType)
        parcel.writeString(thumbnail)
        parcel.writeString(uploadId)
        parcel.writeString(result)
        val uploaded = this.uploaded
        if (uploaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: true is written as 1,1, false as 1,0 and null as a single
            // 0.
            parcel.writeInt(if (uploaded) 1 else 0)
        }
        parcel.writeString(realPath)
        parcel.writeString(response)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ItemFile> {
        override fun createFromParcel(parcel: Parcel): ItemFile {
            // Reads mirror the writes. For size, a flag of 0 gives null, otherwise a long follows.
            // For uploaded, the ints 1,0 give false, 1,1 give true and 0 gives null.
            return ItemFile(
                    parcel.readParcelable(ItemFile::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ItemFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemFile> = Creator()
    }
}
