package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sentiment of a critic's review; the review list counts its items per key.
 */
@Parcelize
enum class ItemKey : Parcelable {
    Positive, Neutral, Negative
}
