/*
 * Mapper chosen by mode: 0 yields a ParentalGuide's title, any other mode rebuilds a
 * case-insensitive-keyed map entry with a plain string key.
 */
package app.movie.ui

import app.model.ParentalGuide
import io.ktor.util.CaseInsensitiveString
import io.ktor.util.Entry

class SwitchMapper(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? =
        when (mode) {
            0 -> (it as ParentalGuide).title
            else -> (it as Map.Entry<CaseInsensitiveString, Any?>).run {
                Entry(key.content, value)
            }
        }
}
