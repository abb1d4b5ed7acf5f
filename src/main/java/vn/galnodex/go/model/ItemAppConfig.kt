/*
 * Holds app configuration that Gson fills from the JSON keys named in each @SerializedName, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order. CREATOR calls
 * that constructor to rebuild instances. The nested ItemWeather, ItemVersion and ItemSimpleParam
 * values go through their own writeToParcel and CREATOR, so their formats must match as well.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Property names do not always follow the JSON keys: "config" fills version, "theme_allow" fills
 * themeServer and "advertise" fills advertiseBetweenVideo.
 */
data class ItemAppConfig(
        @SerializedName("secret_key") val secretKey: String?,
        @SerializedName("app_name") val appName: String?,
        @SerializedName("logo") val logo: String?,
        @SerializedName("background") val background: String?,
        @SerializedName("bg_header") val bgHeader: String?,
        @SerializedName("video_view") val videoView: String?,
        @SerializedName("info") val info: String?,
        @SerializedName("bg_launch") val bgLaunch: String?,
        @SerializedName("api_url") val apiUrl: String?,
        @SerializedName("term_url") val termsOfUseUrl: String?,
        @SerializedName("link_share") val linkShareApp: String?,
        @SerializedName("require_verify") var requireVerify: Boolean? = false,
        @SerializedName("login_phone") var loginPhone: Boolean? = false,
        @SerializedName("weather") var weather: ItemWeather?,
        @SerializedName("config") val version: ItemVersion?,
        @SerializedName("theme_allow") val themeServer: Int?,
        @SerializedName("theme_color") val themeStyle: Int?,
        @SerializedName("theme_header") val themeHeader: Int?,
        @SerializedName("header_player") val itemLinkPlayHeaderList: ArrayList<ItemSimpleParam>?,
        @SerializedName("advertise") val advertiseBetweenVideo: Int?
) : Parcelable {
    // Each nullable value is preceded by an int flag: 0 = null, 1 = value follows
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else ItemWeather.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else ItemVersion.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else arrayListOf<ItemSimpleParam>().apply { repeat(parcel.readInt()) { this.add(ItemSimpleParam.CREATOR.createFromParcel(parcel)) } } },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    /**
     * The write order here must mirror the Parcel constructor argument by argument. Any swap or
     * extra field would shift every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings use writeString directly with no presence flag, because writeString and
        // readString carry null themselves.
        parcel.writeString(secretKey)
        parcel.writeString(appName)
        parcel.writeString(logo)
        parcel.writeString(background)
        parcel.writeString(bgHeader)
        parcel.writeString(videoView)
        parcel.writeString(info)
        parcel.writeString(bgLaunch)
        parcel.writeString(apiUrl)
        parcel.writeString(termsOfUseUrl)
        parcel.writeString(linkShareApp)
        // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false. For
        // example, true writes 1, 1, while null writes a single 0.
        requireVerify.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        loginPhone.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // The nested object is written inline right after its flag. The reader then calls
        // ItemWeather.CREATOR.createFromParcel at this same position.
        weather.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Same layout as weather, read back through ItemVersion.CREATOR.
        version.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // A nullable Int is the flag followed by the value. For example, 3 writes 1, 3.
        themeServer.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        themeStyle.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        themeHeader.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // A list is written as the flag, then its size, then each item in order. Two items give 1,
        // 2, item1, item2. An empty list writes 1, 0 and reads back as an empty list, not null.
        itemLinkPlayHeaderList.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // This is the last field. A new field must be appended at the same point here and in the
        // constructor.
        advertiseBetweenVideo.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion CREATOR to rebuild ItemAppConfig objects and arrays of them
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ItemAppConfig> {
        override fun createFromParcel(parcel: Parcel): ItemAppConfig {
            return ItemAppConfig(parcel)
        }

        override fun newArray(size: Int): Array<ItemAppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
