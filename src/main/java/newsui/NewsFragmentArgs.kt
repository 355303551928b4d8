/*
 * Holds the news screen's navigation argument and rebuilds it from a Bundle, failing fast when it
 * is absent.
 */
package newsui

import android.os.Bundle
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import com.cytavio.domain.entities.EntityType

/**
 * The news screen's argument: whose news (a movie's, a person's, or EntityType id 0 for all news).
 */
data class NewsFragmentArgs(
    val entityType: EntityType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFragmentArgs {
            if (!BundleUtils.containsKeyFor(bundle, "bundle", NewsFragmentArgs::class.java, "entityType")) {
                throw IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue")
            }
            // A present key with a null value fails with its own message, separate from the
            // missing-key case above.
            val entityType = bundle.getParcelable<EntityType>("entityType")
                ?: throw IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.")
            return NewsFragmentArgs(entityType)
        }
    }
}
