/*
 * Navigation arguments for the person screen, carrying one required PersonConvertible. fromBundle
 * checks for the key, then checks that the declared type can be stored in a Bundle, then reads the
 * value and rejects null, each failure throwing its own exception.
 */
package ui.person

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import com.cytavio.kinoriumapp.domain.interfaces.PersonConvertible
import java.io.Serializable

data class PersonFragmentArgs(val person: PersonConvertible) : NavArgs {

    override fun toString(): String {
        return "PersonFragmentArgs(person=" + person + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonFragmentArgs {
            // Checking for the key first keeps a missing argument apart from one stored as null,
            // which fails later with a different message.
            if (!BundleUtils.containsKeyFor(bundle, "bundle", PersonFragmentArgs::class.java, "person")) {
                throw IllegalArgumentException("Required argument \"person\" is missing and does not have an android:defaultValue")
            }
            // This tests the declared interface type, not the stored value, so it gives the same
            // answer on every call.
            if (!Parcelable::class.java.isAssignableFrom(PersonConvertible::class.java) && !Serializable::class.java.isAssignableFrom(PersonConvertible::class.java)) {
                throw UnsupportedOperationException(PersonConvertible::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast is to a nullable type so a stored null passes it and reaches the explicit
            // check below; a value of another type throws ClassCastException here.
            val personConvertible = bundle.get("person") as PersonConvertible?
            if (personConvertible != null) {
                return PersonFragmentArgs(personConvertible)
            }
            throw IllegalArgumentException("Argument \"person\" is marked as non-null but was passed a null value.")
        }
    }
}
