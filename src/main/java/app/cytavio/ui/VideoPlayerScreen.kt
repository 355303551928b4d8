package app.cytavio.ui

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import com.cytavio.kinoriumapp.R

/**
 * Shows a web page from source in a WebView on a dark background, with a button pinned to the
 * top-end corner that calls onBack. In landscape the player fills the screen. In portrait it spans
 * the width at a 16:9 ratio. The view is created once by the AndroidView factory and has no update
 * block.
 */
@Composable
fun VideoPlayerScreen(source: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    var currentOrientation by remember { mutableIntStateOf(context.getResources().getConfiguration().orientation) }
    LaunchedEffect(key1 = configuration) {
        currentOrientation = configuration.orientation
    }
    // Portrait height follows from width. For example, a width of 1080 px gives 1080 / (16 / 9) =
    // 607.5 px of player.
    val viewHeightModifier = if (configuration.orientation == ORIENTATION_LANDSCAPE) {
        Modifier.fillMaxSize()
    } else {
        Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black90), shape = RectangleShape),
        contentAlignment = Alignment.Center
    )
    {
        // The factory runs only when the view is first created, so a later change to source does
        // not reload the page.
        AndroidView(factory = { context ->
            WebView(context).apply {
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setLayoutParams(layoutParams)
                // JavaScript and DOM storage are enabled so embedded players that need scripts and
                // local storage can run.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Setting a plain WebViewClient keeps link navigation inside this WebView. The
                // WebChromeClient handles page requests such as fullscreen or media prompts.
                webViewClient = WebViewClient()
                webChromeClient = WebChromeClient()
                // Only the exact text autoplay=0 is switched, so "?autoplay=0&x=1" becomes
                // "?autoplay=1&x=1". A URL without that text loads unchanged.
                loadUrl(source.replace("autoplay=0", "autoplay=1"))
            }

        }, modifier = viewHeightModifier)

        // Aligned TopEnd inside the centered Box, the button sits in the top-right corner in
        // left-to-right layouts.
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {

        }

    }
}
