/*
 * Carries the single required VkAuthInfo argument for the VK credentials fragment to and from a
 * Bundle under the key "vkAuthInfo". toBundle writes it as a Parcelable, and fromBundle reads it
 * back, rejecting a missing key or a null value.
 */
package app.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import com.cytavio.api.cytavio.entities.VkAuthInfo
import java.io.Serializable

data class VkEnterCredentialsFragmentArgs(
    val vkAuthInfo: VkAuthInfo) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("vkAuthInfo", this.vkAuthInfo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VkEnterCredentialsFragmentArgs {
            // A missing key throws IllegalArgumentException at once, before any type check.
            if (!BundleUtils.containsKeyFor(
                    bundle,
                    "bundle",
                    VkEnterCredentialsFragmentArgs::class.java,
                    "vkAuthInfo"
                )
            ) {
                throw IllegalArgumentException("Required argument \"vkAuthInfo\" is missing and does not have an android:defaultValue")
            } else {
                val vkAuthInfo: VkAuthInfo?
                vkAuthInfo = if (Parcelable::class.java.isAssignableFrom(
                        VkAuthInfo::class.java
                    ) || Serializable::class.java.isAssignableFrom(
                        VkAuthInfo::class.java
                    )
                ) {
                    bundle.get("vkAuthInfo") as VkAuthInfo?
                } else {
                    throw UnsupportedOperationException(
                        VkAuthInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null still fails, since the argument is
                // non-null.
                return if (vkAuthInfo == null) {
                    throw IllegalArgumentException("Argument \"vkAuthInfo\" is marked as non-null but was passed a null value.")
                } else {
                    VkEnterCredentialsFragmentArgs(vkAuthInfo)
                }
            }
        }
    }

}
