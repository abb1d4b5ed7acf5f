package vn.go.fenvibex.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A weather location: its key for the API, its name, and the name without accents for search.
 */
@Parcelize
data class ItemWeatherLocation(
    @SerializedName("key") val key: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("notAccent") val notAccent: String? = null
) : Parcelable
