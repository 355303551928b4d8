/*
 * Rebuilds TriviaFragmentArgs from a navigation Bundle by checking that both required keys exist,
 * then reading each one and throwing an exception for a missing key or a null value instead of
 * using a default.
 */
package app.trivia

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType
import app.fragments.compose.BundleUtils
import androidx.navigation.NavArgs
import java.io.Serializable

data class TriviaFragmentArgs(
    val entityType: EntityType,
    val wikipediaLink: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TriviaFragmentArgs {
            // The key check comes first, so a bundle without entityType fails with the
            // missing-argument error before the type test runs.
            if (!BundleUtils.containsKeyFor(
                    bundle = bundle,
                    bundleName = "bundle",
                    bundleType = TriviaFragmentArgs::class.java,
                    key = "entityType",
                )
            ) {
                throw IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue")
            }
            // This test depends only on EntityType, not on the bundle, so it gives the same
            // outcome on every call.
            if (!Parcelable::class.java.isAssignableFrom(EntityType::class.java) &&
                !Serializable::class.java.isAssignableFrom(EntityType::class.java)
            ) {
                throw UnsupportedOperationException(EntityType::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum."))
            }
            // A stored null hits the elvis throw, and a value of another type fails the cast with
            // ClassCastException.
            val entityType = bundle.get("entityType") as EntityType?
                ?: throw IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.")
            // Example: a bundle with only entityType fails here, while one that maps wikipediaLink
            // to null passes this check and is rejected when getString returns null.
            if (!bundle.containsKey("wikipediaLink")) {
                throw IllegalArgumentException("Required argument \"wikipediaLink\" is missing and does not have an android:defaultValue")
            }
            val wikipediaLink = bundle.getString("wikipediaLink")
                ?: throw IllegalArgumentException("Argument \"wikipediaLink\" is marked as non-null but was passed a null value.")
            return TriviaFragmentArgs(
                entityType = entityType,
                wikipediaLink = wikipediaLink,
            )
        }
    }
}
