/*
 * Displays the movie's note as a yellow card: the note text is turned into an annotated string
 * with links on each composition, and tapping the card runs a MovieNoteAction with index 0 and the
 * NavController held as listState, kept while that controller stays the same.
 */
package app.movie.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.extension.linkifyToAnnotatedString
import com.cytavio.kinoriumapp.domain.entities.Movie

class MovieNoteItem(
    private val context: Context,
    private val contentPadding: PaddingValues,
    private val listState: NavController?,
    private val movieState: State<Movie>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val note = movieState.value.note.linkifyToAnnotatedString(context)
        YellowCard(
            text = note,
            padding = contentPadding,
            onClick = remember(listState) { MovieNoteAction(0, listState) }
        )
    }
}
