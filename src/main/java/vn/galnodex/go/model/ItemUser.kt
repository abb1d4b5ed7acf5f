/*
 * Holds one user record that Gson fills from JSON, with each property bound to the key in its
 * @SerializedName, and that Android can pass between components as a Parcelable. writeToParcel
 * puts the fields into a Parcel in one fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two lists must always change together.
 */
package vn.galnodex.go.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemUser(
    @SerializedName("id")
    val id: String?,

    @SerializedName("username")
    var userName: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("avatar")
    var avatar: String? = null,

    @SerializedName("full_name")
    var fullName: String? = null,

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("social_id")
    var socialId: String? = null,

    @SerializedName("phone")
    var phone: String? = null,

    @SerializedName("verified")
    var verified: Boolean? = false,

    @SerializedName("is_password")
    var isPassword: Boolean? = null,

    @SerializedName("role")
    var role: Int? = null,

    @SerializedName("fb_token")
    var accessTokenSocial: String? = null
) : Parcelable {
    /**
     * Strings are written directly because writeString accepts null. Each nullable Boolean or Int
     * instead gets a presence int first: 0 alone for null, or 1 followed by the value. For
     * example, role = 3 writes 1 then 3, while role = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userName)
        parcel.writeString(password)
        parcel.writeString(email)
        parcel.writeString(avatar)
        parcel.writeString(fullName)
        parcel.writeString(accessToken)
        parcel.writeString(socialId)
        parcel.writeString(phone)
        if (verified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true is stored as 1 and false as 0, and the reader turns any nonzero int back into
            // true.
            parcel.writeInt(if (verified!!) 1 else 0)
        }
        if (isPassword == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPassword!!) 1 else 0)
        }
        if (role == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(role!!)
        }
        // This field comes after the flag-prefixed numbers, so createFromParcel must also read it
        // last.
        parcel.writeString(accessTokenSocial)
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets the Parcel machinery find this object as the factory for ItemUser.
     */
    companion object CREATOR : Parcelable.Creator<ItemUser> {
        override fun createFromParcel(parcel: Parcel): ItemUser {
            // Named arguments are evaluated in the order written, and that order matches the write
            // order. A flag-prefixed field reads its value int only when the flag is not 0, so a
            // null field leaves the next read positioned on the following field.
            return ItemUser(
                id = parcel.readString(),
                userName = parcel.readString(),
                password = parcel.readString(),
                email = parcel.readString(),
                avatar = parcel.readString(),
                fullName = parcel.readString(),
                accessToken = parcel.readString(),
                socialId = parcel.readString(),
                phone = parcel.readString(),
                verified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isPassword = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                role = if (parcel.readInt() == 0) null else parcel.readInt(),
                accessTokenSocial = parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<ItemUser?> {
            return arrayOfNulls(size)
        }
    }
}
