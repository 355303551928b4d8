/*
 * Builds a step-by-step import page for one external source. The top-level ImportScreen function
 * owns the shared MutableStates: the current page, the login text, the rating and list toggles,
 * and a copy of the external user. From them it works out whether the main button is enabled and
 * which label it shows. It then hands everything to the ImportScreen class inside AnimatedContent.
 * The class draws one page: a URL field on OVERVIEW, or the user's avatar, name, ID and toggles on
 * other pages, then the button and up to two descriptions chosen by page and source. The button's
 * action, LaunchCoroutineAction, receives all these states, including the page state.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import widgets.SettingsDivider
import app.extension.imageModel
import app.model.ExternalUser
import app.model.ImportRequest
import app.theme.placeholderColor
import app.viewmodel2.LoadUserMovieDataViewModel
import androidx.compose.material3.TextFieldDefaults
import coil3.request.crossfade
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.CoroutineScope
import app.compose3.SettingsSwitch
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController

/**
 * A new instance is built on every composition, so the values it edits live in MutableStates
 * passed in by the caller. pageSize receives the button label's string resource id from the caller
 * and only forwards it to OverlayButton.
 */
class ImportScreen(
    private val source: ImportRequest,
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: LoadUserMovieDataViewModel,
    private val profileState: MutableState<ExternalUser?>,
    private val navController: NavController,
    private val enabled: Boolean,
    private val pageSize: Int,
    private val urlState: MutableState<String>,
    private val ratingState: MutableState<Boolean>,
    private val listsState: MutableState<Boolean>,
    private val statusState: MutableState<ImportPage>
) {
    @Composable
    operator fun invoke(currentState: ImportPage) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // On LOADING the spinner is drawn in front of the column. The column below stays laid
            // out at full alpha 0, so the layout does not jump when loading ends.
            if (currentState == ImportPage.LOADING) {
                CircularProgressIndicator(
                    modifier = Modifier.size(44.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Column(
                modifier = Modifier.fillMaxSize().alpha(if (currentState == ImportPage.LOADING) 0f else 1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (currentState == ImportPage.OVERVIEW) {
                    ProfileUrlField(
                        value = urlState.value,
                        onValueChange = remember { { urlState.value = it } },
                        // Hint text per import source, selected by its ordinal
                        hintRes = when (source.ordinal) {
                            0 -> R.string.import_kp_input_profile_url
                            1 -> R.string.import_imdb_input_profile_url
                            2 -> R.string.import_myshows_input_profile_url
                            3 -> R.string.import_must_input_profile_url
                            4 -> R.string.import_letterboxd_input_profile_url
                            else -> throw NoWhenBranchMatchedException()
                        },
                        isError = false
                    )
                } else {
                    val builder = ImageRequest.Builder(context)
                    // The avatar may be null when no profile is loaded. The same placeholder color
                    // is used both while loading and on error.
                    builder.data(imageModel(profileState.value?.avatar))
                    builder.crossfade(true)
                    val request = builder.build()
                    AsyncImage(
                        model = request,
                        contentDescription = profileState.value?.name,
                        modifier = Modifier.size(50.dp)
                            .background(colorResource(R.color.gray1), CircleShape)
                            .clip(CircleShape),
                        placeholder = ColorPainter(MaterialTheme.colorScheme.placeholderColor()),
                        error = ColorPainter(MaterialTheme.colorScheme.placeholderColor())
                    )
                    Spacer(Modifier.height(5.dp))
                    // With no profile loaded, the name and ID lines show empty text, but their
                    // spacers still take space.
                    Text(
                        text = profileState.value?.name ?: "",
                        color = colorResource(R.color.white90),
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Spacer(Modifier.height(5.dp))
                    // A userId of 42 shows as "ID 42".
                    Text(
                        text = profileState.value?.userId?.let { "ID $it" } ?: "",
                        color = colorResource(R.color.white50),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(Modifier.height(20.dp))
                    // The toggles are hidden for MY_SHOWS. The caller also defaults both toggles
                    // to false for that source when no profile exists.
                    if (source != ImportRequest.MY_SHOWS) {
                        Column(
                            modifier = Modifier.width(TextFieldDefaults.MinWidth)
                                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(4))
                        ) {
                            SettingsSwitch(
                                title = stringResource(R.string.import_settings_rating),
                                checked = ratingState.value,
                                backgroundColor = colorResource(R.color.transparent),
                                onCheckedChange = remember { BooleanStateSetter(ratingState) }
                            )
                            SettingsDivider()
                            SettingsSwitch(
                                title = stringResource(R.string.import_settings_lists),
                                checked = listsState.value,
                                backgroundColor = colorResource(R.color.transparent),
                                enabled = !(currentState == ImportPage.STATUS && profileState.value?.listsLocked == true),
                                onCheckedChange = remember { BooleanStateSetter(listsState) }
                            )
                        }
                    }
                }
                Spacer(Modifier.height(25.dp))
                OverlayButton(
                    remember(scope, currentState, viewModel, source, profileState, context, navController) {
                        LaunchCoroutineAction(
                            scope, currentState, viewModel, source, statusState, urlState,
                            profileState, context, ratingState, listsState, navController
                        )
                    },
                    enabled,
                    pageSize
                )
                Spacer(Modifier.height(25.dp))
                // Descriptions depend on the state and source ordinals
                val firstDescription = when (currentState.ordinal) {
                    0 -> stringResource(
                        when (source.ordinal) {
                            0 -> R.string.import_kp_need_data_first_description
                            1 -> R.string.import_imdb_need_data_first_description
                            2 -> R.string.import_myshows_need_data_first_description
                            3 -> R.string.import_must_need_data_first_description
                            4 -> R.string.import_letterboxd_need_data_first_description
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                    2 -> stringResource(
                        when (source.ordinal) {
                            0 -> R.string.import_kp_user_checked_first_description
                            1 -> R.string.import_imdb_user_checked_first_description
                            2 -> R.string.import_myshows_user_checked_description
                            3 -> R.string.import_must_user_checked_second_description
                            4 -> R.string.import_letterboxd_user_checked_first_description
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                    else -> ""
                }
                Text(
                    text = firstDescription,
                    modifier = Modifier.width(TextFieldDefaults.MinWidth),
                    color = colorResource(R.color.white90),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(10.dp))
                // For page ordinal 2, sources with ordinal 2 or 3 map to null and show an empty
                // string. For page ordinal 3, only source ordinal 2 has text, the deleting
                // description. All other combinations give "".
                val secondDescription = when (currentState.ordinal) {
                    0 -> stringResource(
                        when (source.ordinal) {
                            0 -> R.string.import_kp_need_data_second_description
                            1 -> R.string.import_imdb_need_data_second_description
                            2 -> R.string.import_myshows_need_data_second_description
                            3 -> R.string.import_must_need_data_second_description
                            4 -> R.string.import_letterboxd_need_data_second_description
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                    2 -> when (source.ordinal) {
                        0 -> R.string.import_kp_user_checked_second_description
                        1 -> R.string.import_imdb_user_checked_second_description
                        2, 3 -> null
                        4 -> R.string.import_letterboxd_user_checked_second_description
                        else -> throw NoWhenBranchMatchedException()
                    }?.let { stringResource(it) } ?: ""
                    3 -> when (source.ordinal) {
                        0, 1 -> null
                        2 -> R.string.import_myshows_deleting_description
                        3, 4 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }?.let { stringResource(it) } ?: ""
                    else -> ""
                }
                Text(
                    text = secondDescription,
                    modifier = Modifier.width(TextFieldDefaults.MinWidth),
                    color = colorResource(R.color.white90),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Composable
fun ImportScreen(
    importRequest: ImportRequest,
    externalUser: ExternalUser?,
    viewModel: LoadUserMovieDataViewModel,
    navController: NavController,
) {
    // The starting page is chosen once: STATUS if a user was passed in, otherwise OVERVIEW. A user
    // that arrives later does not switch the page.
    val currentPage = remember { mutableStateOf(if (externalUser == null) ImportPage.OVERVIEW else ImportPage.STATUS) }
    // From here on, externalUser means this MutableState, not the parameter. A new parameter value
    // creates a fresh state and drops anything written to the old one.
    val externalUser = remember(externalUser) { mutableStateOf(externalUser) }
    // Remembered without keys, so login and both toggles are seeded only from the first external
    // user.
    val login = remember { mutableStateOf(externalUser.value?.login ?: "") }
    // With no profile, ratings default to true for every source except MY_SHOWS, which starts with
    // both toggles false.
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

    // OVERVIEW needs a non-blank login, so "  " keeps the button disabled. CONFIRM needs at least
    // one toggle on, or the source to be MY_SHOWS. STATUS is enabled for MY_SHOWS or when the
    // toggle pair differs from the stored pair. For example, stored (list true, ratings true)
    // against toggles (true, false) enables the button. A null profile stores (null, null), which
    // never equals two booleans. Any other page disables the button.
    val buttonEnabled = when (currentPage.value) {
        ImportPage.OVERVIEW -> !login.value.isBlank()
        ImportPage.CONFIRM -> importRatings.value || importList.value || importRequest == ImportRequest.MY_SHOWS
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

        ImportPage.STATUS -> when {
            !buttonEnabled -> R.string.import_button_import
            importRequest == ImportRequest.MY_SHOWS -> R.string.import_button_delete_data
            !importRatings.value && !importList.value && externalUser.value?.ratingsImported == true && externalUser.value?.listImported == true -> R.string.import_button_delete_data
            importList.value && importRatings.value && externalUser.value?.listImported == false -> R.string.import_button_import_list
            !importRatings.value || !importList.value || externalUser.value?.ratingsImported != false -> R.string.import_button_delete
            else -> R.string.import_button_import_ratings
        }

        else -> R.string.import_button_import
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The gradient comes from the source's two color resources and forms the background of the
    // scrolling column.
    val brush = Brush.linearGradient(
        colors = listOf(
            colorResource(importRequest.gradientColors.first),
            colorResource(importRequest.gradientColors.second)
        )
    )
    // This when has no else, so it covers every ImportRequest entry and needs a new branch
    // whenever an entry is added.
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
        // The page content is animated each time currentPage changes. A new ImportScreen object is
        // built for the target page on each composition and called with it.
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
            )(it)
        }
    }
}
