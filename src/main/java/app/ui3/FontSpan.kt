package app.ui3

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.FontRes
import app.extension.getTypefaceOrDefault
import com.cytavio.kinoriumapp.App
import app.di.ServiceLocator

class FontSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    /**
     * The font resource is resolved with the App instance from ServiceLocator.
     */
    constructor(@FontRes fontRes: Int, style:Int) : this(
        getTypefaceOrDefault(
            fontRes,
            ServiceLocator.get(App::class.java),
            style
        )
    )

    override fun updateDrawState(p: TextPaint?) {
        if (p != null) {
            // Swaps only the family and keeps the paint's current style; a paint without a
            // typeface gets style 0 (NORMAL).
            p.typeface = Typeface.create(typeface, p.typeface?.style ?: 0)
        }
    }

    /**
     * Mirrors updateDrawState, so text is measured with the same font it is drawn with.
     */
    override fun updateMeasureState(p: TextPaint) {
        p.typeface = Typeface.create(typeface, p.typeface?.style ?: 0)
    }

}
