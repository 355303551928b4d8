package viewmodel

import androidx.lifecycle.z0_2
import kotlin.reflect.KClass
import yn.l_2

/**
 * A class that contains information about how to create a specific [z0_2] with a provided [initializer]. Pass
 * this to the [ViewModelFactory] constructor, then, [ViewModelFactory] will create [z0_2]s using the
 * corresponding [initializer].
 *
 * @param T a subclass of [z0_2]
 * @param clazz the target [z0_2]'s [KClass]
 * @param initializer a lambda expression that creates and returns a [z0_2] of type [T].
 * Its parameter, a [CreationExtras] instance, can be used to access all the [CreationExtras] data here.
 */
class ViewModelInitializer<T : z0_2>(
    private val clazz: KClass<T>,
    private val initializer: l_2<CreationExtras, T>,
) {
    /**
     * The factory matches on component1 and creates the model by calling component2 with the
     * extras. A class maps to exactly one initializer.
     */
    public operator fun component1(): KClass<T> = clazz
    public operator fun component2(): l_2<CreationExtras, T> = initializer
}
