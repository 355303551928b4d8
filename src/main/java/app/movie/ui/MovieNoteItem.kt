package app.movie.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.extension.HtmlText
import com.cytavio.kinoriumapp.domain.entities.Movie
import f6.d0_2

class MovieNoteItem(
    private val context: Context,
    private val contentPadding: PaddingValues,
    private val listState: d0_2,
    private val movieState: MutableState<Movie>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The note is rebuilt from HTML on every recomposition, with links turned into
        // annotations.
        val note = HtmlText.linkifyToAnnotatedString(context, movieState.value.note)
        YellowCard(
            text = note,
            contentPadding = contentPadding,
            onTextClick = remember(listState) { MovieNoteAction(0, listState) }
        )
    }
}
