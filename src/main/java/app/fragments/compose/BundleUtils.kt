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
 * The check navigation args classes make before reading an argument: the bundle gets the args
 * class's class loader (so Parcelable and Serializable values can be read), then the key is looked
 * up. name is the bundle's name in messages.
 */
object BundleUtils {
    @JvmStatic
    fun containsKeyFor(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
