package vn.galnodex.go.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The channel that is live in a schedule answer, with the links it can be played from.
 */
@Parcelize
data class ItemChannel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("livestream_type")
    var livestreamType: String? = null,
    @SerializedName("youtube_url")
    var youtubeUrl: String? = null,
    @SerializedName("links")
    var linkList: ArrayList<ItemLink>? = null
) : Parcelable
