package app.editprofile

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cytavio.kinoriumapp.R

import java.io.InputStream

import kotlinx.coroutines.CoroutineScope

import profile.ProfileFormState

/**
 * Bottom sheet options for the profile photo: gallery, camera, and delete when a photo is set.
 */
class ModalBottomSheetContent(
    private val scope: CoroutineScope,
    private val photoRequest: ModalBottomSheetState,
    private val galleryLauncher: ManagedActivityResultLauncher<*, *>,
    private val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    private val onDeletePhoto: (InputStream?) -> Unit,
    private val photoUriState: State<Uri>,
    private val profileState: MutableState<ProfileFormState>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Text(
            text = stringResource(id = R.string.login_photo_gallery),
            modifier = Modifier
                .clickable(onClick = remember(scope, photoRequest, galleryLauncher) {
                    OpenGalleryAction(scope, galleryLauncher, photoRequest)
                })
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
        )
        Text(
            text = stringResource(id = R.string.login_take_photo),
            modifier = Modifier
                .clickable(onClick = remember(scope, photoRequest, cameraLauncher) {
                    TakePhotoAction(scope, cameraLauncher, photoRequest)
                })
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
        )
        // Delete is offered only when photoUriState is not Uri.EMPTY, which this sheet treats as
        // having no photo.
        if (photoUriState.value != Uri.EMPTY) {
            Text(
                text = stringResource(R.string.alert_button_delete),
                modifier = Modifier
                    .clickable(onClick = remember(scope, photoRequest, onDeletePhoto) {
                        DeletePhotoAction(scope, photoRequest, onDeletePhoto, profileState)
                    })
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                color = colorResource(R.color.redStatusColor)
            )
        }
    }
}
