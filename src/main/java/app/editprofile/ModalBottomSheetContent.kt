/*
 * Emits the rows of the photo-editing sheet: gallery, camera and, only when a photo is present, a
 * red delete row. The rows are not wrapped in a layout of their own, so the caller's container
 * decides how they stack. Each row only forwards its click to the matching callback.
 */
package app.editprofile

import android.net.Uri

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cytavio.kinoriumapp.R




@Composable
fun EditPhotoSheetContent(
    photoUrl: Uri,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
        // Each row is clickable across the full width, and the padding is applied after clickable,
        // so the padded area responds to touches too.
        Text(
            text = stringResource(id = R.string.login_photo_gallery),
            modifier = Modifier
                .clickable(onClick = onGalleryClick)
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
        )
        Text(
            text = stringResource(id = R.string.login_take_photo),
            modifier = Modifier
                .clickable(onClick = onCameraClick)
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
        )
        // Uri.EMPTY means no photo, so the delete option is hidden. Any other Uri, even one that
        // points to nothing, shows it.
        if (photoUrl != Uri.EMPTY) {
            Text(
                text = stringResource(R.string.alert_button_delete),
                modifier = Modifier
                    .clickable(onClick = onDeleteClick)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                color = colorResource(R.color.redStatusColor)
            )
        }
    }
