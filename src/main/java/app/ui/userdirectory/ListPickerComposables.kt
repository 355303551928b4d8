/*
 * Builds a bottom-sheet list picker: a header, a body that shows either a paged list of user
 * directories or an edit form for one directory, and a bottom button that cancels or saves. The
 * overload taking the fragment and view model builds the handlers and passes them to
 * DirectoryEditForm. That form reads the model's count, paging flow and entity type, and picks
 * Edit mode when a directory is passed in and Select mode otherwise. The inner DirectoryPane keeps
 * the current mode and a working copy of the edited directory in remembered state.
 * PersonalListPicker changes that copy, and Save hands it to onSaveClick.
 */
package app.ui.userdirectory

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import ui.components.TextButton
import com.cytavio.domain.entities.DirectoryDisplayMode
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.viewmodel.UserDirectoryListViewModel
import app.extension.borders
import app.fragments.compose.BottomSheetFragment
import app.theme.divider
import app.theme.gradientEnd
import app.theme.gradientStart
import app.theme.placeholderText
import app.theme.secondaryBackground
import app.compose3.PagingList
import app.compose3.SettingsSwitch

/**
 * Edit form for one directory. It never holds its own copy: each control writes a new value into
 * the caller's MutableState with copy(), and the caller recomposes from it. Because mutableStateOf
 * uses structural equality by default, writing a copy equal to the current value triggers no
 * recomposition.
 */
@Composable
fun PersonalListPicker(
    userDirectory: MutableState<UserDirectory>
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val isFocused = remember { mutableStateOf(false) }
    // The destructured requester is attached to the text field below. LaunchedEffect(Unit) runs
    // once after the form enters composition, when that modifier is already attached, so the title
    // field gets focus as soon as the form opens.
    val (focusRequester) = remember { FocusRequester.createRefs() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    val placeholder = stringResource(id = R.string.personal_lists_picker_placeholder_list_title)
    // The placeholder is hidden whenever the field holds text.
    val alpha = if (userDirectory.value.title.isNotEmpty()) {
        // Hiding the placeholder by alpha keeps its Text in layout, so the field's box keeps its
        // height whether the field is empty or not.
        0f
    } else {
        1f
    }

    // Each handler rebuilds the whole directory and changes one field, so every other field the
    // caller set, such as id or entityType, is carried over as is.
    val onDirectoryTitleChange = { title: String ->
        userDirectory.value =
            userDirectory.value.copy(title = title)
        Unit
    }

    val onPrivateStateChange = { isPrivate: Boolean ->
        userDirectory.value =
            userDirectory.value.copy(isPrivate = isPrivate)
        Unit
    }

    val onHideWatchedToggle = { hasAutoDelete: Boolean ->
        userDirectory.value =
            userDirectory.value.copy(hasAutoDelete = hasAutoDelete)
        Unit
    }
    val selectedEntityType = userDirectory.value.entityType
    Column {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .borders(bottom = true)
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = placeholder,
                modifier = Modifier.alpha(alpha),
                color = MaterialTheme.colors.placeholderText,
                style = MaterialTheme.typography.body1
            )
            // The selection handle and the highlight behind selected text use the same colour, the
            // highlight at 40% opacity. These colours apply only inside this provider, so only the
            // title field uses them.
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = colorResource(id = R.color.yellow2),
                    backgroundColor = colorResource(id = R.color.yellow2).copy(alpha = 0.4f)
                )
            ) {
                // Single-line field; the Done action only hides the keyboard and leaves the title
                // as typed. The keyboard controller may be null, in which case Done does nothing.
                BasicTextField(
                    value = userDirectory.value.title,
                    onValueChange = onDirectoryTitleChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { isFocused.value = it.isFocused },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
                )
            }
        }
        SettingsSwitch(
            title = stringResource(id = R.string.personal_lists_picker_label_private_list),
            checked = userDirectory.value.isPrivate,
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .borders(bottom = true)
                .heightIn(min = 44.dp)
                .padding(horizontal = 15.dp),
            onCheckedChange = onPrivateStateChange
        )

        // The auto-delete switch appears only for movie lists that are not future lists. For other
        // lists the stored hasAutoDelete value is neither shown nor reset.
        if (selectedEntityType is EntityType.MovieEntity && !userDirectory.value.isFuture) {
            SettingsSwitch(
                title = stringResource(id = R.string.personal_lists_picker_label_delete_watched),
                checked = userDirectory.value.hasAutoDelete,
                modifier = Modifier
                    .background(MaterialTheme.colors.surface)
                    .borders(bottom = true)
                    .heightIn(min = 44.dp)
                    .padding(horizontal = 15.dp),
                onCheckedChange = onHideWatchedToggle
            )
        }

        // The entity type can only be chosen while a new list is being created
        if (userDirectory.value.id.isBlank() && userDirectory.value.entityType.id == 0) {
            // Two equal-width options split by a divider; the selected one is filled with the
            // primary colour.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surface)
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clicking stores the option instance from this list into the directory, and
                // isSelected compares the stored type with each option by ==. Both options have id
                // 0, so after a pick the row's own condition (entity type id 0) still holds and
                // the selector stays visible, letting the user switch again.
                val listOfTypes = listOf<EntityType>(EntityType.MovieEntity(0, null), EntityType.PersonEntity(0, null))

                listOfTypes.forEach { type ->
                    val isSelected = userDirectory.value.entityType == type
                    Box(
                        modifier = Modifier
                            .height(44.dp)
                            .weight(1f)
                            .background(
                                if (isSelected) {
                                    MaterialTheme.colors.primary
                                } else {
                                    MaterialTheme.colors.secondaryBackground
                                }
                            )
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                userDirectory.value = userDirectory.value.copy(entityType = type)
                            }
                    ) {
                        val title = if (type is EntityType.MovieEntity) {
                            R.string.type_personal_list_movie
                        } else {
                            R.string.type_personal_list_person
                        }
                        Text(
                            text = stringResource(id = title),
                            modifier = Modifier.align(Alignment.Center),
                            color = if (isSelected) {
                                MaterialTheme.colors.onPrimary
                            } else {
                                MaterialTheme.colors.onSurface
                            },
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    }
                    // A divider follows every option except the person one, so with these two
                    // options exactly one 1dp line sits between them.
                    if (type !is EntityType.PersonEntity) {
                        Box(
                            modifier = Modifier
                                .background(MaterialTheme.colors.divider)
                                .width(1.dp)
                                .fillMaxHeight()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Header, body and action button for one pane, driven by a local mode that starts as displayMode.
 * In Select mode the list's create row switches this pane into Edit by itself, without the caller,
 * and the back arrow returns it to the caller's mode. editedDirectory is the working copy that the
 * form changes and Save sends.
 */
@Composable
fun ColumnScope.DirectoryPane(
    pagerFlow: Flow<PagingData<UserDirectory>>,
    displayMode: DirectoryDisplayMode,
    directoryCount: Int,
    showAdd: Boolean,
    isAddingToList: Boolean,
    type: EntityType,
    onDirectoryClick: (UserDirectory) -> Unit,
    confirmDirectoryDelete: suspend (UserDirectory) -> Boolean,
    onDirectoryDelete: (UserDirectory) -> Unit,
    onCancelClick: () -> Unit,
    onSaveClick: (UserDirectory) -> Unit
) {
    // Keyed on displayMode, so a new mode from the caller replaces any mode the pane switched to
    // itself.
    val currentMode = remember(displayMode) {
        mutableStateOf(displayMode)
    }
    // Keyed on the current mode, so each mode change resets the working copy: to the Edit mode's
    // directory, or to UserDirectory.empty in Select mode. Edits are lost on Back, for example.
    val editedDirectory = remember(currentMode.value) {
        mutableStateOf(
            (currentMode.value as? DirectoryDisplayMode.Edit)?.directory ?: UserDirectory.empty
        )
    }

    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .height(50.dp)
            .fillMaxWidth()
            .borders(bottom = true)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        // The arrow appears only when the pane is in Edit but the caller asked for another mode,
        // that is after the create row was used. When the caller itself passes Edit there is no
        // way back. Clicking restores the caller's mode, which also resets the working copy.
        if (currentMode.value is DirectoryDisplayMode.Edit && displayMode !is DirectoryDisplayMode.Edit) {
            IconButton(
                onClick = { currentMode.value = displayMode },
                modifier = Modifier
                    .height(50.dp)
                    .aspectRatio(1f)
                    .align(Alignment.CenterStart)
            ) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        }
        // Checked in order: Edit on a directory with a blank id reads as creating, any other Edit
        // as editing. Only outside Edit do isAddingToList, then showAdd, pick the title.
        val titleRes = when {
            currentMode.value is DirectoryDisplayMode.Edit &&
                (currentMode.value as DirectoryDisplayMode.Edit).directory.id.isBlank() ->
                R.string.personal_lists_picker_label_create_list
            currentMode.value is DirectoryDisplayMode.Edit -> R.string.personal_lists_picker_label_edit_list
            isAddingToList -> R.string.personal_lists_picker_label_add_to_a_list
            showAdd -> R.string.title_my_lists
            else -> R.string.import_settings_lists
        }
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.padding(15.dp),
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }

    // Edit shows the form bound to the working copy; Select shows the paged list, with the row
    // count passed on to size it.
    when (currentMode.value) {
        is DirectoryDisplayMode.Edit -> PersonalListPicker(userDirectory = editedDirectory)
        is DirectoryDisplayMode.Select -> DirectoryList(
            pagerFlow,
            showAdd,
            // One extra row is reserved for the "create list" item
            directoryCount + if (showAdd) 1 else 0,
            onDirectoryClick,
            {
                // The new directory starts from the empty one with the pane's entity type. A movie
                // type, for example, makes the auto-delete switch appear unless the empty
                // directory is a future one.
                currentMode.value = DirectoryDisplayMode.Edit(UserDirectory.empty.copy(entityType = type))
            },
            confirmDirectoryDelete,
            onDirectoryDelete
        )
    }

    // One button serves both modes: Save sends the current working copy, Cancel just calls
    // onCancelClick.
    val buttonLabel = when (currentMode.value) {
        is DirectoryDisplayMode.Edit -> R.string.personal_lists_picker_label_save
        is DirectoryDisplayMode.Select -> R.string.alert_button_cancel
    }
    val onButtonClick = {
        when (currentMode.value) {
            is DirectoryDisplayMode.Edit -> onSaveClick(editedDirectory.value)
            is DirectoryDisplayMode.Select -> onCancelClick()
        }
    }
    // Saving is only possible when the edited list differs from the initial one
    val isEnabled = currentMode.value is DirectoryDisplayMode.Select ||
        (currentMode.value as? DirectoryDisplayMode.Edit)?.directory != editedDirectory.value
    // The enabled and disabled text colours are identical in each mode, so the text colour does
    // not change when Save becomes enabled.
    val contentColor = when (currentMode.value) {
        is DirectoryDisplayMode.Edit -> colorResource(id = R.color.white90)
        is DirectoryDisplayMode.Select -> MaterialTheme.colors.onSurface
    }
    val disabledContentColor = when (currentMode.value) {
        is DirectoryDisplayMode.Edit -> colorResource(id = R.color.white90)
        is DirectoryDisplayMode.Select -> MaterialTheme.colors.onSurface
    }
    // A gradient for Save and a solid secondary background for Cancel.
    val buttonBackground: Brush = when (currentMode.value) {
        is DirectoryDisplayMode.Edit -> Brush.linearGradient(
            listOf(MaterialTheme.colors.gradientStart, MaterialTheme.colors.gradientEnd)
        )
        is DirectoryDisplayMode.Select -> SolidColor(MaterialTheme.colors.secondaryBackground)
    }
    // Arguments are passed by position, so their order must match TextButton's parameter order.
    TextButton(
        stringResource(id = buttonLabel),
        onButtonClick,
        Modifier.fillMaxWidth(),
        isEnabled,
        false,
        contentColor,
        disabledContentColor,
        buttonBackground
    )
}

/**
 * Connects the picker to the fragment and view model. Tap, delete and save become handler objects
 * kept by remember and rebuilt only when their listed keys change. The delete check ignores which
 * directory it gets and always asks through deleteListConfirm with this context. Cancel tells the
 * sheet it was hidden.
 */
@Composable
fun ColumnScope.DirectoryPane(
    dialog: BottomSheetFragment,
    directoryModel: UserDirectoryListViewModel,
    directory: UserDirectory?,
    currentUser: UserConvertible,
    showAdd: Boolean,
    getNote: () -> String,
    setNote: (String) -> Unit
) {
    val context = LocalContext.current
    // Picking or saving hands the row to the model and closes the sheet. The delete
    // confirmation suspends until the alert is answered: only OK gives true.
    DirectoryEditForm(
        model = directoryModel,
        directory = directory,
        showAdd = showAdd,
        onDirectoryClick = remember(directoryModel, dialog, currentUser) {
            DirectoryTapHandler(directoryModel, dialog, getNote, setNote, currentUser, context)
        },
        confirmDirectoryDelete = { _ ->
            deleteListConfirm(context)
        },
        onDirectoryDelete = remember(directoryModel) { DirectoryOpenHandler(directoryModel) },
        onCancelClick = {
            dialog.onSheetHidden()
        },
        onSaveClick = remember(directoryModel, directory, dialog) {
            DirectoryRenameHandler(directoryModel, directory, context, dialog)
        }
    )
}

/**
 * Turns model state into the pane's inputs. A non-null directory means Edit mode and also sets
 * isAddingToList. A missing count becomes 0, and a missing entity type falls back to a movie type
 * with id 0.
 */
@Composable
fun ColumnScope.DirectoryEditForm(
    model: UserDirectoryListViewModel,
    directory: UserDirectory?,
    showAdd: Boolean,
    onDirectoryClick: (UserDirectory) -> Unit,
    confirmDirectoryDelete: suspend (UserDirectory) -> Boolean,
    onDirectoryDelete: (UserDirectory) -> Unit,
    onCancelClick: () -> Unit,
    onSaveClick: (UserDirectory) -> Unit
) {
    // Re-collected as Compose state, so a new totalCount recomposes the pane and resizes the list.
    val state by model.getDataLiveData().collectAsState()
    DirectoryPane(
        pagerFlow = model.pagingFlow,
        displayMode = if (directory != null) {
            DirectoryDisplayMode.Edit(directory)
        } else {
            DirectoryDisplayMode.Select()
        },
        directoryCount = state?.totalCount ?: 0,
        showAdd = showAdd,
        isAddingToList = directory != null,
        type = model.entityType ?: EntityType.MovieEntity(0, null),
        onDirectoryClick = onDirectoryClick,
        confirmDirectoryDelete = confirmDirectoryDelete,
        onDirectoryDelete = onDirectoryDelete,
        onCancelClick = onCancelClick,
        onSaveClick = onSaveClick
    )
}

/**
 * Paged list of directories. entityId is used as a row count: the caller passes the directory
 * count plus the create row. Here onCancelClick is the callback the pane passes in to switch into
 * Edit for a new list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.DirectoryList(
    pagerFlow: Flow<PagingData<UserDirectory>>,
    showAdd: Boolean,
    entityId: Int,
    onDirectoryClick: (UserDirectory) -> Unit,
    onCancelClick: () -> Unit,
    confirmDirectoryDelete: suspend (UserDirectory) -> Boolean,
    onDirectoryDelete: (UserDirectory) -> Unit
) {
    // Example: 3 directories with showAdd gives 4 rows, a cap of 176dp. A count of 0 without
    // showAdd falls back to 10 rows, a cap of 440dp.
    val listState = rememberLazyListState()
    // Without a known count the list is limited to the height of ten rows
    val visibleRows = if (entityId > 0) entityId else 10

    // weight with fill=false lets the list shrink to its content but never take more than the
    // space left in the column. The nested-scroll interop connection passes scrolling on to the
    // view-based bottom sheet. On error or an empty page, nothing is drawn.
    PagingList(
        pagerFlow = pagerFlow,
        tag = "directoryList",
        modifier = Modifier
            .weight(1f, fill = false)
            .heightIn(max = 44.dp * visibleRows)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = listState,
        errorContent = { },
        emptyContent = { },
        // The create row, then the lists: the owner's lists swipe away (after the confirmation).
        itemContent = DirectoryListItemsLambda(onCancelClick, showAdd, confirmDirectoryDelete, onDirectoryDelete, onDirectoryClick)
    )
}
