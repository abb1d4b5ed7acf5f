package vn.galnodex.go.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A category of articles, or a live channel in the channel list (type "tivi" or "radio").
 */
@Parcelize
data class ItemCategory(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("style")
    var style: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("card_type")
    var cardType: String? = null,
    @SerializedName("box_voucher")
    var boxVoucher: Boolean? = false,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("thumb")
    var cover: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("youtube_url")
    var youtubeUrl: String? = null,
    @SerializedName("livestream_type")
    var livestreamType: String? = null
) : Parcelable
