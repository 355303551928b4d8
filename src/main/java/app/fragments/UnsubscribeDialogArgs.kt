/*
 * Holds the navigation arguments for the unsubscribe confirmation dialog and rebuilds them from a
 * Bundle, checking that each required key is present.
 */
package app.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class UnsubscribeDialogArgs constructor(
    val title: String,
    val userId: Int,
    val listenerId: String
) : NavArgs {

    /**
     * Prints the three fields under the name ConfirmUnsubscribeDialogFragmentArgs, not the class
     * name.
     */
    override fun toString(): String =
        "ConfirmUnsubscribeDialogFragmentArgs(title=" + title + ", userId=" + userId + ", listenerId=" + listenerId + ")"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): UnsubscribeDialogArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = UnsubscribeDialogArgs::class.java.classLoader
            // Each of the three keys must be present or IllegalArgumentException is thrown. The
            // string arguments also throw when they are present but null.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("userId")) {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // Only the presence check guards this value, because getInt returns a primitive and
            // never null.
            val userId = bundle.getInt("userId")
            if (!bundle.containsKey("listenerId")) {
                throw IllegalArgumentException("Required argument \"listenerId\" is missing and does not have an android:defaultValue")
            }
            val listenerId = bundle.getString("listenerId")
                ?: throw IllegalArgumentException("Argument \"listenerId\" is marked as non-null but was passed a null value.")
            // Reaching this line means all three values were found and both strings are non-null.
            return UnsubscribeDialogArgs(title, userId, listenerId)
        }
    }
}
