/*
 * Rebuilds the awards screen's arguments from a navigation Bundle. It throws before building them
 * if the key is missing, if the type cannot be stored in a Bundle, or if the value is null.
 */
package award

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.EntityType
import java.io.Serializable

/**
 * The awards screen's argument, as ActionGlobalAwardFragment writes it: the movie or person whose
 * awards are listed.
 */
data class AwardFragmentArgs(
    val entityType: EntityType,
) : NavArgs {

    companion object {
        /**
         * Lets Java callers write AwardFragmentArgs.fromBundle(bundle).
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AwardFragmentArgs {
            // Sets the class loader so a parcelled EntityType can be read back with the app's
            // classes.
            bundle.classLoader = AwardFragmentArgs::class.java.classLoader
            // containsKey tells an absent key apart from a key stored as null, which fails further
            // down with its own message.
            if (!bundle.containsKey("entityType")) {
                throw IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue")
            }
            // This tests the class, not the value, so it gives the same result for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(EntityType::class.java) &&
                !Serializable::class.java.isAssignableFrom(EntityType::class.java)
            ) {
                throw UnsupportedOperationException(EntityType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null value throws IllegalArgumentException, and a value of another type fails the
            // cast.
            val entityType = bundle["entityType"] as EntityType?
                ?: throw IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.")
            return AwardFragmentArgs(entityType)
        }
    }
}
