/*
 * Packs one EntityType into a navigation Bundle for the global award action; every read of
 * arguments builds a fresh Bundle and stores the value under "entityType" as Parcelable or
 * Serializable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionGlobalAwardFragment(
    val entityType: EntityType
) : NavDirections {
    override val actionId: Int = R.id.action_global_awardFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The check tests the declared class, not the instance; an enum takes the Serializable
        // branch, and a type with neither interface makes every read throw.
        if (Parcelable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putParcelable("entityType", this.`entityType` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putSerializable("entityType", this.`entityType` as Serializable)
        } else {
            throw UnsupportedOperationException(EntityType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
