/*
 * Records the outcome of the permission request on the dialog.
 */
package app.auth

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.SelectImageBottomSheetDialog

internal class PermissionResultCallback(
    private val dialog: SelectImageBottomSheetDialog,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(permissions: Map<String, Boolean>) {
        dialog.run {
            // An absent storage entry still counts as requested; only an explicit false clears it.
            // A camera entry must be explicitly true to enable cropping.
            this.permissionsRequested = permissions[storagePermission] != false
            this.cropEnabled = permissions[Manifest.permission.CAMERA] == true
        }
    }
}
