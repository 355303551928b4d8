package movielist

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyItemScope
import app.swipe.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.model.Person
import app.person.ui.PersonCard
import kotlinx.coroutines.CoroutineScope
import viewmodels.MovieListViewModel.ListItem

/**
 * A person row of the list: the person's card; a click opens the person. In the user's own
 * list (showRating) the row can be swiped away: after the confirmation, onItemClick removes it.
 */
@Composable
fun LazyItemScope.PersonItem(
    showRating: Boolean,
    section: ListItem.Person,
    context: Context,
    onItemClick: (Parcelable) -> Unit,
    scope: CoroutineScope,
    state: MutableState<Boolean>,
    onMoreClick: (Person) -> Unit,
) {
    val person = section.person
    SwipeToDismiss(person, showRating, { personDeleteConfirmation(context) }, onItemClick) {
        PersonCard(person) { onMoreClick(person) }
    }
}
