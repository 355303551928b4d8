/*
 * Models the sort-order filter piece. The first selected sort type becomes the "order" query
 * value. A selection other than the default shows as one tag, with a tinted sort icon drawn before
 * its title. Removing that tag drops the selections whose shown text matches, and falls back to
 * the default set if none remain.
 */
package com.cytavio.kinoriumapp.domain.entities.filter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import app.extension.dpToPx
import app.extension.getTintedDrawable
import kotlinx.parcelize.Parcelize
import app.model.getLabelRes
import app.model.getTitleRes

@Parcelize
data class SortFilter(
        override val selected: Set<SortType>,
        override val default: Set<SortType>,
        override val available: Set<SortType>,
        override val requestKey: RequestKey = RequestKey.SORT
) : FilterPiece<SortType> {

    override fun query(context: Context): List<Pair<String, Any>> {
        // first() throws on an empty set, so query needs at least one selected sort type. With
        // several selected, the set's order decides which one is sent.
        val sortType = selected.first()
        return listOf("order" to context.getString(sortType.getLabelRes()))
    }

    override fun tags(context: Context) =
            if (selected.isEmpty() || selected == default) emptyList()
            else listOf(namedItem(context, selected.first()))

    override fun typeErasingCopy(
            selected: Set<SortType>,
            default: Set<SortType>,
            available: Set<SortType>
    ): FilterPiece<SortType> = SortFilter(selected, default, available, requestKey)

    override fun excludingTag(context: Context, item: NamedItem): SortFilter {
        // Items are matched by their rendered title text, because namedItem gives every item an
        // empty id.
        val result = selected.filter { namedItem(context, it).name.toString() != item.name.toString() }.toMutableSet()
        return copy(selected = result.ifEmpty { default })
    }

    override fun namedItem(context: Context, source: SortType): NamedItem {
        // The leading space at index 0 is replaced by the ImageSpan set over 0..1. The second
        // space stays as a gap before the title.
        val text = "  ${context.getString(source.getTitleRes())}"
        val ssb = SpannableString(text)
        val sortIcon = getTintedDrawable(context, R.drawable.ic_toolbar_sort, R.color.black80)!!
        sortIcon.setBounds(0, 0, dpToPx(17, context), dpToPx(17, context))
        val imageSpan = object : ImageSpan(sortIcon, DynamicDrawableSpan.ALIGN_BASELINE) {
            override fun draw(
                    canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                    x: Float, top: Int, y: Int, bottom: Int, paint: Paint
            ) {
                val b = drawable
                canvas.save()

                val fm = paint.fontMetricsInt
                // The drawable's bottom is put on the line bottom, raised by half the font
                // descent, then lowered 1 dp. For example, with bottom 50, a 17 px icon, descent 8
                // and 1 dp equal to 1 px, this gives 50-17-4+1=30.
                var transY = bottom - b.bounds.bottom
                transY -= fm.descent / 2
                transY += dpToPx(1, context)

                canvas.translate(x, transY.toFloat())
                b.draw(canvas)
                canvas.restore()
            }
        }
        ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return NamedItem("", ssb, true)
    }
}
