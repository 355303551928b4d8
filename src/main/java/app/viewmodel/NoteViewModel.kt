/*
 * Keeps a note's text as observable state and saves edited text through the repository's
 * updateNote, reporting whether the save succeeded.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.core.RepoResultUseCase
import com.cytavio.domain.entities.EntityType
import app.api.RemoteDataSource
import kotlinx.coroutines.flow.MutableStateFlow

class NoteViewModel(
    initialText: String,
    private val entity: EntityType,
    private val repository: RemoteDataSource
) : ViewModel() {

    /**
     * Built on the first setText call and reused afterwards; the lambda hands the use case this
     * view model's entity.
     */
    private val apiLazy = lazy { RepoResultUseCase<RemoteDataSource, Any, EntityType>(repository) { entity } }

    val textState = MutableStateFlow(
        initialText
    )

    suspend fun setText(text: String): Boolean {
        val api by apiLazy

        return api.getResult { dataSource ->
            dataSource.updateNote(entity.id, text, entity.requestKey)
        }.isSuccess
    }
}
