/*
 * Maps one comment record from JSON through Gson's key names and lets it travel through an Android
 * Parcel. writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads
 * them back in that same order. The two sequences must stay aligned whenever a field is added,
 * moved or removed. The nested user is written inline after an int flag. The untyped subData goes
 * through writeValue and readValue.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemComment(
        @SerializedName(value = "id") val id: String? = null,
        @SerializedName(value = "message") val message: String? = null,
        @SerializedName(value = "created_at") val createdAt: String? = null,
        @SerializedName(value = "user") val itemUser: ItemUser? = null,
        @SerializedName(value = "timeago") val timeAgo: String? = null,
        @SerializedName(value = "content_type") val contentType: String? = null,
        @SerializedName(value = "news_id") val newsId: String? = null,
        @SerializedName(value = "image") val image: String? = null,
        @SerializedName(value = "title") val title: String? = null,
        @SerializedName(value = "subdata") val subData: Any? = null,
        @SerializedName(value = "is_more") val isMore: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(createdAt)
        // Presence flag followed by the user's own fields
        val itemUser = this.itemUser
        // The reader treats 0 as null and any other int as present, and only then consumes the
        // user's fields.
        if (itemUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the user's fields are written, with no class name, so the reader must call
            // ItemUser.CREATOR directly.
            itemUser.writeToParcel(parcel, flags)
        }
        parcel.writeString(timeAgo)
        parcel.writeString(contentType)
        parcel.writeString(newsId)
        parcel.writeString(image)
        parcel.writeString(title)
        // writeValue puts a type tag before the value so readValue can rebuild it. A value of a
        // type Parcel cannot write makes this call throw.
        parcel.writeValue(subData)
        parcel.writeString(isMore)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ItemComment> {
        override fun createFromParcel(parcel: Parcel): ItemComment {
            // Arguments are positional in constructor order, which matches the write order, so the
            // user's flag is read exactly where it was written.
            return ItemComment(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ItemUser.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(ItemComment::class.java.classLoader),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ItemComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemComment> = Creator()
    }
}
