/*
 * Runs one step of the import screen flow for an external platform, setting the shared page state
 * to LOADING and then to a page chosen by where the call came from. Overview looks up the external
 * user for the typed login and advances to confirm; confirm starts the import; status either
 * repeats the import or sends a deletion request. Import and deletion successes store the returned
 * user, show a dialog and pop the back stack, while failures show the API error message and fall
 * back to an earlier page.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.model.ExternalUser
import app.model.ImportRequest
import app.viewmodel2.LoadUserMovieDataViewModel
import app.dialog.AlertDialogResourceCoroutine
import app.dialog.runWithContext
import com.cytavio.api.cytavio.entities.apiMessage
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImportActionCoroutine(
    currentPage: ImportPage,
    viewModel: LoadUserMovieDataViewModel,
    importRequest: ImportRequest,
    currentPage2: MutableState<ImportPage>,
    login: MutableState<String>,
    externalUser: MutableState<ExternalUser?>,
    context: Context,
    importRatings: MutableState<Boolean>,
    importList: MutableState<Boolean>,
    navController: NavController
) {
    val platform = importRequest.name
    // LOADING is set before any request so progress shows during the network call; each finished
    // request replaces it with its target page.
    currentPage2.value = ImportPage.LOADING
    if (currentPage == ImportPage.OVERVIEW) {
        // Looks up the external user for the typed login; on success the stored user is what the
        // confirm page works with.
        val result = viewModel.api.getResult(platform, login.value, false, false, emptyList<Any>())
        if (result.isSuccess && result.data != null) {
            externalUser.value = result.data
            currentPage2.value = ImportPage.CONFIRM
        } else {
            val apiError = result.error
            apiError?.let {
                context.runWithContext(it.apiMessage ?: "")
            }
            // On failure the user stays on overview to correct the login.
            currentPage2.value = ImportPage.OVERVIEW
        }
        return
    }
    // On the status page the data is deleted when a previously imported part was unchecked, otherwise it is imported again
    if (currentPage != ImportPage.CONFIRM &&
        (currentPage != ImportPage.STATUS || (importRequest == ImportRequest.MY_SHOWS ||
                (!importRatings.value && externalUser.value?.ratingsImported == true)) ||
                (!importList.value && externalUser.value?.listImported == true))
    ) {
        if (currentPage == ImportPage.STATUS) {
            // Deletion request: no login is sent, and the fourth flag is set where the lookup
            // above leaves it false.
            val importResult = viewModel.api.getResult(platform, null, false, true, emptyList<Any>())
            if (importResult.isSuccess && importResult.data != null) {
                externalUser.value = importResult.data
                // If the list box is still checked, for example when only ratings were unchecked,
                // the user stays on status; otherwise the flow returns to overview.
                currentPage2.value = if (importList.value) ImportPage.STATUS else ImportPage.OVERVIEW
                // Because this when is used as an expression, it must cover every ImportRequest
                // value, so a new value needs its own message here.
                val msgRes = when (importRequest) {
                    ImportRequest.KINOPOISK_RATING -> R.string.import_kp_deleting_complete
                    ImportRequest.IMDB_RATING -> R.string.import_imdb_deleting_complete
                    ImportRequest.MY_SHOWS -> R.string.import_myshows_deleting_complete
                    ImportRequest.MUST_WATCH -> R.string.import_must_deleting_complete
                    ImportRequest.IMPORT_LETTERBOXD -> R.string.import_letterboxd_deleting_complete
                }
                // The dialog is created and shown on the main dispatcher, whatever dispatcher this
                // coroutine is running on.
                withContext(Dispatchers.Main) {
                    AlertDialogResourceCoroutine(
                        context,
                        msgRes,
                        R.string.alert_button_ok,
                        null
                    ).show()
                }
                navController.popBackStack()
            } else {
                val apiError = importResult.error
                // A failed deletion keeps the status page so the user can retry.
                currentPage2.value = ImportPage.STATUS
                apiError?.let {
                    context.runWithContext(it.apiMessage ?: "")
                }
            }
        }
    } else {
        // Starts importing, for the typed login, only the parts whose boxes are checked.
        val result = viewModel.loadUserMovieData(importRequest, login.value, importRatings.value, importList.value)
        if (result.isSuccess && result.data != null) {
            externalUser.value = result.data
            currentPage2.value = ImportPage.STATUS
            withContext(Dispatchers.Main) {
                AlertDialogResourceCoroutine(
                    context,
                    R.string.import_alert_import_start,
                    R.string.alert_button_ok,
                    null
                ).show()
            }
            navController.popBackStack()
        } else {
            val apiError = result.error
            apiError?.let {
                context.runWithContext(it.apiMessage ?: "")
            }
            // Failure returns to confirm, keeping the previously fetched user.
            currentPage2.value = ImportPage.CONFIRM
        }
    }
}
