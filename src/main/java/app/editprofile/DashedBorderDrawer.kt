/*
 * Draws a dashed circle centred in the drawing area, reaching offset pixels beyond the area's
 * shorter half-side. Stroke width and dash values come from dimension resources converted to whole
 * pixels. They are read again on every draw call, so a resource change takes effect on the next
 * draw.
 */
package app.editprofile

import android.content.Context
import android.graphics.DashPathEffect

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import com.cytavio.kinoriumapp.R

class DashedBorderDrawer(private val offset: Float, private val context: Context, private val color: Color) :
    (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) {
        it.drawCircle(
            color = color,
            radius = it.size.minDimension / 2.0f + offset,
            style = Stroke(
                width = context.resources.getDimensionPixelSize(R.dimen.registration_image_stroke_width).toFloat(),
                pathEffect = DashPathEffect(
                    FloatArray(2) { context.resources.getDimensionPixelSize(R.dimen.registration_image_dash_width).toFloat() },
                    context.resources.getDimensionPixelSize(R.dimen.registration_image_dash_gap).toFloat()
                ).toComposePathEffect()
            )
        )
    }
}
