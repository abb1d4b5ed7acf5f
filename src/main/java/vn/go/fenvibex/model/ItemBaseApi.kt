package vn.go.fenvibex.model

import com.google.gson.annotations.SerializedName

/**
 * An entry of the base API list (BaseApiResponseListener); nothing requests it yet.
 */
data class ItemBaseApi(
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?
)
