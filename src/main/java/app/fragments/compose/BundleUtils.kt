package app.fragments.compose

import android.os.Bundle

/**
 * The first step of a navigation Args class's fromBundle: the bundle reads its values with the
 * Args class's class loader (so Parcelable arguments can be created), then the key is looked up.
 */
object BundleUtils {
    @JvmStatic
    fun containsKeyFor(bundle: Bundle, bundleName: String, bundleType: Class<*>, key: String): Boolean {
        bundle.setClassLoader(bundleType.classLoader)
        return bundle.containsKey(key)
    }
}
