/*
 * Rebuilds the gallery screen's navigation arguments from a Bundle. fromBundle reads five required
 * keys in a fixed order: entityType, type, selectedPicture, selectedPictureIndex, then count. It
 * throws on the first key that is absent. For the three object-typed keys it also throws when the
 * key holds null. selectedPictureIndex is never checked against count, so callers must keep the
 * index inside the range themselves.
 */
package app.gallery2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import java.io.Serializable

/**
 * Аргументы навигации для фрагмента галереи.
 *
 * @property entityType Тип сущности [EntityType].
 * @property type Тип изображений [PhotoType].
 * @property selectedPicture Выбранное изображение.
 * @property selectedPictureIndex Индекс выбранного изображения.
 */
data class GalleryFragmentArgs(
    val entityType: EntityType,
    val type: PhotoType,
    val selectedPicture: GalleryPicture,
    val selectedPictureIndex: Int,
    val count: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            // Set before any bundle["..."] read, so stored Parcelable or Serializable values
            // unmarshal with this app's classes.
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader

            if (!bundle.containsKey("entityType")) {
                throw IllegalArgumentException("Required argument \"entityType\" is missing and does not have an android:defaultValue")
            }
            // The check tests the declared class, not the stored value, so for a given build it
            // either always passes or always throws. Kotlin enums are Serializable, so an enum
            // type passes it.
            if (!Parcelable::class.java.isAssignableFrom(EntityType::class.java) &&
                !Serializable::class.java.isAssignableFrom(EntityType::class.java)
            ) {
                throw UnsupportedOperationException(EntityType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of another type fails this cast with ClassCastException. An explicit
            // null under the key reaches the elvis and raises IllegalArgumentException instead.
            val entityType = bundle["entityType"] as EntityType?
                ?: throw IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(PhotoType::class.java) &&
                !Serializable::class.java.isAssignableFrom(PhotoType::class.java)
            ) {
                throw UnsupportedOperationException(PhotoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val type = bundle["type"] as PhotoType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("selectedPicture")) {
                throw IllegalArgumentException("Required argument \"selectedPicture\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(GalleryPicture::class.java) &&
                !Serializable::class.java.isAssignableFrom(GalleryPicture::class.java)
            ) {
                throw UnsupportedOperationException(GalleryPicture::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val selectedPicture = bundle["selectedPicture"] as GalleryPicture?
                ?: throw IllegalArgumentException("Argument \"selectedPicture\" is marked as non-null but was passed a null value.")

            // Primitive arguments get only the presence check, since an Int cannot be null.
            if (!bundle.containsKey("selectedPictureIndex")) {
                throw IllegalArgumentException("Required argument \"selectedPictureIndex\" is missing and does not have an android:defaultValue")
            }
            // If the key holds a non-Int value, getInt falls back to 0 rather than throwing.
            // Passing a String "3" therefore yields index 0.
            val selectedPictureIndex = bundle.getInt("selectedPictureIndex")

            if (!bundle.containsKey("count")) {
                throw IllegalArgumentException("Required argument \"count\" is missing and does not have an android:defaultValue")
            }
            // count is read the same way, with no lower bound: 0 or a negative value is accepted
            // as is.
            val count = bundle.getInt("count")

            // Positional order here must match the constructor's parameter order.
            return GalleryFragmentArgs(
                entityType,
                type,
                selectedPicture,
                selectedPictureIndex,
                count
            )
        }
    }
}
