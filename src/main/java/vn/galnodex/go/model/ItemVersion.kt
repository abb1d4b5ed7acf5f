/*
 * Describes an app version record read from JSON: a version number, a URL, an update flag, a title
 * and a message. It also passes the record through a Parcel, and the writer and the reader must
 * keep the same field order.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemVersion(
    @SerializedName("version")
    val versionCode: Int?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("is_update")
    val isUpdate: Boolean?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("message")
    val message: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable numbers use a presence int. For example, versionCode = 12 writes 1 then 12, while
     * null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (versionCode==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(versionCode)
        }
        parcel.writeString(url)
        if (isUpdate==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // true becomes 1 and false becomes 0, and the reader maps any nonzero int back to
            // true.
            parcel.writeInt(if(isUpdate)1 else 0)
        }
        parcel.writeString(title)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ItemVersion> {
        override fun createFromParcel(parcel: Parcel): ItemVersion {
            // Reads in the same order as writeToParcel and reads a value int only after a nonzero
            // flag.
            return ItemVersion(
                versionCode = if (parcel.readInt()==0) null else parcel.readInt(),
                url = parcel.readString(),
                isUpdate = if (parcel.readInt()==0) null else parcel.readInt()!=0,
                title = parcel.readString(),
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemVersion?> {
            return arrayOfNulls(size)
        }
    }
}
