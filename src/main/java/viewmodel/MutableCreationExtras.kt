/*
 * Copies another instance's entries on creation, and returns stored values cast to the key's type.
 */
package viewmodel

class MutableCreationExtras internal constructor( initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: Key2<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
