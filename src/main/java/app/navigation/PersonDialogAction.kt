/*
 * Directions for the global person screen action, carrying one PersonConvertible. The arguments
 * getter packs it into a Bundle under the key "person". Equality, hashing and toString all depend
 * only on that person.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.interfaces.PersonConvertible
import androidx.navigation.NavDirections
import java.io.Serializable

class PersonDialogAction(
    val person: PersonConvertible,
) : NavDirections {

    override val actionId: Int get() = R.id.action_global_personFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Branches on the declared PersonConvertible class rather than the runtime object, so
        // every call takes the same path; an interface that extends neither Parcelable nor
        // Serializable makes each read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(PersonConvertible::class.java)) {
            result.putParcelable("person", this.person as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PersonConvertible::class.java)) {
            result.putSerializable("person", this.person as Serializable)
        } else {
            throw UnsupportedOperationException(PersonConvertible::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other.javaClass) return false

        other as PersonDialogAction
        if (person != other.person) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal persons give equal hashes, matching the single-field equals.
        var result = person.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalPersonFragment(person=$person)"
    }
}
