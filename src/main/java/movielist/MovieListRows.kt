package movielist

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import app.swipe.SwipeToDismiss
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.Person
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import app.extension.dpToPx
import viewmodels.MovieListViewModel.ListItem

/**
 * A person row of the list: the photo and the name; a click opens the person. In the user's own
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
    SwipeToDismiss(person, showRating, { personDeleteConfirmation(context) }, onItemClick) { Row(
        modifier = Modifier.fillMaxWidth().clickable { onMoreClick(person) }.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = person.imageUrl?.personImageUri(dpToPx(60, LocalContext.current)),
            contentDescription = null,
            modifier = Modifier.size(60.dp, 86.dp)
        )
        Text(
            text = person.name,
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.subtitle1
        )
    } }
}
