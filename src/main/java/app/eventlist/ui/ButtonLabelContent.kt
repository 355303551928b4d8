/*
 * Draws a button label as composable row content, choosing its text colour by whether the button
 * is enabled and reading the text style and Android context from composition locals.
 */
package app.eventlist.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.cytavio.kinoriumapp.R

class ButtonLabelContent(val label: String, val enabled: Boolean) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // With changed = 16 the masked value is 16, so parametersChanged is false and the composer
        // may skip; with changed = 0 it is 0, and the body runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val style = (composer.consume(c1.bd_2.b) as c1.ad_2).g
            val context = composer.consume(LocalContext)
            // Enabled labels use R.color.white and disabled ones R.color.white30, resolved through
            // the context's resources each time the body runs.
            val color = Color(context.resources.getColor(if (enabled) R.color.white else R.color.white30))
            c1.yc_2.b(label, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
