package app.ui.tour

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A tour page's picture.
 */
internal class TourImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
