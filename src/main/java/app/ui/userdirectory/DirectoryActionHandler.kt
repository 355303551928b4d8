/*
 * Applies one of two actions chosen by need: 0 replaces the entity type in a MutableState holding
 * a UserDirectory, and any other value opens a soundtrack album's URI from a Context.
 * onValueChange and value must match the branch, or the casts throw ClassCastException.
 */
package app.ui.userdirectory

import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import app.extension.openUrl
import app.extension.parseUri
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum

internal class DirectoryActionHandler(
    private val onValueChange: Any,
    private val value: Parcelable?,
    private val need: Int
) : Function0<Unit> {
    override fun invoke() {
        when (need) {
            0 -> {
                onValueChange as MutableState<UserDirectory>
                onValueChange.value = onValueChange.value.copy(entityType = value as EntityType?)
            }
            else -> {
                onValueChange as Context
                openUrl(onValueChange, (value as SoundtrackAlbum?)?.uriString.parseUri(),
                false)
            }
        }
    }
}
