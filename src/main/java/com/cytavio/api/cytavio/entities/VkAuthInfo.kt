/*
 * Carries an auth status, access token, optional email and secret, and writes them to an Android
 * Parcel so the object can travel in Intents or Bundles.
 */
package com.cytavio.api.cytavio.entities

import android.os.Parcel
import android.os.Parcelable

data class VkAuthInfo(
    val result: VkAuthStatus = VkAuthStatus.Failure,
    val accessToken: String = "",
    val email: String? = null,
    val secret: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(result.name)
        dest.writeString(accessToken)
        dest.writeString(email)
        dest.writeString(secret)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VkAuthInfo> {
        /**
         * Fields must be read in the same order writeToParcel wrote them. The status is restored
         * from its enum name, and a null token or secret makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): VkAuthInfo {
            return VkAuthInfo(
                VkAuthStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VkAuthInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VkAuthInfo> = Creator()
    }
}
