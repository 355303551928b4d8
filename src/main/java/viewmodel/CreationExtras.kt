/*
 * Key-to-value store whose equality, hash code and text form depend only on its insertion-ordered
 * entries; the Empty instance returns null for every key.
 */
package viewmodel

import java.util.LinkedHashMap

abstract class CreationExtras internal constructor() {
    val extras = LinkedHashMap<Key2<*>, Any?>()
    abstract operator fun <T> get(key: Key2<T>): T?

    public interface Key2<T>

    internal object Empty : CreationExtras() {
        override fun <T> get(key: Key2<T>): T? = null
    }

    override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String = "CreationExtras(extras=$extras)"
}
