/*
 * Renders the body of a rating sheet in Compose: an optional header, an optional reply-to line, a
 * status selector, an animated rating panel, a comment field with a length counter and export
 * buttons, and a cancel/submit row. Status and rating are read from the collected EventLog flow,
 * while the comment text lives in local saveable state that is seeded once from that flow. Every
 * user action leaves through a callback parameter, so the caller owns all changes to shared state.
 * The boolean flags decide which sections appear and how the submit button is labelled and
 * enabled.
 */
package app.rating

import app.model.EventLog
import app.model.getAvailabilityHint
import app.model.getLabelRes
import app.model.User
import app.ui.loadFontFamily
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.panelBackground
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.theme.themedColor
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.export.ExportIcons
import app.export.ExportParams
import app.extension.SocialNetworkFilter.availableFor
import app.extension.getUserPreferences
import app.extension.borders
import app.extension.localizeOrdinal
import app.ui.status.StatusBadge
import ui.components.TextButtonWithDefaults

/**
 * isCommentOnly hides both the status selector and the rating panel, and isTransfersMarkAll hides
 * the header and compacts spacing. maxRating is used only as the comment's character limit and in
 * the counter, and never as a rating bound inside this function.
 */
@Composable
fun RatingContent(
    title: String,
    eventFlow: StateFlow<EventLog>,
    isAuthorized: Boolean,
    isRatingEnabled: Boolean,
    isZabytaiRatingEnabled: Boolean,
    isStatusEnabled: Boolean,
    isTransfersEnabled: Boolean,
    isTransfersMarkAll: Boolean,
    isCommentOnly: Boolean,
    user: User,
    user2: User?,
    seasonCheck: SeasonCheck?,
    episodeInfo: Episode?,
    maxRating: Int,
    onCloseClicked: () -> Unit,
    onSubmitClicked: (Context) -> Unit,
    onStatusClicked: (Status) -> Unit,
    onRatingClicked: (Int) -> Unit,
    onMessageChanged: (String) -> Unit,
    onExportTypeClicked: (ExportParams) -> Unit
) {
    val context = LocalContext.current
    // The status, rating and comment are read through state.value in several places, so each new
    // EventLog emission recomposes every part that reads them.
    val state = eventFlow.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    // TextFieldValue.Saver keeps both the text and the selection across configuration changes. The
    // initializer runs only when no saved value exists, so a comment that later arrives in the
    // flow does not replace what is already in the field.
    val message = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(state.value.comment.orEmpty())) }

    Column(modifier = Modifier.background(MaterialTheme.colors.onSecondary)) {
        // Header with the season, episode or plain title
        if (!isTransfersMarkAll) {
            // Header text is chosen in priority order: season check, then special episode, then
            // regular episode, and otherwise the plain title.
            var headerTitle = title
            if (seasonCheck != null) {
                // The season_ordinal string, formatted with the season number, is passed through
                // localizeOrdinal, and then an en dash and the title are appended.
                headerTitle = localizeOrdinal(
                    context,
                    stringResource(R.string.season_ordinal, seasonCheck.season.number)
                ) + " \u2013 " + title
            } else if (episodeInfo != null && episodeInfo.isSpecial()) {
                headerTitle = episodeInfo.name + " (" + stringResource(R.string.special_episode_short) + ")"
            } else if (episodeInfo != null) {
                // A regular episode shows its formatted number, an en dash and its name, and the
                // title parameter is ignored.
                headerTitle = episodeInfo.formattedEpisodeNumber(context) + " \u2013 " + episodeInfo.name
            }
            // Dp.toSp divides by the font scale, so this title keeps the dimen's physical size
            // whatever the system font scale is. The same conversion is used for every dimen-sized
            // text below.
            Text(
                headerTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.panelBackground)
                    .borders(bottom = true)
                    .padding(dimensionResource(R.dimen.rate_title_margin)),
                color = MaterialTheme.colors.surface,
                fontSize = with(density) { dimensionResource(R.dimen.rate_title_text_size).toSp() },
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The reply-to line appears only when a second user is given. It shows a fixed label
        // followed by that user's screen name.
        if (user2 != null) {
            Row(modifier = Modifier.padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 0.dp)) {
                Text(
                    stringResource(R.string.status_label_reply_to),
                    color = MaterialTheme.colors.primaryTextColor(),
                    fontSize = 15.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(5.dp))
                Text(
                    user2.screenName,
                    color = colorResource(R.color.blueStatusColor),
                    fontSize = 15.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Status selector
        if (!isCommentOnly && seasonCheck == null && episodeInfo == null) {
            // One equal-weight cell is drawn per Status entry, in declaration order. The selector
            // is shown only for a plain title, never for a season or an episode.
            Row(modifier = Modifier.borders(bottom = true)) {
                for (status in Status.entries) {
                    // Only the cell whose status equals the current EventLog status gets the
                    // tinted background, and all other cells stay transparent.
                    val background = if (state.value.status == status) {
                        MaterialTheme.colors.themedColor(R.color.white05, R.color.black05)
                    } else {
                        colorResource(R.color.transparent)
                    }
                    // The end border is drawn on every cell except the last, which gives dividers
                    // only between cells. The minimum height is 55.dp in mark-all mode and 75.dp
                    // otherwise.
                    Column(
                        modifier = Modifier
                            .background(background)
                            .borders(end = status != Status.entries.last())
                            .heightIn(min = if (isTransfersMarkAll) 55.dp else 75.dp)
                            .weight(1f)
                            .clickable { onStatusClicked(status) },
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The badge shows the current rating only on the DONE cell and only in
                        // mark-all mode. The secondary tint applies only when the user is
                        // authorized and getAvailabilityHint returns non-null for that status, and
                        // otherwise the tint is null.
                        StatusBadge(
                            status = status,
                            isActive = state.value.status == status,
                            rating = if (isTransfersMarkAll && status == Status.DONE) state.value.rating else null,
                            tint = if (isAuthorized && getAvailabilityHint(context, status) != null) {
                                MaterialTheme.colors.secondaryTextColor()
                            } else {
                                null
                            }
                        )
                        Text(
                            stringResource(status.getLabelRes()),
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.rate_state_text_top_margin)),
                            color = if (state.value.status == status) {
                                MaterialTheme.colors.primaryTextColor()
                            } else {
                                MaterialTheme.colors.secondaryTextColor()
                            },
                            fontSize = with(density) { dimensionResource(R.dimen.rate_state_text_size).toSp() },
                            fontFamily = loadFontFamily(R.font.pt_sans_narrow_dl, R.font.pt_sans_narrow),
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        // For example, a plain title with status DONE shows the panel, and a season or episode
        // always shows it unless the sheet is comment-only. Changing the status away from DONE on
        // a plain title animates the panel out.
        androidx.compose.animation.AnimatedVisibility(
            visible = !isCommentOnly &&
                (state.value.status == Status.DONE || seasonCheck != null || episodeInfo != null)
        ) {
            // The State object itself is passed, not its value, so the panel reads the latest
            // status and rating each time it recomposes.
            RatingPanel(seasonCheck, episodeInfo, isTransfersMarkAll, state, onStatusClicked, onRatingClicked)
        }

        // Comment input with a placeholder shown while it is empty and unfocused
        Box(
            modifier = Modifier
                .zIndex(1f)
                .padding(
                    start = dimensionResource(R.dimen.rate_input_horizontal_margin),
                    top = if (isTransfersMarkAll) 4.dp else 10.dp,
                    end = dimensionResource(R.dimen.rate_input_horizontal_margin),
                    bottom = 15.dp
                )
        ) {
            // Focus state drives the placeholder's alpha below, so it must survive recomposition.
            val isFocused = remember { mutableStateOf(false) }
            val (focusRequester) = remember { FocusRequester.createRefs() }
            // The requester and the coroutine scope are used by onTextLayout to scroll the cursor
            // into view.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            val coroutineScope = rememberCoroutineScope()
            val keyboardController = LocalSoftwareKeyboardController.current

            // The placeholder sits under the field in the same Box. It is hidden with alpha 0
            // instead of being removed, so the Box keeps its size when the user focuses or types.
            // Its text depends on isCommentOnly.
            Text(
                stringResource(if (isCommentOnly) R.string.status_your_comment else R.string.status_if_wont_comment),
                modifier = Modifier.alpha(if (!isFocused.value && message.value.text.isEmpty()) 1f else 0f),
                color = MaterialTheme.colors.secondaryTextColor(),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = MaterialTheme.colors.surface,
                    fontSize = with(density) { dimensionResource(R.dimen.rate_initial_text_size).toSp() },
                    letterSpacing = 0.sp
                )
            )
            // Any edit that would make the text longer than maxRating characters is dropped whole,
            // together with its selection change. For example, with a limit of 500 and 498
            // characters, pasting 5 characters leaves the field unchanged, and onMessageChanged is
            // called only for accepted edits.
            BasicTextField(
                value = message.value,
                onValueChange = { newValue ->
                    if (newValue.text.length <= maxRating) {
                        // The local state must be updated here, because BasicTextField shows only
                        // the value passed in, and without this line typing would have no visible
                        // effect.
                        message.value = newValue
                        onMessageChanged(newValue.text)
                    }
                },
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .bringIntoViewRequester(bringIntoViewRequester),
                textStyle = MaterialTheme.typography.subtitle1.copy(
                    color = MaterialTheme.colors.surface,
                    fontSize = with(density) { dimensionResource(R.dimen.rate_initial_text_size).toSp() },
                    letterSpacing = 0.sp
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                onTextLayout = { layoutResult ->
                    val cursorRect = layoutResult.getCursorRect(message.value.selection.end)
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView(cursorRect) }
                },
                cursorBrush = SolidColor(MaterialTheme.colors.onPrimary)
            )
        }

        // Export targets and character counter
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .background(MaterialTheme.colors.onSecondary)
                .padding(horizontal = dimensionResource(R.dimen.rate_input_horizontal_margin)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon buttons pack at the start of the row, and the weighted spacer pushes the
            // counter to the end.
            Row {
                // The export targets of the app's country are read from context on every
                // recomposition of this row.
                for (exportType in getUserPreferences(context).country.availableFor()) {
                    // Only VKontakte and Twitter have an icon; any other type gets no button.
                    val icon = when (exportType) {
                        ExportParams.VKONTAKTE -> ExportIcons.vkontakteIcon
                        ExportParams.TWITTER -> ExportIcons.twitterIcon
                        else -> null
                    }
                    if (icon != null) {
                        IconButton(onClick = { onExportTypeClicked(exportType) }) {
                            Icon(painter = painterResource(icon.id), contentDescription = exportType.name)
                        }
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            // The counter shows the accepted length against the limit, for example "12 / 500".
            // Because longer edits are rejected, the left number never exceeds the right one.
            Text(
                "${message.value.text.length} / $maxRating",
                modifier = Modifier.padding(10.dp),
                color = colorResource(R.color.gray3),
                fontSize = with(density) { dimensionResource(R.dimen.rate_input_symbols_text_size).toSp() },
                letterSpacing = 0.sp,
                textAlign = TextAlign.End
            )
        }

        // Cancel and submit buttons
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole left half of the row, not just the label, is clickable and closes through
            // onCloseClicked.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(MaterialTheme.colors.panelBackground)
                    .borders(top = true)
                    .clickable { onCloseClicked() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.status_button_cancel),
                    color = MaterialTheme.colors.primaryTextColor(),
                    fontSize = with(density) { dimensionResource(R.dimen.rate_button_text_size).toSp() },
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
            // When isZabytaiRatingEnabled and isStatusEnabled are both false, the label is
            // status_button_delete_rating if isRatingEnabled is true and button_send otherwise; in
            // every other case it is status_button_delete. The button is enabled when any of the
            // four flags is true, so with all four false it shows button_send and is disabled. The
            // context is passed to onSubmitClicked when the button is clicked.
            TextButtonWithDefaults(
                stringResource(
                    if (!isZabytaiRatingEnabled && !isStatusEnabled) {
                        if (isRatingEnabled) R.string.status_button_delete_rating else R.string.button_send
                    } else {
                        R.string.status_button_delete
                    }
                ),
                { onSubmitClicked(context) },
                Modifier.weight(1f),
                isTransfersEnabled || isZabytaiRatingEnabled || isStatusEnabled || isRatingEnabled
            )
        }
    }
}
