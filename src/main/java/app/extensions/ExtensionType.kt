package app.extensions

import kotlin.reflect.KClass

/**
 * Used as an index to retrieve the correct [ParcelSetReader] object.
 *
 * Keyed by the [ParcelSetReader] class' [KClass].
 */
class ExtensionType(val klass: KClass<out ParcelSetReader>) {
  /**
   * Equality and hash depend only on the class, so two instances for the same reader class are the
   * same key and match in findHandler.
   */
  override fun equals(other: Any?): Boolean = other is ExtensionType && klass == other.klass
  override fun hashCode() = klass.hashCode()
  override fun toString() = klass.java.name
}
