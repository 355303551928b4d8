package viewmodel

import androidx.lifecycle.z0_2
import kotlin.reflect.KClass
import yn.l_2

class ViewModelFactoryBuilder() {
    val initializers: LinkedHashMap<KClass<*>, ViewModelInitializer<*>> = LinkedHashMap()

    /**
     * Adds the [initializer] lambda to the [ViewModelFactory] that is being built.
     *
     * @param T [z0_2] that is produced by [initializer].
     * @param initializer a lambda expression that creates and returns a [z0_2] of type [T].
     * Its parameter, [CreationExtras], can be used to access all the [CreationExtras] data.
     */
    public fun <T : z0_2> addInitializer(
        clazz: KClass<T>,
        initializer: l_2<CreationExtras, T>,
    ) {
        // Each class may be registered only once. A second addInitializer for it throws
        // IllegalArgumentException.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}."
        }

        initializers[clazz] = ViewModelInitializer(clazz, initializer)
    }

    public fun build(): ViewModelFactory {
        // LinkedHashMap keeps insertion order, so the factory receives initializers in the order
        // they were added.
        return ViewModelFactory(*initializers.values.toTypedArray<ViewModelInitializer<*>>())
    }
}
