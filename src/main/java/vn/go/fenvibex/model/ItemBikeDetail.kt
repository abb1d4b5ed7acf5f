/*
 * A bike model that Gson fills from the JSON keys, made parcelable by Parcelize so it can be
 * passed in a Bundle.
 */
package vn.go.fenvibex.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemBikeDetail(
    @SerializedName("brand") val brand: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("image") val image: String?
) : Parcelable
