/*
 * Creates view models by finding the initializer registered for exactly the requested class and
 * calling it with the supplied extras; the other two create methods hand off to c1_2.
 */
package viewmodel

import androidx.lifecycle.b1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.z0_2
import kotlin.reflect.KClass

class ViewModelFactory internal constructor(vararg  val initializers: ViewModelInitializer<*>) : b1_2.c_2 {
    @Suppress("UNCHECKED_CAST")
    public override fun <VM : z0_2> c(modelClass: KClass<VM>, extras: MutableCreationExtras): VM {
        return c1_2.a(this, modelClass, extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <VM : z0_2> d(modelClass: Class<VM>, extras: CreationExtras): VM {
        val kotlinClass = modelClass.kotlin
        var viewModel: z0_2? = null

        // Only the first initializer registered for the class is used
        for (e in initializers) {
            // KClass equality is exact, so an initializer registered for a superclass or subclass
            // never matches.
            if (e.component1() == kotlinClass){
                viewModel = e.component2().m(extras)
                break
            }
        }

        // Reached when no initializer matched; the message names the requested class.
        if (viewModel == null) {
            throw IllegalArgumentException(
                "No initializer set for given class ${kotlinClass.qualifiedName}",
            )
        }

        return viewModel as VM
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T : z0_2> b(modelClass: Class<T>): T {
        return c1_2.c(modelClass)
    }
}
