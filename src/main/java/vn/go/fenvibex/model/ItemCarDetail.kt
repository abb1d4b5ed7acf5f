package vn.go.fenvibex.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A car model. price and priceSell are in millions of dong, or in billions when they hold a dot.
 */
@Parcelize
data class ItemCarDetail(
    @SerializedName("brand") val brand: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("origin") val origin: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("priceSell") val priceSell: String?,
    @SerializedName("engine") val engine: String?,
    @SerializedName("gear") val gear: String?,
    @SerializedName("power") val power: String?,
    @SerializedName("moment") val moment: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("tankCapacity") val tankCapacity: String?,
    @SerializedName("groundClearance") val groundClearance: String?
) : Parcelable
