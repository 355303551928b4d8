/*
 * Rebuilds the person list's navigation arguments from a Bundle, throwing when either one is
 * absent.
 */
package personnav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The cast list's arguments, read back from the bundle that PersonListFragmentAction writes.
 */
data class PersonListFragmentArgs(val movieId: Int, val movieTitle: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonListFragmentArgs {
            bundle.setClassLoader(PersonListFragmentArgs::class.java.classLoader)
            // getInt returns 0 for a missing key, so presence is checked first rather than
            // trusting the value.
            if (!bundle.containsKey("movieId")) {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
            // A missing title and a null one give the same error.
            val movieTitle = bundle.getString("movieTitle")
                ?: throw IllegalArgumentException("Required argument \"movieTitle\" is missing and does not have an android:defaultValue")
            return PersonListFragmentArgs(bundle.getInt("movieId"), movieTitle)
        }
    }
}
