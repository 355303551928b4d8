/*
 * Builds the Bundle for the global trivia action from an EntityType and a link string. Each read
 * of arguments creates a new Bundle, stores entityType as Parcelable or Serializable by its
 * declared class, then adds wikipediaLink as a string.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionGlobalTriviaFragment(
    val entityType: EntityType,
    val wikipediaLink: String
) : NavDirections {
    override val actionId: Int = R.id.action_global_triviaFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putParcelable("entityType", this.`entityType` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putSerializable("entityType", this.`entityType` as Serializable)
        } else {
            throw UnsupportedOperationException(EntityType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Written only after entityType is stored; an unsupported EntityType throws before this
        // key is set.
        result.putString("wikipediaLink", this.`wikipediaLink`)
        return result
    }
}
