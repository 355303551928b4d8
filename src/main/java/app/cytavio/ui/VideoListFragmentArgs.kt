/*
 * Builds the typed navigation arguments for the video list from a Bundle, requiring a non-null
 * entityType. A missing key or a null value throws IllegalArgumentException. A type that is
 * neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.cytavio.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.EntityType
import java.io.Serializable

data class VideoListFragmentArgs(
    val entityType: EntityType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoListFragmentArgs {
            // Setting the class loader lets the bundle unmarshal app classes stored under
            // entityType.
            bundle.classLoader = VideoListFragmentArgs::class.java.classLoader
            val __entityType : EntityType?
            if (bundle.containsKey("entityType")) {
                // The check runs at runtime on EntityType's class, so it fails the same way for
                // every bundle and does not depend on the stored value.
                if (Parcelable::class.java.isAssignableFrom(EntityType::class.java) || Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
                    __entityType = bundle.get("entityType") as EntityType?
                } else {
                    throw UnsupportedOperationException(EntityType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__entityType == null) {
                    throw IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue")
            }
            return VideoListFragmentArgs(__entityType)
        }
    }
}
