/*
 * Models one feed entry that Gson fills from JSON keys named in @SerializedName, and that can nest
 * child entries of the same type in data to form sections. Fields without an annotation, such as
 * selectedPosition, isAds or itemAds, are set by app code for display state. @Parcelize lets an
 * entry travel in a Bundle, and clone gives an independent deep copy through JSON.
 */
package vn.galnodex.go.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import vn.galnodex.adsextension.ItemAds
import vn.galnodex.go.service.ServiceManager

/**
 * Parcelize builds the Parcel code from every primary constructor property, so ItemCategory,
 * ItemVoice, ItemAds and the nested ItemNews list must be Parcelable too.
 */
@Parcelize
data class ItemNews(
    var isHeader: Boolean? = false,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("style")
    var style: String? = null,
    @SerializedName("data")
    var data: ArrayList<ItemNews>? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("sapo")
    val description: String? = null,
    @SerializedName("publish_date")
    val publishDate: String? = null,
    @SerializedName("content_type")
    var contentType: String? = null,
    @SerializedName("timeago")
    val timeAgo: String? = null,
    @SerializedName("gallery")
    val galleryList: ArrayList<String>? = null,
    @SerializedName("webview")
    val webView: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("image")
    val thumbnail: String? = null,
    @SerializedName("thumb")
    val cover: String? = null,
    @SerializedName("views")
    val views: String? = null,

    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("likes")
    val like: String? = null,

    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("category")
    val itemCategory: ItemCategory? = null,

    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("voice")
    val voiceList: ArrayList<ItemVoice>? = null,
    @SerializedName("file")
    var file: String? = null,

    @SerializedName("youtube_url")
    var youtubeUrl: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("card_type")
    var cardType: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("parent_id")
    var parentId: String? = null,
    @SerializedName("payment_type")
    val paymentType: String? = null,
    @SerializedName("chip")
    val chip: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("shop_name")
    val shopName: String? = null,
    @SerializedName("shop_image")
    val shopImage: String? = null,
    @SerializedName("screen_type")
    val screenType: String? = null,

    @SerializedName("parent_title")
    var parentTitle: String? = null,
    var isBoxVoucher: Boolean = false,
    var isInteractive: Boolean = false,
    var selectedPosition: Int = 0,
    var boxTitle: String? = null,
    var showCateTitle: Boolean = true,
    var isLive: Boolean = false,//for livestream
    var darkTheme: Boolean = false,
    var timeStartPosition: Long? = 0L,
    var numberOrder: Int? = 0,
    var isAds: Boolean = false,
    var itemAds: ItemAds? = null,

    @SerializedName("id_tt")
    var idTT: String? = null
) : Parcelable {

    // Deep copy through a JSON round trip; falls back to an empty item on failure
    fun clone(): ItemNews {
        // Uses the shared Gson from ServiceManager, so the copy goes through the same
        // configuration as the rest of the app's Gson use.
        val gson = ServiceManager.createGson()
        // toJson sits outside the try, so a serialization failure reaches the caller instead of
        // falling back.
        val jsonInString = gson.toJson(this, ItemNews::class.java)
        return try {
            // Parsing builds new objects all the way down, so adding to the clone's data or
            // galleryList leaves the original's lists unchanged.
            gson.fromJson(jsonInString, ItemNews::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure returns an all-default item, with title null, isAds false and
            // showCateTitle true, instead of throwing.
            ItemNews()
        }

    }
}
