/*
 * Rebuilds navigation arguments for a tabbed photo-type list from a Bundle. fromBundle requires
 * both entityType and tabs. It throws IllegalArgumentException when either key is absent or holds
 * null.
 */
package app.gallery2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import java.io.Serializable

data class PhotoListTypesFragmentArgs(
    val entityType: EntityType,
    val tabs: Array<PhotoType>
) : NavArgs {

    companion object {
        /**
         * Extrahiert Argumente aus Android Bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoListTypesFragmentArgs {
            // Needed before the reads below, so the Parcelable values under these keys resolve to
            // this app's classes.
            bundle.classLoader = PhotoListTypesFragmentArgs::class.java.classLoader

            val entityType: EntityType?
            if (bundle.containsKey("entityType")) {
                // This is a class-level check that passes for enum types, because they are
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(EntityType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(EntityType::class.java)
                ) {
                    throw UnsupportedOperationException(EntityType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of another type throws ClassCastException here, before the null
                // check runs.
                entityType = bundle["entityType"] as EntityType?

                if (entityType == null) {
                    throw IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.")
                }
            } else throw IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue")

            val tabs: Array<PhotoType>?
            if (bundle.containsKey("tabs")) {
                // tabs must be stored as a Parcelable array. Each element is cast to PhotoType, so
                // one foreign element aborts with ClassCastException. The result is a new array,
                // and an empty stored array yields zero tabs without error.
                tabs = bundle.getParcelableArray("tabs")?.map {
                    (it as PhotoType)
                }?.toTypedArray()

                // This branch is reached only when the key maps to null or to something
                // getParcelableArray cannot return as an array.
                if (tabs == null) {
                    throw IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.")
                }
            } else throw IllegalArgumentException("Required argument \"tabs\" is missing and does not have an android:defaultValue")

            // Both values are known non-null here, because every null path above has already
            // thrown.
            return PhotoListTypesFragmentArgs(
                entityType,
                tabs
            )
        }
    }
}
