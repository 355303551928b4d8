package app.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.model.ExternalUser
import app.model.ImportRequest
import app.viewmodel2.LoadUserMovieDataViewModel
import com.cytavio.kinoriumapp.R

@Composable
fun ImportScreen(
    importRequest: ImportRequest,
    externalUser: ExternalUser?,
    viewModel: LoadUserMovieDataViewModel,
    navController: NavController,
) {
    // Remembered without a key, so the first page is picked once: STATUS for a user who already
    // imported, OVERVIEW otherwise.
    val currentPage = remember { mutableStateOf(if (externalUser == null) ImportPage.OVERVIEW else ImportPage.STATUS) }
    // Keyed on the parameter, so a new user from the caller resets this state; the action later
    // overwrites it with API results.
    val externalUser = remember(externalUser) { mutableStateOf(externalUser) }
    val login = remember { mutableStateOf(externalUser.value?.login ?: "") }
    // Checkboxes start from the earlier import flags; with no user, both start checked except for
    // MY_SHOWS.
    val importRatings = remember {
        mutableStateOf(
            externalUser.value?.ratingsImported ?: (importRequest != ImportRequest.MY_SHOWS)
        )
    }
    val importList = remember {
        mutableStateOf(
            externalUser.value?.listImported ?: (importRequest != ImportRequest.MY_SHOWS)
        )
    }

    // LOADING and any other page not listed disable the button.
    val buttonEnabled = when (currentPage.value) {
        ImportPage.OVERVIEW -> !login.value.isBlank()
        ImportPage.CONFIRM -> importRatings.value || importList.value || importRequest == ImportRequest.MY_SHOWS
        // Enabled only when the boxes differ from the stored flags. For example, stored (list
        // true, ratings true) against checked (true, false) differs. MY_SHOWS is always enabled.
        ImportPage.STATUS -> importRequest == ImportRequest.MY_SHOWS || (importList.value to importRatings.value) != (externalUser.value?.listImported to externalUser.value?.ratingsImported)
        else -> false
    }
    val buttonTextResource = when (currentPage.value) {
        ImportPage.OVERVIEW -> R.string.import_button_next
        ImportPage.CONFIRM -> when {
            importRatings.value && importList.value -> R.string.import_button_import_ratings_and_list
            importRatings.value -> R.string.import_button_import_ratings
            importList.value -> R.string.import_button_import_list
            else -> R.string.import_button_import
        }

        // The first match wins, so the order of these cases decides the label.
        ImportPage.STATUS -> when {
            !buttonEnabled -> R.string.import_button_import
            importRequest == ImportRequest.MY_SHOWS -> R.string.import_button_delete_data
            // Both boxes cleared after a full import means deleting all data.
            !importRatings.value && !importList.value && externalUser.value?.ratingsImported == true && externalUser.value?.listImported == true -> R.string.import_button_delete_data
            // Both boxes checked with the list not yet imported means adding the list.
            importList.value && importRatings.value && externalUser.value?.listImported == false -> R.string.import_button_import_list
            !importRatings.value || !importList.value || externalUser.value?.ratingsImported != false -> R.string.import_button_delete
            else -> R.string.import_button_import_ratings
        }

        else -> R.string.import_button_import
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val brush = Brush.linearGradient(
        colors = listOf(
            colorResource(importRequest.gradientColors.first),
            colorResource(importRequest.gradientColors.second)
        )
    )
    // Exhaustive over ImportRequest, so a new entry fails to compile until it gets an image.
    val resId = when (importRequest) {
        ImportRequest.KINOPOISK_RATING -> R.drawable.kinopoisk_image
        ImportRequest.IMDB_RATING -> R.drawable.imdb_image
        ImportRequest.MY_SHOWS -> R.drawable.my_shows_image
        ImportRequest.MUST_WATCH -> R.drawable.must_image
        ImportRequest.IMPORT_LETTERBOXD -> R.drawable.letterboxd_image
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).background(brush),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(resId), null)
        Spacer(modifier = Modifier.height(25.dp))
        // The page content receives the state holders themselves, so it can change the page, login
        // and boxes.
        AnimatedContent(currentPage.value) {
            ImportScreen(
                importRequest,
                context,
                coroutineScope,
                viewModel,
                externalUser,
                navController,
                buttonEnabled,
                buttonTextResource,
                login,
                importRatings,
                importList,
                currentPage
            )
        }
    }
}
