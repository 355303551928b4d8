/*
 * Turns a TypeEnum into its constant name as a function object.
 */
package app.extension

import app.model.TypeEnum

object TypeNameMapper2 : (TypeEnum) -> String {

    override fun invoke(type: TypeEnum) = type.name
}
