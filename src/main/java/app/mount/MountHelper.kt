/*
 * Places mounted content in a pixel rectangle. A View is measured with EXACTLY specs and laid out,
 * and a Drawable only gets its bounds. Render-tree nodes go through the same path using the edges
 * of their d field.
 */
package app.mount

import android.view.View
import android.graphics.drawable.Drawable
import com.facebook.litho.u0_2
import sb.i0_2
import sb.z_2

object MountHelper {

  fun mountContent(left: Int, top: Int, right: Int, bottom: Int,
                    content: Any, forceLayout: Boolean, state: i0_2?) {
    // Size comes from the edges: left 10 and right 110 give width 100, which is then measured
    // exactly.
    val width = right - left
    val height = bottom - top
    if (content is View) {
      // Measure the view, if the dimensions have changed or forceLayout is true.
      if (forceLayout ||
          content.measuredWidth != width ||
          content.measuredHeight != height) {
        content.measure(
          View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
      }
      // Layout the view, if the bounds are different or forceLayout is true.
      if (forceLayout ||
          content.left != left ||
          content.top != top ||
          content.right != right ||
          content.bottom != bottom) {
        content.layout(left, top, right, bottom)
      }
    } else if (content is Drawable) {
      content.setBounds(left, top, right, bottom)
    } else {
      // Any content that is neither a View nor a Drawable is rejected with an exception.
      throw IllegalStateException("Unsupported mounted content $content")
    }
  }

  fun mountRenderTreeNode(renderTreeNode: z_2, content: Any,
                           forceTraversal: Boolean, state: u0_2?) {
    val bounds = renderTreeNode.d
    mountContent(bounds.left, bounds.top, bounds.right, bounds.bottom,
        content, forceTraversal, state)
  }
}
