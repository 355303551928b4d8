package app.person

import app.movie.ui.AwardItem
import java.util.ArrayList

/**
 * Used as the content type for the award row.
 */
class AwardsKeyLambda(private val list: ArrayList<AwardItem>) : (Int) -> Any? {
    // Every award item shares the same content type.
    override fun invoke(index: Int): Any? {
        // Indexing first makes an out-of-range index throw instead of returning null.
        list[index]
        return null
    }
}
