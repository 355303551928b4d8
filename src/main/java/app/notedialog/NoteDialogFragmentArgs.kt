/*
 * Rebuilds the note dialog's two required navigation arguments from a Bundle and fails fast when
 * either is missing or null. fromBundle reads "text" as a string and "entity" through an untyped
 * lookup and cast. Only once both checks pass does it build the data class.
 */
package app.notedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.EntityType
import java.io.Serializable

data class NoteDialogFragmentArgs(
  val text: String,
  val entity: EntityType
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoteDialogFragmentArgs {
            // Sets the bundle's class loader first, so that app-defined EntityType values can be
            // unmarshalled when "entity" is read below.
            bundle.classLoader = NoteDialogFragmentArgs::class.java.classLoader
            val __text : String?
            if (bundle.containsKey("text")) {
                __text = bundle.getString("text")
                // A key that is present but holds null is rejected just like a missing key: both
                // throw IllegalArgumentException.
                if (__text == null) {
                    throw IllegalArgumentException(
                      """Argument "text" is marked as non-null but was passed a null value."""
                    )
                }
            } else {
                throw IllegalArgumentException("""Required argument "text" is missing and does not have an android:defaultValue""")
            }
            val __entityType : EntityType?
            if (bundle.containsKey("entity")) {
                // The check is on the EntityType class, not on the stored value, so every call
                // takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(EntityType::class.java) ||
                  Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
                    // The nullable cast allows a stored null, which is rejected below; a stored
                    // value of any other type throws ClassCastException here.
                    @Suppress("UNCHECKED_CAST")
                    __entityType = bundle.get("entity") as EntityType?
                } else {
                    throw UnsupportedOperationException(EntityType::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__entityType == null) {
                    throw IllegalArgumentException(
                      """Argument "entity" is marked as non-null but was passed a null value."""
                    )
                }
            } else {
                throw IllegalArgumentException("""Required argument "entity" is missing and does not have an android:defaultValue""")
            }
            // Both locals are smart-cast to non-null here, because every null path above throws.
            return NoteDialogFragmentArgs(__text, __entityType)
        }
    }
}
