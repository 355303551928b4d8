/*
 * Directions for the global note dialog action. They carry an entity and a text, which reach the
 * destination as Bundle arguments under the keys "text" and "entity". Equality and hashing cover
 * both fields, so two actions built from equal values are interchangeable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDirections
import java.io.Serializable

class NoteDialogAction(
    val entity: EntityType,
    val text: String,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_noteDialogFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putString("text", this.text)
        // The test is on the declared EntityType class, not on the instance, so the branch taken
        // is the same for every call; if the type is neither Parcelable nor Serializable, reading
        // arguments throws instead.
        if (Parcelable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
            result.putSerializable("entity", this.entity as Serializable)
        } else {
            throw UnsupportedOperationException(EntityType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other.javaClass) return false

        other as NoteDialogAction
        if (text != other.text) return false
        if (entity != other.entity) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the text hash, multiplies by 31 and adds the entity hash, covering the same
        // two fields equals compares.
        var result = text.hashCode()
        result = 31 * result + entity.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalNoteDialogFragment(text=$text, entity=$entity)"
    }
}
