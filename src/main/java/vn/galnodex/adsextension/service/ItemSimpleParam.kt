/*
 * Parcelable key/value pair that Gson maps to and from the JSON names "key" and "value".
 */
package vn.galnodex.adsextension.service

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemSimpleParam(

        @field:SerializedName("key")
        val key: String?,

        @field:SerializedName("value")
        val value: String?
) : Parcelable
