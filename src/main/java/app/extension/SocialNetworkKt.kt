/*
 * Maps export targets to find-friends icon and title resources, and maps a stored description
 * string back to a target. isLinked looks up the user's external entry keyed by the target's
 * value. It is true only when that entry exists and has export enabled.
 */
package app.extension

import app.model.User
import app.export.ExportParams
import com.cytavio.kinoriumapp.R

fun ExportParams.isLinked(user: User): Boolean = user.external[value]?.isExportEnabled == true

/**
 * Targets with no find-friends entry yield 0 here and in titleRes, meaning no resource.
 */
val ExportParams.iconRes: Int
    get() = when (this) {
        ExportParams.VKONTAKTE -> R.drawable.find_friends_vkontakte
        ExportParams.FACEBOOK -> R.drawable.find_friends_facebook
        ExportParams.TWITTER -> R.drawable.find_friends_x
        ExportParams.CONTACTS -> R.drawable.find_friends_contacts
        ExportParams.NONE, ExportParams.GOOGLE,
        ExportParams.GPLUS, ExportParams.ODNOKLASSNIKI,
        ExportParams.TELEGRAM, ExportParams.APPLE -> 0
    }

val ExportParams.titleRes: Int
    get() = when (this) {
        ExportParams.FACEBOOK -> R.string.find_friends_facebook
        ExportParams.CONTACTS -> R.string.find_friends_contacts
        ExportParams.VKONTAKTE -> R.string.find_friends_vkontakte
        ExportParams.TWITTER -> R.string.find_friends_twitter
        ExportParams.NONE, ExportParams.GOOGLE,
        ExportParams.GPLUS, ExportParams.ODNOKLASSNIKI,
        ExportParams.TELEGRAM, ExportParams.APPLE -> 0
    }

/**
 * An unmatched description falls back to NONE. If several entries shared a value, the first in
 * declaration order would win.
 */
fun fromDescription(description: String): ExportParams = ExportParams.entries
    .find { it.value == description } ?: ExportParams.NONE
