package util

import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import app.dialog.runWithContext
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After the e-mail with a link was sent: says so, and its second button opens a mail app.
 */
suspend fun Context.openMailChooser() {
    val context = this
    // The dialog is shown on the main thread, and the mail apps are looked up only when it
    // returns false.
    val canceled: Boolean = withContext(Dispatchers.Main) {
        context.runWithContext(
            context.getString(R.string.registration_label_confirmation_email_has_been_sent),
            R.string.restore_password_alert_button_open_mail
        )
    }
    if (!canceled) {
        val emailIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("mailto:")
        )
        val packageManager = context.packageManager
        val resolvedActivityList =
            packageManager.queryIntentActivities(emailIntent, 0)

        // If no app handles mailto:, nothing is started and the method returns quietly.
        val chooserIntent = if (!resolvedActivityList.isEmpty()) {
            val first =
                Intent.createChooser(packageManager.getLaunchIntentForPackage(resolvedActivityList.first().activityInfo.packageName), "")
            // The first app is the chooser target; the remaining ones are offered as extra choices.
            val intentList = resolvedActivityList.drop(1).map { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                val label = resolveInfo.loadLabel(packageManager)
                val icon = resolveInfo.icon
                LabeledIntent(launchIntent, packageName, label, icon)
            }
            // putExtra returns the chooser itself, so that intent, with the other apps added
            // as initial entries, becomes chooserIntent.
            first.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        } else null

        chooserIntent?.let { context.startActivity(it) }
    }
}
