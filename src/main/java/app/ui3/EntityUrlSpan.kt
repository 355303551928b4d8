/*
 * URL span that, when tapped, parses its own URL together with the optional entityId into an
 * EntityType and routes it through EntityType.navigate using the tapped view's context and
 * NavController.
 */
package app.ui3

import android.net.Uri
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.navigation.findNavController
import com.cytavio.domain.entities.EntityType

class EntityUrlSpan(uri: Uri, val entityId: String?) : URLSpan(uri.toString()) {
    override fun onClick(widget: View) {
        val url = url
        val type = EntityType.fromUri(Uri.parse(url), entityId)
        // findNavController throws if the widget has no NavController among its ancestors.
        type.navigate(widget.context, widget.findNavController())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The link keeps its link styling from super but is drawn without an underline.
        ds.isUnderlineText = false
    }
}
