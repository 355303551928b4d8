/*
 * Opens a web address either in an external browser app or in a Custom Tab. External opening needs
 * three things: the caller asks for it, the device is on API 24 or later, and the address contains
 * one of three listed hosts. Such addresses go through up to two intent attempts. All other
 * addresses open in a default Custom Tab.
 */
package app.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_MAIN
import android.content.Intent.ACTION_VIEW
import android.content.Intent.CATEGORY_APP_BROWSER
import android.content.Intent.CATEGORY_BROWSABLE
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import app.display.Logger2
import app.di.ServiceLocator

fun openUrl(context: Context, url: Uri, tryOpenExternalBrowser: Boolean) {
    if (tryOpenExternalBrowser && Build.VERSION.SDK_INT >= 24) {
        val urlString = url.toString()
        // contains matches anywhere in the string, so a listed host that appears only in a path or
        // query also takes this branch.
        if (urlString.contains("movie-catalog.example") || urlString.contains("imdb.com") || urlString.contains("kinopoisk.ru")) {
            try {
                context.startActivity(Intent.makeMainSelectorActivity(ACTION_MAIN, CATEGORY_APP_BROWSER).apply {
                    data = url
                })
            } catch (e: ActivityNotFoundException) {
                // In the fallback, the selector carries a bare http Uri, so only apps that handle
                // browsable http links can resolve the intent. The real address stays as the
                // intent's data.
                try {
                    val selectorIntent = Intent().setAction(ACTION_VIEW).addCategory(CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null))
                    context.startActivity(Intent().setAction(ACTION_VIEW).addCategory(CATEGORY_BROWSABLE).setData(url).apply {
                        this.selector = selectorIntent
                    })
                } catch (e: ActivityNotFoundException) {
                    ServiceLocator[Logger2::class.java].exception(e)
                }
            }
            // This returns even when both attempts failed, so these addresses never fall through
            // to the Custom Tab.
            return
        }
    }
    CustomTabsIntent.Builder().build().apply {
        this.intent.data = url
        context.startActivity(intent, startAnimationBundle)
    }
}

/** The address as a Uri; a null or blank one gives Uri.EMPTY. */
fun String?.nonEmptyUri(): Uri = if (isNullOrBlank()) Uri.EMPTY else Uri.parse(this)
