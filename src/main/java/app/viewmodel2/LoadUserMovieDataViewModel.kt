package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.model.ExternalUser
import app.model.ImportRequest
import app.settings.interactor.GetImportVotesInteractor
import com.cytavio.api.cytavio.entities.ApiDataResult

/**
 * The import pages' view model: [api] looks up (and with no parts, clears) an outside account;
 * [loadUserMovieData] imports the chosen parts of it.
 */
class LoadUserMovieDataViewModel(val api: GetImportVotesInteractor) : ViewModel() {

    /**
     * Imports the account's ratings and/or lists: the parts go as the import's list ("rating",
     * "list"), which the answer's import flags report back.
     */
    suspend fun loadUserMovieData(
        importRequest: ImportRequest,
        login: String,
        importRatings: Boolean,
        importList: Boolean,
    ): ApiDataResult<ExternalUser> = api.getResult(
        importRequest.name, login, false, true,
        listOfNotNull("rating".takeIf { importRatings }, "list".takeIf { importList }),
    )
}
