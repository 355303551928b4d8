/*
 * Directions for the global photos action, carrying an entity type and the photo tabs to show. The
 * entity type goes into the Bundle under "entityType" and the tab array under "tabs". The hash and
 * the string form both use the array's elements rather than its identity.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import androidx.navigation.NavDirections
import java.io.Serializable

class PhotosFragmentAction(
    val entityType: EntityType,
    val tabs: Array<PhotoType>,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_photosFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // Because the test is on the EntityType class itself, the chosen branch never varies
        // between calls; if neither interface applies, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putParcelable("entityType", this.entityType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putSerializable("entityType", this.entityType as Serializable)
        } else {
            throw UnsupportedOperationException(EntityType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This cast to Array<Parcelable> for putParcelableArray succeeds at runtime only when the
        // array's actual element type is a Parcelable type.
        result.putParcelableArray("tabs", this.tabs as Array<Parcelable>)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other.javaClass) return false

        other as PhotosFragmentAction
        if (entityType != other.entityType) return false
        if (tabs != other.tabs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entityType.hashCode()
        // contentHashCode hashes the elements in order, so two arrays with the same tabs hash the
        // same.
        result = 31 * result + tabs.contentHashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints each tab, where plain array interpolation would print only a type
        // and identity hash.
        return "ActionGlobalPhotosFragment(entityType=$entityType, tabs=${tabs.contentToString()})"
    }

}
