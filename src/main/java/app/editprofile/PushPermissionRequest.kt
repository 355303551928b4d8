/*
 * Suspends while a confirm/cancel dialog is shown. If the user confirms, it opens the system
 * notification settings for this app. If they cancel, nothing happens.
 */
package app.editprofile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.cytavio.kinoriumapp.R

import app.dialog.AlertDialogResourceCoroutine

class PushPermissionRequest(private val context: Context) {
    suspend fun run() {
        val confirmed = AlertDialogResourceCoroutine(
            context,
            R.string.settings_cell_push_notifications_need_on_in_device,
            R.string.settings_title,
            R.string.alert_button_cancel,
        ).show()

        if (confirmed) {
            Intent().apply {
                when {
                    // API 26 and above opens this app's notification settings screen, which needs
                    // the package name as an extra. Older versions open the app-details screen,
                    // addressed by a package: Uri.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                    else -> {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse("package:" + context.packageName)
                    }
                }
            }.also(context::startActivity)
        }
    }
}
