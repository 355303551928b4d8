package app.fragments.compose

import android.os.Bundle

/**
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
