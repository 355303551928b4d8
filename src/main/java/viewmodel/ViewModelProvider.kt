/*
 * Returns the view model stored under a key. If that entry is missing or of another class, it
 * creates one through the factory and stores it. A single lock covers the whole lookup.
 */
package viewmodel

import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.z0_2
import kotlin.reflect.KClass
import sync.LockObject

class ViewModelProvider(
    private val store: d1_2,
    private val factory: b1_2.c_2,
    private val defaultExtras: CreationExtras
) {
    private val lock = LockObject()

    fun <T : z0_2> getViewModel(modelClass: KClass<T>, key: String): T {
        synchronized(lock) {
            // A null or differently typed entry fails isInstance and falls through to creation.
            @Suppress("UNCHECKED_CAST")
            var viewModel = store[key] as T?

            if (modelClass.isInstance(viewModel)) {
                (factory as? b1_2.e_2)?.a(viewModel!!)
                // viewModel is of type T
                return viewModel!!
            }

            val mutableExtras = MutableCreationExtras(initialExtras = defaultExtras)
            // The key goes into a fresh copy of the default extras, so defaultExtras itself is
            // left unchanged.
            mutableExtras.extras[b1_2.b] = key
            // Fall back to the other create methods when the factory does not implement this one
            viewModel = try {
                factory.c(modelClass, mutableExtras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.d(modelClass.java, mutableExtras)
                } catch (e: AbstractMethodError) {
                    factory.b(modelClass.java)
                }
            }
            store.put(key, viewModel)
            return viewModel
        }
    }
}
