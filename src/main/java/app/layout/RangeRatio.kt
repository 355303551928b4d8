/*
 * Holds a ratio with an optional configuration; the ratio defaults to 2 and inverted defaults to
 * ComponentsConfiguration.enableLayoutReuse.
 */
package app.layout

import components.ComponentsConfiguration
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.Mode

@DataClassGenerate(equalsHashCode = Mode.KEEP, toString = Mode.OMIT)
data class RangeRatio(
    val unit: ComponentsConfiguration? = null,

    val ratio: Float = 2f,

    val inverted: Boolean = ComponentsConfiguration.enableLayoutReuse) {

    init {
        // Zero is allowed; a negative ratio throws IllegalArgumentException with this message.
        require(ratio >= 0f) {
            "range ratio has to be bigger or equal to 0: $ratio"
        }
    }

    companion object {
        private val DEFAULT = RangeRatio()
    }
}
