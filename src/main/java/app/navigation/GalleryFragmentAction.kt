/*
 * Describes the global navigation action to the gallery screen. The arguments getter packs the
 * five constructor values into a new Bundle under fixed string keys on every read, and actionId
 * names the graph action. equals, hashCode and toString cover the same five fields, so actions
 * built from equal values compare and hash alike.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import androidx.navigation.NavDirections
import java.io.Serializable

class GalleryFragmentAction(
    val entityType: EntityType,
    val type: PhotoType,
    val selectedPicture: GalleryPicture,
    val selectedPictureIndex: Int,
    val count: Int
) : NavDirections {
  override val arguments: Bundle
        get() {
    val result = Bundle()
    // The check is on the declared class, not the runtime value, so the same branch runs on every
    // call. Once the check passes, the cast below cannot fail. Enum types take the Serializable
    // branch because every JVM enum implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(EntityType::class.java)) {
      result.putParcelable("entityType", this.entityType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
      result.putSerializable("entityType", this.entityType as Serializable)
    } else {
      // If this branch is reached, every read of arguments throws, so navigating with this action
      // fails while the type lacks both interfaces.
      throw UnsupportedOperationException("${EntityType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PhotoType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PhotoType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException("${PhotoType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(GalleryPicture::class.java)) {
      result.putParcelable("selectedPicture", this.selectedPicture as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GalleryPicture::class.java)) {
      result.putSerializable("selectedPicture", this.selectedPicture as Serializable)
    } else {
      throw UnsupportedOperationException("${GalleryPicture::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("selectedPictureIndex", this.selectedPictureIndex)
    result.putInt("count", this.count)
    return result
  }

  override val actionId: Int = R.id.action_global_galleryFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as GalleryFragmentAction

    if (entityType != other.entityType) return false
    if (type != other.type) return false
    if (selectedPicture != other.selectedPicture) return false
    if (selectedPictureIndex != other.selectedPictureIndex) return false
    if (count != other.count) return false

    return true
  }

  override fun hashCode(): Int {
    var result = entityType.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + selectedPicture.hashCode()
    // Ints are folded in directly. With every object hash 0, index 2 and count 5, the result is
    // 31*2+5 = 67. Larger values wrap on Int overflow without error.
    result = 31 * result + selectedPictureIndex
    result = 31 * result + count
    return result
  }

  override fun toString(): String =
      "ActionGlobalGalleryFragment(entityType=$entityType, type=$type, selectedPicture=$selectedPicture, selectedPictureIndex=$selectedPictureIndex, count=$count)"
}
