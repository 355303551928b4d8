/*
 * Builds navigation arguments for user lists and movie lists, and offers a chooser of installed
 * apps that handle mailto: links after a confirmation dialog. The two builders only wrap their
 * arguments. openMailChooser must be called from a coroutine, and it starts nothing when the
 * dialog returns true or when no app resolves the mailto: intent.
 */
package app.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import app.dialog.showAlertDialog
import app.navigation.MovieListFragmentAction
import app.navigation.ReleaseInfo
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.UserListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EmailIntentHelper {



    @JvmStatic
    fun toUserList(type: UserListType, id: Int): ReleaseInfo {
        return ReleaseInfo(type = type, id = id)
    }

    /**
     * The initialFilter, collection and connectedMovie fields are always left null; title is the directory.
     */
    @JvmStatic
    fun createMovieListRequest(
        type: MovieListType,
        title: UserDirectory?,
        user: BaseUser?
    ): MovieListFragmentAction {
        return MovieListFragmentAction(
            type = type,
            initialFilter = null,
            collection = null,
            directory = title,
            user = user,
            connectedMovie = null
        )
    }

    @JvmStatic
    suspend fun openMailChooser(context: Context) {
        // Switches to the main thread to show the dialog, and suspends until the dialog returns
        // its Boolean result.
        val canceled: Boolean = withContext(Dispatchers.Main) {
            showAlertDialog(
                context,
                R.string.registration_label_confirmation_email_has_been_sent,
                R.string.alert_button_ok,
                R.string.restore_password_alert_button_open_mail
            )
        }
        // When the result is true, the method ends here and no intent is started.
        if (!canceled) {
            val emailIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("mailto:")
            )
            val packageManager = context.packageManager
            val resolvedActivityList =
                packageManager.queryIntentActivities(emailIntent, 0)

            // queryIntentActivities returns an empty list when no app handles mailto:. In that
            // case chooserIntent is null and nothing is launched.
            val chooserIntent = if (!resolvedActivityList.isEmpty()) {
                val first =
                    Intent.createChooser(packageManager.getLaunchIntentForPackage(resolvedActivityList.first().activityInfo.packageName), "")
                // The first app is the chooser target; the remaining ones are offered as extra choices.
                val intentList = resolvedActivityList.drop(1).map { resolveInfo ->
                    val packageName = resolveInfo.activityInfo.packageName
                    // Each extra app is started through its package's launch intent rather than
                    // the mailto: intent. For example, with three resolved apps the first becomes
                    // the chooser target and the other two become labelled extras.
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    val label = resolveInfo.loadLabel(packageManager)
                    val icon = resolveInfo.icon
                    LabeledIntent(launchIntent, packageName, label, icon)
                }
                // putExtra returns the same chooser intent, so that intent becomes the value of
                // the if branch.
                first.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
            } else null

            chooserIntent?.let { context.startActivity(it) }
        }
    }
}
