/*
 * A parameter map backed by string values that prints its entries after a "Parameters" prefix.
 */
package app.http

import stringvalues.StringValuesImpl

class ParametersMap(values: Map<String, List<String>>) : StringValuesImpl(values), Parameters {
    override fun toString(): String {
        return "Parameters ${entries()}"
    }
}
