/*
 * Runs a Compose profile editor whose photo comes from a modal bottom sheet offering gallery,
 * camera or delete. Gallery asks for storage permission, then picks an image; camera asks for
 * camera permission, then shoots into a cache file; both routes end in an oval 1:1 crop. A
 * successful crop stores the cropped Uri in the local userState and passes an opened stream to
 * onImageUpdate, while delete clears the image and passes null. Local user and password state, the
 * sheet trigger and every callback are handed to ProfileEditPageContent, and submit runs in the
 * composition's coroutine scope.
 */
package app.editprofile

import android.Manifest
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.auth2.AuthFormState
import app.model.User
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import java.io.File
import java.io.InputStream
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The field callbacks are passed straight through; only image changes also edit the local
 * userState copy.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditProfileScreen(
    user: User,
    formState: AuthFormState,
    isLoading: Boolean,
    onNameUpdate: (String) -> Unit,
    onSurnameUpdate: (String) -> Unit,
    onNicknameUpdate: (String) -> Unit,
    onEmailUpdate: (String) -> Unit,
    onPasswordUpdate: (String) -> Unit,
    onImageUpdate: (InputStream?) -> Unit,
    onSubmit: suspend () -> Unit,
) {
    val density = LocalDensity.current
    // Converts 100dp to whole pixels for the image request, e.g. 200 px at density 2.0.
    val photoSizePx = with(density) { 100.dp.roundToPx() }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // remember has no key, so the copy is seeded once and a new user argument does not reset it.
    val userState = remember { mutableStateOf(user.copy()) }
    val passwordState = remember { mutableStateOf("") }

    val showBottomSheet = remember { mutableStateOf(true) }

    // Recomputes only when userState changes and yields Uri.EMPTY when the user has no image.
    val photoSize by remember {
        derivedStateOf { userState.value.image?.userImageUri(photoSizePx) ?: Uri.EMPTY }
    }

    // Temporary file in the cache that the camera writes the taken photo into
    val uri = remember {
        // createTempFile adds its own unique part after this millisecond prefix.
        val fileName = "JPEG_" + Date().time + "_"
        val directory = File(context.cacheDir, "photo")
        if (!directory.exists()) {
            directory.mkdir()
        }
        // Runs once per composition, so every camera shot reuses and overwrites this one file; the
        // authority must match the app's declared FileProvider.
        FileProvider.getUriForFile(
            context,
            "com.cytavio.kinoriumapp.provider",
            File.createTempFile(fileName, ".jpg", directory)
        )
    }

    val borderWidth = with(density) { 4.dp.toPx() }
    val photoColor = colorResource(R.color.white50)

    val cropPhotoLauncher =
        rememberLauncherForActivityResult(contract = CropImageContract()) { result ->
            if (result.isSuccessful) {
                // A failed crop or a null uriContent leaves both local state and onImageUpdate
                // untouched.
                result.uriContent?.let { croppedUri ->
                    userState.value = userState.value.copy(image = UriTemplate(croppedUri.toString()))
                    // The stream is handed to onImageUpdate without being closed here; a null
                    // stream skips the callback but the preview already shows the crop.
                    context.contentResolver.openInputStream(croppedUri)
                        ?.let {
                            onImageUpdate(it)
                        }
                }
            }
        }

    // GetContent yields null when the user cancels, in which case nothing is cropped.
    val getPhotoLauncher = rememberLauncherForActivityResult(GetContent()) { imageUri ->
        imageUri?.let { launchCropper(cropPhotoLauncher, it) }
    }

    val galleryPermissionLauncher =
        rememberLauncherForActivityResult(RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) {
                getPhotoLauncher.launch("image/*")
            }
        }

    val takePhotoLauncher =
        rememberLauncherForActivityResult(TakePicture()) { success ->
            if (success) {
                // TakePicture has written into the cache file, which the cropper then reads.
                launchCropper(cropPhotoLauncher, uri)
            }
        }

    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(RequestPermission()) { granted ->
            if (granted) {
                takePhotoLauncher.launch(uri)
            }
        }

    // The sheet starts hidden and is shown only through onPhotoClick.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    ModalBottomSheetLayout(
        sheetContent = {
            EditPhotoSheetContent(
                photoUrl = photoSize,
                onGalleryClick = {
                    scope.launch { sheetState.hide() }
                    galleryPermissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                },
                onCameraClick = {
                    scope.launch { sheetState.hide() }
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                },
                onDeleteClick = {
                    scope.launch {
                        // hide suspends until the sheet closes, so the image is cleared only
                        // afterwards, unlike the gallery and camera paths, which request
                        // permission without waiting.
                        sheetState.hide()
                        userState.value = userState.value.copy(image = UriTemplate(""))
                        onImageUpdate(null)
                    }
                },
            )
        },
        sheetState = sheetState,
        scrimColor = colorResource(R.color.black25),
    ) {
        // Receives both the original user and the editable userState copy.
        ProfileEditPageContent(
            user = user,
            formState = formState,
            isLoading = isLoading,
            userState = userState,
            passwordState = passwordState,
            showBottomSheet = showBottomSheet,
            photoState = photoSize,
            borderWidth = borderWidth,
            photoColor = photoColor,
            onNameChange = onNameUpdate,
            onSurnameChange = onSurnameUpdate,
            onNicknameChange = onNicknameUpdate,
            onEmailChange = onEmailUpdate,
            onPasswordChange = onPasswordUpdate,
            onPhotoClick = { scope.launch { sheetState.show() } },
            onSubmit = { scope.launch { onSubmit() } },
            scope = scope,
            context = context,
        )
    }
}

fun launchCropper(
    launcher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>,
    uri: Uri,
) {
    // Requests a fixed 1:1 oval crop with guidelines off, matching the round profile photo.
    launcher.launch(
        CropImageContractOptions(
            uri,
            CropImageOptions(
                cropShape = CropImageView.CropShape.OVAL,
                guidelines = CropImageView.Guidelines.OFF,
                fixAspectRatio = true,
                aspectRatioX = 1,
                aspectRatioY = 1,
            )
        )
    )
}
