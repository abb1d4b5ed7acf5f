package vn.go.fenvibex.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One bike brand and its models.
 */
@Parcelize
data class ItemBike(
    @SerializedName("name") val name: String?,
    @SerializedName("data") val data: ArrayList<ItemBikeDetail>?
) : Parcelable
