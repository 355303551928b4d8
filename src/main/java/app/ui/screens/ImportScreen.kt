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
import androidx.navigation.NavHostController
import app.components.SettingsDivider
import app.extension.resolveImageUrl
import app.model.ExternalUser
import app.model.ImportRequest
import app.theme.placeholderColor
import app.viewmodel2.LoadUserMovieDataViewModel
import app.wrappers.ob_2
import c8.h_2
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.CoroutineScope
import app.compose3.SwitchRow

/**
 * Renders one import step from caller-owned state holders. The URL, profile and toggles live
 * outside this class, so they survive a new ImportScreen being built.
 */
class ImportScreen(
    private val source: ImportRequest,
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: LoadUserMovieDataViewModel,
    private val profileState: MutableState<ExternalUser?>,
    private val navController: NavHostController,
    private val enabled: Boolean,
    private val pageSize: Int,
    private val urlState: MutableState<String>,
    private val ratingState: MutableState<Boolean>,
    private val listsState: MutableState<Boolean>,
    private val statusState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(currentState: ImportStatus) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (currentState == ImportStatus.LOADING) {
                CircularProgressIndicator(
                    modifier = Modifier.size(44.dp),
                    color = MaterialTheme.colorScheme.h()
                )
            }
            // Hidden with alpha 0 during LOADING rather than removed, so the form stays composed
            // and keeps its layout while the spinner shows above the empty space.
            Column(
                modifier = Modifier.fillMaxSize().alpha(if (currentState == ImportStatus.LOADING) 0f else 1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only OVERVIEW asks for a profile URL. Every other state shows the profile held
                // in profileState.
                if (currentState == ImportStatus.OVERVIEW) {
                    ProfileUrlField(
                        value = urlState.value,
                        onValueChange = remember { StateUpdateCallback(0, urlState) },
                        // Hint text per import source, selected by its ordinal
                        hintRes = when (source.ordinal) {
                            // Relies on the ImportRequest declaration order. Reordering or adding
                            // a source changes the hints, and an ordinal above 4 throws during
                            // composition.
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
                    // The same placeholder colour covers both loading and a failed or missing
                    // avatar, so the 50 dp circle never appears empty.
                    val builder = ImageRequest.Builder(context)
                    builder.data(resolveImageUrl(profileState.value?.avatar))
                    h_2.a(builder)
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
                    // A null profile gives an empty line, not a crash, so the spacing stays the
                    // same.
                    Text(
                        text = profileState.value?.name ?: "",
                        color = colorResource(R.color.white90),
                        style = MaterialTheme.typography.f
                    )
                    Spacer(Modifier.height(5.dp))
                    // A userId of 42 shows as "ID 42". A null profile or id shows nothing.
                    Text(
                        text = profileState.value?.userId?.let { "ID $it" } ?: "",
                        color = colorResource(R.color.white50),
                        style = MaterialTheme.typography.l
                    )
                    Spacer(Modifier.height(20.dp))
                    // MY_SHOWS gets no rating or lists switches, so their states keep whatever
                    // values they already had.
                    if (source != ImportRequest.MY_SHOWS) {
                        Column(
                            modifier = Modifier.width(ob_2.c)
                                .background(MaterialTheme.colorScheme.i(), RoundedCornerShape(4))
                        ) {
                            SwitchRow(
                                title = stringResource(R.string.import_settings_rating),
                                checked = ratingState.value,
                                backgroundColor = colorResource(R.color.transparent),
                                onCheckedChange = remember { RatingToggleCallback(ratingState) }
                            )
                            SettingsDivider()
                            // Disabled only in STATUS when the profile reports locked lists. A
                            // null profile or a null listsLocked leaves the switch enabled.
                            SwitchRow(
                                title = stringResource(R.string.import_settings_lists),
                                checked = listsState.value,
                                backgroundColor = colorResource(R.color.transparent),
                                enabled = !(currentState == ImportStatus.STATUS && profileState.value?.listsLocked == true),
                                onCheckedChange = remember { StateToggleCallback(0, listsState) }
                            )
                        }
                    }
                }
                Spacer(Modifier.height(25.dp))
                // The action is rebuilt when a keyed argument changes. The other four MutableState
                // holders are passed as objects, so typing or toggling changes their values
                // without recreating the action.
                ImportActionButton(
                    remember(scope, currentState, viewModel, source, profileState, context, navController) {
                        ImportClickAction(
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
                    // Like the hint, this maps source ordinals 0 to 4 to resources by position and
                    // throws for any other source.
                    0 -> stringResource(
                        when (source.ordinal) {
                            0 -> R.string.import_kp_need_data_first_description
                            1 -> R.string.import_imdb_need_data_first_description
                            2 -> R.string.import_myshows_need_data_first_description
                            3 -> R.string.import_must_need_data_first_description
                            4 -> R.string.import_letterboxd_need_data_second_description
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
                    modifier = Modifier.width(ob_2.c),
                    color = colorResource(R.color.white90),
                    fontWeight = FontWeight.z,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.l
                )
                Spacer(Modifier.height(10.dp))
                // Selected with the same state and source ordinals as the first description, so
                // both must be updated together when an enum changes.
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
                    // Sources 2 and 3 have no second text here. Their null id becomes "" so
                    // stringResource is never called without a resource.
                    2 -> when (source.ordinal) {
                        0 -> R.string.import_kp_user_checked_second_description
                        1 -> R.string.import_imdb_user_checked_second_description
                        2, 3 -> null
                        4 -> R.string.import_letterboxd_user_checked_second_description
                        else -> throw NoWhenBranchMatchedException()
                    }?.let { stringResource(it) } ?: ""
                    // In state ordinal 3, only source ordinal 2 shows a text, the deleting
                    // description. All other sources show an empty line.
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
                    modifier = Modifier.width(ob_2.c),
                    color = colorResource(R.color.white90),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.l
                )
            }
        }
    }
}
