/*
 * Supplies the onboarding pager's pages from a list of (image resource, string resource) pairs.
 * Each page is built in code as a centred vertical LinearLayout, with a TourImageView above a 280
 * dp wide centred TextView. The holder keeps both views, so binding only sets the image and text
 * for that position.
 */
package app.ui.tour

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extension.dpToPx
import app.extension.dpToPxFloat
import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.R

internal class TourPageAdapter(private val data: List<Pair<Int, Int>>) :
    RecyclerView.Adapter<TourPageAdapter.TourPageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LinearLayout(parent.context).let { layout->
            layout.orientation = LinearLayout.VERTICAL
            layout.gravity = Gravity.CENTER
            // ViewPager2 requires each page to fill the whole pager, so both dimensions are
            // MATCH_PARENT.
            layout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With clipping off, the image and text may draw past the page's bounds and padding.
            layout.clipChildren = false
            layout.clipToPadding = false
            val image = TourImageView(parent.context, null).apply {
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
            val textView = TextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(280, context),
                    WRAP_CONTENT
                )
                textSize = 22f
                // Adds 8 dp of extra space between lines and keeps the line height multiplier at
                // 1.
                setLineSpacing(dpToPxFloat(context, 8f).toFloat(), 1f)
                setTextColor(context.getColor(resolveThemeAttr(R.attr.colorOnPrimarySurface, context)))
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            layout.addView(image)
            layout.addView(textView)
            TourPageViewHolder(layout, image, textView)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: TourPageViewHolder, position: Int) {
        holder.imageView.setImageResource(data[position].first)
        // second is a string resource id, so setText(Int) looks up the text.
        holder.textView.setText(data[position].second)
    }

    class TourPageViewHolder(
        layout: LinearLayout,
        val imageView: TourImageView,
        val textView: TextView
    ) :
        RecyclerView.ViewHolder(layout)
}
