/*
 * A parcelable value that can describe itself as text, given a Context.
 */
package app.display

import android.content.Context
import android.os.Parcelable

interface Describable : Parcelable {
    fun description(context: Context): String
    val descriptionRes: Int
}
