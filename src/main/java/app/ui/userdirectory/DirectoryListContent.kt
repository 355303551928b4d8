/*
 * Multiplexes three callbacks by need: 0 sets isPinned on a MutableState<UserDirectory>, 1 adds
 * empty-list content that wraps onValueChange as a Function0, and anything else turns a
 * SoundtrackSource into its localized label, using onValueChange as a Context.
 */
package app.ui.userdirectory

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.awards.ItemContentLambda
import app.compose.FacebookInitializer
import app.model.SoundtrackSource
import android.content.Context
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R

internal class DirectoryListContent(
    private val need: Int,
    private val onValueChange: Any
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (need) {
            0 -> {
                onValueChange as MutableState<UserDirectory>
                onValueChange.value = onValueChange.value.copy(isPinned = value as Boolean)
            }
            1 -> {
                value as LazyListScope
                FacebookInitializer.dispatchDefault(value, "emptyContent", ItemContentLambda(0, onValueChange as Function0<Unit>))
            }
            else -> {
                onValueChange as Context
                val s = value as SoundtrackSource
                // Only this branch returns a value, the label String; the others return Unit. The
                // when has no else, so a new SoundtrackSource constant needs its own branch here.
                return onValueChange.getString(when (s) {
                    SoundtrackSource.SPOTIFY -> R.string.soundtrack_source_spotify
                    SoundtrackSource.YANDEX -> R.string.soundtrack_source_in_list_yamusic
                })
            }
        }
        return Unit
    }
}
